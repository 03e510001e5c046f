/*
 * Binds a search-hit row by first filling it exactly like a plain event row and then highlighting
 * the query inside the title and content text; only the bind that takes both item and query is
 * usable.
 */
package com.melvonor.events.presentation.adapters.viewholder

import android.view.View
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.SearchViewHolder
import com.melvonor.core.utils.SearchUtils
import com.melvonor.events.module.databinding.RowEventsItemBinding
import com.melvonor.events.presentation.models.EventsUiItem

class EventsSearchViewHolder(itemView: View) : SearchViewHolder<EventsUiItem>(itemView) {

    private val binding = RowEventsItemBinding.bind(itemView)
    private val searchUtils = SearchUtils()

    override fun bind(item: EventsUiItem) {
        throw IllegalAccessError("Avoid `EventsAdapter.ViewHolder.bind` call")
    }

    override fun bind(
        item: EventsUiItem,
        query: String,
    ) {
        // Other item kinds return without touching the views.
        if (item !is EventsUiItem.MatchSearchResultUi) return

        // A throwaway EventsViewHolder over the same itemView fills the views. This must run
        // before highlighting, which reads back the text it sets.
        EventsViewHolder(itemView).bind(item.toBaseUi())

        if (query.isNotNullOrBlank()) {
            binding.eventsTitle.text?.let { searchUtils.setHighLightedText(binding.eventsTitle, query, it.toString()) }
            binding.eventsContent.text?.let { searchUtils.setHighLightedText(binding.eventsContent, query, it.toString()) }
        }
    }
}
