/*
 * Application base whose notification channel filter list is empty unless a subclass overrides it.
 */
package com.melvonor.core.presentation

import android.annotation.SuppressLint
import android.app.Application

@SuppressLint("Registered")
open class BuildTypedApplication : Application() {
    open fun getFilterNotificationChannel(): List<String> {
        return emptyList()
    }
}
