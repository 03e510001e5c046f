/*
 * Shows the no-match message for a search, with the query written into its text.
 */
package com.melvonor.news.presentation.adapters.viewholder

import android.view.View
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.SearchViewHolder
import com.melvonor.news.module.R
import com.melvonor.news.module.databinding.RowNewsEmptyItemBinding
import com.melvonor.news.presentation.models.NewsUiItem

internal class NewsEmptyViewHolder(itemView: View) :
    SearchViewHolder<NewsUiItem>(itemView) {

    private val binding = RowNewsEmptyItemBinding.bind(itemView)

    /**
     * Binding without a query always throws; the adapter calls bind(query) directly.
     */
    override fun bind(item: NewsUiItem): Nothing {
        throw IllegalAccessError("Avoid `SearchViewHolder<KnowledgebaseUiItem.EmptySearchResultUi>.bind` call")
    }

    override fun bind(item: NewsUiItem, query: String) {
        bind(query)
    }

    fun bind(query: String) {
        // Each literal "$1s" in news_no_data is replaced by the query as plain, case-sensitive
        // text rather than filled in as a format argument.
        binding.title.text =
            binding.title.context.getString(R.string.news_no_data)
                .replace("$1s", query, false)
    }
}
