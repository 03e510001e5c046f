/*
 * Carries the remote config, the login config and a key to the Facebook fragment, as a Parcelable
 * through @Parcelize or as an encoded JSON string.
 */
package com.melvonor.social.utils.navargs

import android.net.Uri
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class FacebookFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val key: String
) : NavigationParameters() {

    /**
     * Uri.encode also escapes slashes, so the JSON stays a single path segment.
     */
    override fun convertToUri(): String =
        Uri.encode(JsonHelper.moshi.adapter(FacebookFragmentParameters::class.java).lenient().toJson(this))
}
