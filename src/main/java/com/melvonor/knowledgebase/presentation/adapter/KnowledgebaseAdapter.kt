/*
 * Adapts knowledgebase items to RecyclerView rows, choosing a view holder per position: a content
 * item at position 0 becomes the header, later positions take their type from the first item's
 * subcategories, and search-result and no-match items keep their own types. Content rows are bound
 * from the first item's subcategories at position - 1, not from the list item at that position, so
 * the list is expected to be a header followed by its subcategories. The queryStr field is shared
 * with the search and empty holders at bind time.
 */
package com.melvonor.knowledgebase.presentation.adapter

import android.view.ViewGroup

import androidx.navigation.NavController

import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.knowledgebase.R
import com.melvonor.knowledgebase.presentation.adapter.viewholder.KnowledgebaseContentSearchViewHolder
import com.melvonor.knowledgebase.presentation.adapter.viewholder.KnowledgebaseContentViewholder
import com.melvonor.knowledgebase.presentation.adapter.viewholder.KnowledgebaseEmptyViewHolder
import com.melvonor.knowledgebase.presentation.adapter.viewholder.KnowledgebaseHeaderViewHolder
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseItemType
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem

class KnowledgebaseAdapter(
    private val navController: NavController,
    private val withSearch: Boolean
) : BaseStaticListAdapter.MixedItemsStaticAdapter<KnowledgebaseUiItem>(KnowledgebaseUiItem.DIFF_UTIL) {

    /**
     * Read only at bind time; setting it alone does not rebind rows already on screen.
     */
    var queryStr: String = ""

    /**
     * View types are KnowledgebaseItemType ordinals, which onCreateViewHolder turns back with
     * valueFromOrdinal.
     */
    override fun getItemViewType(position: Int): Int {
        // A content item in first position is shown as the header
        if (position == 0 &&
            KnowledgebaseItemType.valueFromOrdinal(getItem(position).getType()) == KnowledgebaseItemType.CONTENT
        ) {
            return KnowledgebaseItemType.HEADER.ordinal
        }

        // Finds the subcategory for this row, one index lower to skip the header, so position 3
        // reads subcategories[2]; null when item 0 is not a ContentComparatorUi or the index is
        // out of range.
        val typeUi = (getItem(0) as? KnowledgebaseUiItem.ContentComparatorUi)
            ?.subcategories
            ?.getOrNull(position - 1)
            ?.getType()

        // Order matters: a content subcategory wins over the row's own type, and a row matching
        // none of these gets -1, which is no enum ordinal.
        return when {
            typeUi != null && KnowledgebaseItemType.valueFromOrdinal(typeUi) == KnowledgebaseItemType.CONTENT
                    && position != 0 -> KnowledgebaseItemType.CONTENT.ordinal

            KnowledgebaseItemType.valueFromOrdinal(getItem(position).getType()) == KnowledgebaseItemType.SEARCH_RESULT ->
                KnowledgebaseItemType.SEARCH_RESULT.ordinal
            KnowledgebaseItemType.valueFromOrdinal(getItem(position).getType()) == KnowledgebaseItemType.SEARCH_NO_MATCH ->
                KnowledgebaseItemType.SEARCH_NO_MATCH.ordinal

            else -> -1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<KnowledgebaseUiItem> {
        // The header holder gets the search flag; content and search-result holders get the
        // NavController.
        return when (KnowledgebaseItemType.valueFromOrdinal(viewType)) {
            KnowledgebaseItemType.HEADER -> KnowledgebaseHeaderViewHolder(
                parent.inflateLayout(R.layout.knowledgebase_header_item),
                withSearch
            )
            KnowledgebaseItemType.CONTENT -> KnowledgebaseContentViewholder(
                parent.inflateLayout(R.layout.knowledgebase_content_item),
                navController
            )
            KnowledgebaseItemType.SEARCH_RESULT -> KnowledgebaseContentSearchViewHolder(
                parent.inflateLayout(R.layout.knowledgebase_search_item),
                navController
            )
            KnowledgebaseItemType.SEARCH_NO_MATCH -> KnowledgebaseEmptyViewHolder(
                parent.inflateLayout(R.layout.knowledgebase_empty_item)
            )
            else -> throw IllegalArgumentException("Unknown KnowledgebaseUiItem type")
        }
    }

    /**
     * Content holders bind subcategory position - 1 of item 0 and bind nothing if item 0 is not a
     * BaseUi; get throws if that index is out of range.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<KnowledgebaseUiItem>, position: Int) {
        when (holder) {
            is KnowledgebaseHeaderViewHolder -> holder.bind(getItem(position))
            is KnowledgebaseContentViewholder ->
                (getItem(0) as? KnowledgebaseUiItem.BaseUi)?.subcategories?.get(position - 1)
                    ?.let { holder.bind(it) }
            is KnowledgebaseContentSearchViewHolder -> {
                // The search holder gets the current query along with its item.
                holder.bind(getItem(position), queryStr)
            }
            is KnowledgebaseEmptyViewHolder -> {
                // The no-match holder receives only the query, not the item.
                holder.bind(queryStr)
            }
            else -> {}
        }
    }
}
