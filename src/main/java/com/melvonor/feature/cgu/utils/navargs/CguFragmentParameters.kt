/*
 * Holds the CGU dialog's inputs. It is parcelable for bundles and serialised to JSON by a
 * Moshi-generated adapter for routes. The flags default to false and the destination routes to
 * String.empty.
 */
package com.melvonor.feature.cgu.utils.navargs

import android.net.Uri
import com.melvonor.core.extensions.empty
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CguFragmentParameters(
    val cguRef: Int,
    val cguVersionRef: Int,
    val goToLoginOnRefuse: Boolean = false,
    val logoutActionDestinationRoute: String = String.empty,
    val goToLoginOnAccept: Boolean = false,
    val loginFragmentDestinationRoute: String = String.empty
) : NavigationParameters() {
    /**
     * Uri.encode escapes braces, quotes and slashes, so the JSON stays a single path segment.
     */
    override fun convertToUri(): String =
        Uri.encode(JsonHelper.moshi.adapter(CguFragmentParameters::class.java).lenient().toJson(this))
}
