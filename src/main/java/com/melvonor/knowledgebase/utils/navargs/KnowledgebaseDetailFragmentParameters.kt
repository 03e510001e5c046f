/*
 * Carries a KnowledgebaseDetailModel to the detail screen, parcelable for Bundles and convertible
 * to a route string.
 */
package com.melvonor.knowledgebase.utils.navargs

import android.net.Uri
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.knowledgebase.presentation.viewmodels.KnowledgebaseDetailModel
import com.melvonor.knowledgebase.utils.KnowledgebaseJsonHelper
import kotlinx.parcelize.Parcelize

@Parcelize
data class KnowledgebaseDetailFragmentParameters(
    val knowledgebaseDetailModel: KnowledgebaseDetailModel
) : NavigationParameters() {

    override fun convertToUri(): String {
        // Uri.encode escapes the JSON, including any '/', so it stays one route segment.
        return Uri.encode(KnowledgebaseJsonHelper.moshi.adapter(KnowledgebaseDetailFragmentParameters::class.java).lenient().toJson(this))
    }
}
