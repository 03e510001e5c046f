/*
 * Shows a list of news rows of three kinds: plain news, search matches and a no-match message.
 * getItemViewType turns each item's type into a NewsItemType ordinal, onCreateViewHolder inflates
 * the matching holder for that ordinal, and onBindViewHolder sets the row's top margin before
 * binding it. The queryStr field is shared with the search and no-match holders, which read it at
 * bind time.
 */
package com.melvonor.news.presentation.adapters

import android.view.ViewGroup
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.news.module.R
import com.melvonor.news.presentation.adapters.viewholder.NewsEmptyViewHolder
import com.melvonor.news.presentation.adapters.viewholder.NewsSearchViewHolder
import com.melvonor.news.presentation.adapters.viewholder.NewsViewHolder
import com.melvonor.news.presentation.models.NewsItemType
import com.melvonor.news.presentation.models.NewsUiItem
import kotlin.math.roundToInt

internal class NewsAdapter : BaseStaticListAdapter.MixedItemsStaticAdapter<NewsUiItem>(NewsUiItem.DIFF_UTIL) {
    /**
     * Search text handed to search and no-match rows when they bind; setting it does not rebind
     * anything itself, so only rows bound afterwards show the new value.
     */
    var queryStr = ""

    override fun getItemViewType(position: Int): Int {
        // The type is looked up by ordinal and its ordinal returned again, so view types equal
        // NewsItemType ordinals; any other type gives -1, which onCreateViewHolder rejects by
        // throwing.
        return when (NewsItemType.valueFromOrdinal(getItem(position).getType())) {
            NewsItemType.DEFAULT -> {
                NewsItemType.DEFAULT.ordinal
            }
            NewsItemType.SEARCH_RESULT -> {
                NewsItemType.SEARCH_RESULT.ordinal
            }
            NewsItemType.SEARCH_NO_MATCH -> {
                NewsItemType.SEARCH_NO_MATCH.ordinal
            }
            else -> {
                -1 // AVOID
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NewsUiItem> {
        val cat = NewsItemType.valueFromOrdinal(viewType)
        return when (cat) {
            NewsItemType.DEFAULT -> NewsViewHolder(
                parent.inflateLayout(R.layout.row_news_item)
            )
            // Search matches reuse the plain news row layout; only the holder's binding differs.
            NewsItemType.SEARCH_RESULT -> NewsSearchViewHolder(
                parent.inflateLayout(R.layout.row_news_item)
            )
            NewsItemType.SEARCH_NO_MATCH -> NewsEmptyViewHolder(
                parent.inflateLayout(R.layout.row_news_empty_item)
            )
            else -> throw IllegalArgumentException("Unknown KnowledgebaseUiItem type")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<NewsUiItem>, position: Int) {
        // Both branches set the top margin because views are recycled: a view once shown first
        // would keep bigger_spacing unless reset to small_spacing at any other position.
        if (position == 0) {
            val lp = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(
                lp.leftMargin,
                holder.itemView.resources.getDimension(com.melvonor.core.R.dimen.bigger_spacing).roundToInt(),
                lp.rightMargin,
                lp.bottomMargin
            )
        } else {
            val lp = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(
                lp.leftMargin,
                holder.itemView.resources.getDimension(com.melvonor.core.R.dimen.small_spacing).roundToInt(),
                lp.rightMargin,
                lp.bottomMargin
            )
        }
        when (holder) {
            is NewsViewHolder -> {
                holder.bind(getItem(position))
            }
            is NewsSearchViewHolder -> {
                holder.bind(getItem(position), queryStr)
            }
            is NewsEmptyViewHolder -> {
                holder.bind(queryStr)
            }
        }
    }
}
