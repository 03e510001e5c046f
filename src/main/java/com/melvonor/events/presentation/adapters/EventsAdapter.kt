/*
 * Shows a RecyclerView list that mixes three row kinds: plain event rows, search-hit rows and a
 * no-match row, chosen by each item's type. getItemViewType turns the item's type into a view-type
 * integer, and onCreateViewHolder turns that integer back into a holder with the matching layout.
 * onBindViewHolder then sets the row's top spacing and passes the item, the current queryStr or
 * both to the holder.
 */
package com.melvonor.events.presentation.adapters

import android.view.ViewGroup
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.events.module.R
import com.melvonor.events.presentation.adapters.viewholder.EventsEmptyViewHolder
import com.melvonor.events.presentation.adapters.viewholder.EventsSearchViewHolder
import com.melvonor.events.presentation.adapters.viewholder.EventsViewHolder
import com.melvonor.events.presentation.models.EventsItemType
import com.melvonor.events.presentation.models.EventsUiItem
import kotlin.math.roundToInt

class EventsAdapter : BaseStaticListAdapter.MixedItemsStaticAdapter<EventsUiItem>(EventsUiItem.DIFF_UTIL) {
    /**
     * The view type is the enum ordinal, so onCreateViewHolder can recover the enum from it; any
     * other type yields -1, and onCreateViewHolder throws for that.
     */
    override fun getItemViewType(position: Int): Int = when (EventsItemType.valueFromOrdinal(getItem(position).getType())) {
        EventsItemType.DEFAULT -> EventsItemType.DEFAULT.ordinal
        EventsItemType.SEARCH_RESULT -> EventsItemType.SEARCH_RESULT.ordinal
        EventsItemType.SEARCH_NO_MATCH -> EventsItemType.SEARCH_NO_MATCH.ordinal
        else -> -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<EventsUiItem> {
        val itemType = EventsItemType.valueFromOrdinal(viewType)
        return when (itemType) {
            EventsItemType.DEFAULT -> EventsViewHolder(parent inflateLayout R.layout.row_events_item)
            EventsItemType.SEARCH_RESULT -> EventsSearchViewHolder(parent inflateLayout R.layout.row_events_item)
            EventsItemType.SEARCH_NO_MATCH -> EventsEmptyViewHolder(parent inflateLayout R.layout.row_events_empty_item)
            else -> throw IllegalArgumentException("Unknown KnowledgebaseUiItem type")
        }
    }

    /**
     * The top margin is rewritten on every bind because holders are recycled. The first row gets
     * bigger_spacing and every other row gets small_spacing, so a view that once sat at position 0
     * loses the larger gap when reused further down. The other three margins keep their current
     * values.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<EventsUiItem>, position: Int) {
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
            .run {
                setMargins(
                    leftMargin,
                    holder.itemView
                        .resources
                        .getDimension(
                            if (position == 0) com.melvonor.core.R.dimen.bigger_spacing
                            else com.melvonor.core.R.dimen.small_spacing
                        )
                        .roundToInt(),
                    rightMargin,
                    bottomMargin
                )
            }

        when (holder) {
            is EventsViewHolder -> holder.bind(getItem(position))
            is EventsSearchViewHolder -> holder.bind(getItem(position), queryStr)
            is EventsEmptyViewHolder -> holder.bind(queryStr)
        }
    }

    /**
     * It is read only while binding, so changing it does not redraw rows already on screen; they
     * show the new query only once they are rebound.
     */
    var queryStr: String = ""
}
