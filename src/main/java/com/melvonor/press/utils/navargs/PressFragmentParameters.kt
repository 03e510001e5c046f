/*
 * Carries the login configuration and tab list to the press screen, as a Parcelable for bundles
 * and as Moshi JSON for routes.
 */
package com.melvonor.press.utils.navargs

import android.net.Uri

import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.press.presentation.models.PressArgsType
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PressFragmentParameters(
    val loginConfig: LoginConfig,
    val tabs: List<PressArgsType>
) : NavigationParameters() {

    /**
     * The JSON is URI-encoded so that characters such as slashes and braces stay inside one route
     * segment.
     */
    override fun convertToUri(): String =
        Uri.encode(JsonHelper.moshi.adapter(PressFragmentParameters::class.java).lenient().toJson(this))
}
