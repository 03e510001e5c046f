/*
 * Shows the no-match row by putting the search query into the event_no_data message; the item is
 * never used, and the single-argument bind that takes only an item throws.
 */
package com.melvonor.events.presentation.adapters.viewholder

import android.view.View
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.SearchViewHolder
import com.melvonor.events.module.R
import com.melvonor.events.module.databinding.RowEventsEmptyItemBinding
import com.melvonor.events.presentation.models.EventsUiItem

class EventsEmptyViewHolder(itemView: View) : SearchViewHolder<EventsUiItem>(itemView) {

    private val binding = RowEventsEmptyItemBinding.bind(itemView)

    override fun bind(item: EventsUiItem): Nothing {
        throw IllegalAccessError("Avoid `SearchViewHolder<KnowledgebaseUiItem.EmptySearchResultUi>.bind` call")
    }

    override fun bind(
        item: EventsUiItem,
        query: String,
    ) {
        bind(query)
    }

    fun bind(query: String) {
        // This is a literal replacement of the "$1s" token, not a format call; if the string lacks
        // that token, the query does not appear.
        binding.title.text = binding.title.context.getString(R.string.event_no_data).replace("$1s", query)
    }
}
