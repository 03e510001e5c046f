/*
 * Binds the header row at the top of the knowledge base. The top margin depends on whether a
 * search field is present. The image, and the title and content rendered as HTML, are taken from
 * the first translation. Items that are not BaseUi are skipped.
 */
package com.melvonor.knowledgebase.presentation.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.melvonor.core.R
import com.melvonor.core.extensions.htmlText
import com.melvonor.core.presentation.extensions.displayImage
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.knowledgebase.databinding.KnowledgebaseHeaderItemBinding
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem.BaseUi
import kotlin.math.roundToInt

/**
 * withSearch is fixed per holder; true gives the larger top spacing, false the normal one.
 */
class KnowledgebaseHeaderViewHolder(itemView: View, val withSearch: Boolean) :
    BaseViewHolder<KnowledgebaseUiItem>(itemView) {

    val binding = KnowledgebaseHeaderItemBinding.bind(itemView)

    override fun bind(item: KnowledgebaseUiItem) {
        if (item !is BaseUi) return

        // Only the top margin changes; left, right and bottom keep their current values.
        // getDimension returns float pixels, which roundToInt rounds, so 23.5 becomes 24.
        when (withSearch) {
            true -> {
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        setMargins(
                            leftMargin,
                            binding.root.resources.getDimension(R.dimen.bigger_spacing).roundToInt(),
                            rightMargin,
                            bottomMargin
                        )
                    }
            }

            false -> {
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        leftMargin,
                        binding.root.resources.getDimension(R.dimen.normal_spacing).roundToInt(),
                        rightMargin,
                        bottomMargin
                    )
                }
            }
        }

        with(binding) {
            // Unlike the content row, no placeholder drawable is passed here.
            image.displayImage(item.image.url.toString())
            // Empty strings are used when there are no translations, so stale text from a recycled
            // view is cleared.
            title.htmlText = item.translations.firstOrNull()?.title ?: ""
            content.htmlText = item.translations.firstOrNull()?.content ?: ""
        }
    }

    companion object {
        private const val TAG = "KnowledgebaseHeaderViewHolder"
    }
}
