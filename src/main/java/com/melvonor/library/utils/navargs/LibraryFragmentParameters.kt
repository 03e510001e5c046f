/*
 * Groups what the library screen needs as one parcelable navigation argument: the login config,
 * the list of library types, and optional holds and loans configs.
 */
package com.melvonor.library.utils.navargs

import android.net.Uri

import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.library.presentation.models.LibraryType
import com.melvonor.login.data.dataremote.LoginConfig

import kotlinx.parcelize.Parcelize

@Parcelize
data class LibraryFragmentParameters(
    val loginConfig: LoginConfig,
    val arrayType: List<LibraryType>,
    val holdsRemoteConfigObject: RemoteConfigObject? = null,
    val loansRemoteConfigObject: RemoteConfigObject? = null
) : NavigationParameters() {

    /**
     * Uses the same lenient Moshi adapter that the navigator's parseValue reads with; Uri.encode
     * escapes slashes and reserved characters so the JSON fits one route segment.
     */
    override fun convertToUri(): String {
        val jsonAdapter = JsonHelper.moshi.adapter(LibraryFragmentParameters::class.java).lenient()
        return Uri.encode(jsonAdapter.toJson(this))
    }
}
