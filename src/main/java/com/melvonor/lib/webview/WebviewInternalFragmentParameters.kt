/*
 * Holds the webview navigation arguments, parcelable for bundles and JSON-serializable for routes.
 */
package com.melvonor.lib.webview

import android.net.Uri
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebviewInternalFragmentParameters(
    val url: String,
    val title: String? = null,
    val headers: Map<String, String>? = null,
    val edusignHandler: Boolean = false
) : NavigationParameters() {

    /**
     * Escapes the JSON so it fits in one route segment, which the navigator's parseValue decodes.
     */
    override fun convertToUri(): String =
        Uri.encode(JsonHelper.moshi.adapter(WebviewInternalFragmentParameters::class.java).lenient().toJson(this))
}
