/*
 * Reports whether the active network has been validated by the system as having working internet
 * access.
 */
package com.melvonor.core.utils

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED

class NetworkUtils(base: Context) : ContextWrapper(base) {

    fun hasNetwork(): Boolean {
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        return if (connectivityManager != null) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            // With no active network the capabilities are null, which falls through to false.
            capabilities?.hasCapability(NET_CAPABILITY_VALIDATED) ?: false
        } else {
            false
        }
    }
}
