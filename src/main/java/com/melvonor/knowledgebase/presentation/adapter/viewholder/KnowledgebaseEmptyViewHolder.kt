/*
 * Shows the empty-search message with the user's query inserted, and gives the row extra top
 * spacing when it is the first item. Only the variant that takes a query is usable; the
 * single-argument bind always throws.
 */
package com.melvonor.knowledgebase.presentation.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.SearchViewHolder
import com.melvonor.core.utils.unit.Dp
import com.melvonor.core.utils.unit.roundToPx
import com.melvonor.knowledgebase.R
import com.melvonor.knowledgebase.databinding.KnowledgebaseEmptyItemBinding
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem

class KnowledgebaseEmptyViewHolder(itemView: View) : SearchViewHolder<KnowledgebaseUiItem>(itemView) {

    private val binding = KnowledgebaseEmptyItemBinding.bind(itemView)

    /**
     * Declared as Nothing because it never returns, so callers have to go through bind(item,
     * query).
     */
    override fun bind(item: KnowledgebaseUiItem): Nothing {
        throw IllegalAccessError("Avoid `SearchViewHolder<KnowledgebaseUiItem.EmptySearchResultUi>.bind` call")
    }

    override fun bind(item: KnowledgebaseUiItem, query: String) = bind(query)

    fun bind(query: String) {
        // At position 0 the margins become 8, 32, 8 and 8 dp converted to pixels; at any other
        // position the current margins are left unchanged.
        if (bindingAdapterPosition == 0) {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                Dp(8f).roundToPx(),
                Dp(32f).roundToPx(),
                Dp(8f).roundToPx(),
                Dp(8f).roundToPx()
            )
        }
        // The literal "$1s" marker is replaced as plain text, not through string formatting, so
        // every occurrence becomes the query and an empty query just removes it.
        binding.title.text = binding.title.context.getString(R.string.knowledgebase_search_empty).replace(
            oldValue = "$1s",
            newValue = query
        )
    }
}
