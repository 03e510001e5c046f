/*
 * Navigation arguments for the youtube destination that hold a remote config object, a login
 * config and a key, which can be written as a Parcelable and as Moshi JSON.
 */
package com.melvonor.social.utils.navargs

import android.net.Uri
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class YoutubeFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val key: String
) : NavigationParameters() {
    /**
     * YoutubeFragmentNavigator.generateUri appends this encoded JSON after its base route.
     */
    override fun convertToUri(): String =
        Uri.encode(JsonHelper.moshi.adapter(YoutubeFragmentParameters::class.java).lenient().toJson(this))
}
