/*
 * Carries the service entries and logo settings for the other-services fragment. Being Parcelable,
 * it can go into a Bundle, and convertToUri turns it into Moshi JSON for use in a route.
 */
package com.melvonor.otherservices.utils.navargs

import android.net.Uri
import android.os.Parcelable
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.otherservices.presentation.models.OtherServicesUi
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Fragment parameter that is parceled, in order to set up fragment data.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class OtherServicesFragmentParameters(
    val otherServicesListUi: List<OtherServicesUi?>,
    val logo: Int,
    val logoUri: String? = null,
    val hasLogoBackground: Boolean = true,
    val isLogoRoundedCorner: Boolean = true
) : Parcelable, NavigationParameters() {

    /**
     * Uri.encode escapes the JSON's braces, quotes and slashes so the whole string sits in one
     * route segment.
     */
    override fun convertToUri(): String = Uri.encode(
        JsonHelper.moshi.adapter(OtherServicesFragmentParameters::class.java).lenient().toJson(this)
    )
}
