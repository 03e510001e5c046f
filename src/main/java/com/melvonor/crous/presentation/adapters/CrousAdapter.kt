/*
 * Shows a mixed list of title, restaurant and empty-state rows. getItemViewType turns each item's
 * type ordinal into a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder passes the item to that holder. Restaurant rows also get the shared day-name
 * list and the listener, which reports favourite clicks and row clicks.
 */
package com.melvonor.crous.presentation.adapters

import android.view.ViewGroup
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.crous.R
import com.melvonor.crous.presentation.adapters.viewholder.EmptyViewHolder
import com.melvonor.crous.presentation.adapters.viewholder.ItemViewHolder
import com.melvonor.crous.presentation.adapters.viewholder.TitleViewHolder
import com.melvonor.crous.presentation.models.CrousRestaurantItemType
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

class CrousAdapter(private val listener: Listener) :
    BaseStaticListAdapter.MixedItemsStaticAdapter<CrousRestaurantUiItem>(CrousRestaurantUiItem.DIFF_UTIL) {

    interface Listener {

        fun onFavClick(item: CrousRestaurantUiItem.CrousRestaurantUi)

        fun onClick(item: CrousRestaurantUiItem.CrousRestaurantUi, scheduleText: String?)
    }

    // Localized, lowercase day names, starting on Monday
    private val dayOfWeek = listOf(
        DayOfWeek.MONDAY,
        DayOfWeek.TUESDAY,
        DayOfWeek.WEDNESDAY,
        DayOfWeek.THURSDAY,
        DayOfWeek.FRIDAY,
        DayOfWeek.SATURDAY,
        DayOfWeek.SUNDAY
        ).map {
        // The names are computed once, using the default locale at construction time; under an
        // English locale MONDAY becomes "monday".
        it.getDisplayName(TextStyle.FULL, Locale.getDefault()).lowercase(Locale.ROOT)
    }

    /**
     * An ordinal that valueFromOrdinal cannot map gives null, which the else branch turns into
     * ITEM, so every position yields a view type that onCreateViewHolder handles.
     */
    override fun getItemViewType(position: Int): Int =
        when(CrousRestaurantItemType.valueFromOrdinal(getItem(position).getType())) {
            CrousRestaurantItemType.TITLE -> CrousRestaurantItemType.TITLE
            CrousRestaurantItemType.ITEM -> CrousRestaurantItemType.ITEM
            CrousRestaurantItemType.NO_DATA -> CrousRestaurantItemType.NO_DATA
            else -> CrousRestaurantItemType.ITEM
        }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CrousRestaurantUiItem> {
        return when(CrousRestaurantItemType.valueFromOrdinal(viewType)) {
            CrousRestaurantItemType.TITLE -> TitleViewHolder(
                parent.inflateLayout(R.layout.crous_item_title)
            )
            // null is matched here too because the when must cover the nullable result to be
            // exhaustive.
            CrousRestaurantItemType.ITEM, null -> ItemViewHolder(
                parent.inflateLayout(R.layout.crous_item),
                dayOfWeek,
                listener
            )
            CrousRestaurantItemType.NO_DATA -> EmptyViewHolder(
                parent.inflateLayout(R.layout.crous_item_empty)
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<CrousRestaurantUiItem>, position: Int) {
        // Each holder is matched by class; the three branches match the three holder types that
        // onCreateViewHolder creates.
        when (holder) {
            is TitleViewHolder -> holder.bind(getItem(position))
            is EmptyViewHolder -> holder.bind(getItem(position))
            is ItemViewHolder -> holder.bind(getItem(position))
        }
    }
}
