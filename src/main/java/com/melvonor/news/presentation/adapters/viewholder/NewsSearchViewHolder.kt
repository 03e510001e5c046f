/*
 * Binds a search match row by first running the plain news binding on the same view and then
 * highlighting the query in its title and content. The plain binding must come first, since it
 * sets the texts that the highlighting then reads and replaces.
 */
package com.melvonor.news.presentation.adapters.viewholder

import android.view.View
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.SearchViewHolder
import com.melvonor.core.utils.SearchUtils
import com.melvonor.news.module.databinding.RowNewsItemBinding
import com.melvonor.news.presentation.models.NewsUiItem

internal class NewsSearchViewHolder(itemView: View) : SearchViewHolder<NewsUiItem>(itemView) {

    private val binding = RowNewsItemBinding.bind(itemView)
    private val searchUtils = SearchUtils()

    /**
     * Binding without a query always throws; only bind(item, query) is used.
     */
    override fun bind(item: NewsUiItem) {
        throw IllegalAccessError("Avoid `NewsAdapter.ViewHolder.bind` call")
    }

    override fun bind(item: NewsUiItem, query: String) {
        // Items other than MatchSearchResultUi leave the row as it was.
        if (item !is NewsUiItem.MatchSearchResultUi) return

        NewsViewHolder(itemView).bind(item.toBaseUi())
        // A blank query leaves the plain texts unhighlighted, and a null text skips that field.
        if (query.isNotNullOrBlank()) {
            binding.newsTitle.text?.let {
                searchUtils.setHighLightedText(
                    binding.newsTitle,
                    query,
                    it.toString()
                )
            }
            binding.newsContent.text?.let {
                searchUtils.setHighLightedText(
                    binding.newsContent,
                    query,
                    it.toString()
                )
            }
        }
    }
}
