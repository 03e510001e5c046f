/*
 * Holds the navigation arguments for the contact details screen as a data class that can be
 * parcelled and serialized with Moshi. It carries remote config, login config, an optional
 * quick-access entry or contact, and an image resource with an optional image URI. convertToUri
 * turns the whole object into URI-encoded JSON.
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters

import android.net.Uri
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessUi
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.lang.reflect.Type

/**
 * generateAdapter asks Moshi codegen to build the adapter that convertToUri looks up. quickAccess
 * and contact both default to null, and nothing here requires either to be set.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class QuickAccessContactDetailsFragmentParameters(
    val remoteConfigMelvonorMap: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val quickAccess: QuickAccessUi? = null,
    val contact: ContactModel? = null,
    val image: Int,
    val imageUri: String? = null
) : NavigationParameters() {

    /**
     * Serializes through a lenient adapter, then Uri.encode percent-escapes braces, quotes, colons
     * and slashes so the JSON fits into a navigation route.
     */
    override fun convertToUri(): String = Uri.encode(
        JsonHelper.moshi.adapter<QuickAccessContactDetailsFragmentParameters>(
            QuickAccessContactDetailsFragmentParameters::class.java as Type
        )
            .lenient()
            .toJson(this)
    )
}
