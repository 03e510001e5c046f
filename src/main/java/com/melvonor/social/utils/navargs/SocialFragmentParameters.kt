/*
 * Navigation arguments carrying a login configuration and a list of tabs, which can be written
 * both as a Parcelable and as Moshi JSON.
 */
package com.melvonor.social.utils.navargs

import android.net.Uri
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SocialFragmentParameters(
    val loginConfig: LoginConfig,
    val tabs: List<SocialArgsType>
) : NavigationParameters() {
    /**
     * Writes the object as lenient Moshi JSON, then URI-encodes it so that braces and slashes stay
     * within one route segment.
     */
    override fun convertToUri(): String =
        Uri.encode(JsonHelper.moshi.adapter(SocialFragmentParameters::class.java).lenient().toJson(this))
}
