/*
 * Models the rows of an events list as a sealed hierarchy: plain events, search hits that carry
 * their query, and one placeholder for a search with no matches. Both data classes take their nine
 * display fields from ContentComparatorUi, which also converts between them and compares those
 * fields. DIFF_UTIL builds on that comparison to tell a RecyclerView diff which rows are the same
 * item and whether their contents changed. Each subtype's getType reports an EventsItemType
 * ordinal for its row.
 */
package com.melvonor.events.presentation.models

import androidx.recyclerview.widget.DiffUtil
import com.melvonor.core.presentation.recyclerviews.adapters.models.UiItem
import java.io.Serializable

sealed class EventsUiItem(
    override open val title: String? = null,
    override open val content: String? = null,
    open val type: String? = null,
): EventsUiHtmlText(title, content), UiItem {

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<EventsUiItem>() {
            override fun areItemsTheSame(
                oldItem: EventsUiItem,
                newItem: EventsUiItem
            ): Boolean {
                // Identity rests only on title and content, so two events that share both count as
                // one row. EmptySearchResultUi matches itself because both sides are null.
                return oldItem.title == newItem.title && oldItem.content == newItem.content
            }

            override fun areContentsTheSame(
                oldItem: EventsUiItem,
                newItem: EventsUiItem
            ): Boolean {
                // Only items of the same subtype can have equal contents. For example, a BaseUi
                // and a MatchSearchResultUi with the same title and content pass areItemsTheSame
                // but fall to the else branch, so the row is rebound.
                return when {
                    (oldItem is BaseUi && newItem is BaseUi) -> {
                        ContentComparatorUi.areContentsTheSame(oldItem, newItem)
                    }
                    (oldItem is MatchSearchResultUi && newItem is MatchSearchResultUi) -> {
                        // Search hits also differ when only the query changes, so the same event
                        // is refreshed whenever the search text changes.
                        oldItem.query == newItem.query && ContentComparatorUi.areContentsTheSame(oldItem, newItem)
                    }
                    (oldItem is EmptySearchResultUi && newItem is EmptySearchResultUi) -> {
                        // There is a single EmptySearchResultUi instance with no fields, so its
                        // row never needs rebinding.
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    data class BaseUi(
        override val type: String? = null,
        override val title: String? = null,
        override val content: String? = null,
        override val location: String? = null,
        override val start: String? = null,
        override val picture: String? = null,
        override val url: String? = null,
        override val end: String? = null,
        override val color: String? = null,
    ) : ContentComparatorUi<BaseUi>(type, title, content, location, start, picture, url, end, color),
        Serializable {

        override fun getType(): Int {
            // The value is the enum position, so reordering EventsItemType changes the number
            // every row reports.
            return EventsItemType.DEFAULT.ordinal
        }

        companion object {
            /**
             * A fixed serialVersionUID stops Java serialization from deriving one from the class
             * shape.
             */
            private const val serialVersionUID: Long = 1L
        }
    }

    object EmptySearchResultUi : EventsUiItem() {
        override fun getType(): Int {
            return EventsItemType.SEARCH_NO_MATCH.ordinal
        }
    }

    /**
     * Because query is a constructor property of a data class, it takes part in the generated
     * equals and hashCode along with the nine shared fields.
     */
    data class MatchSearchResultUi(
        var query: String? = null,
        override val type: String? = null,
        override val title: String? = null,
        override val content: String? = null,
        override val location: String? = null,
        override val start: String? = null,
        override val picture: String? = null,
        override val url: String? = null,
        override val end: String? = null,
        override val color: String? = null,
    ) : ContentComparatorUi<MatchSearchResultUi>(type, title, content, location, start, picture, url, end, color),
        Serializable {

        override fun getType(): Int {
            return EventsItemType.SEARCH_RESULT.ordinal
        }

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }

    /**
     * Holds the nine display fields shared by both data classes, which override each property and
     * pass the same values up to this constructor.
     */
    open class ContentComparatorUi<T : EventsUiItem>(
        override open val type: String? = null,
        override open val title: String? = null,
        override open val content: String? = null,
        override open val location: String? = null,
        open val start: String? = null,
        open val picture: String? = null,
        open val url: String? = null,
        open val end: String? = null,
        open val color: String? = null,
    ) : EventsUiItem() {

        override fun getType(): Int {
            return EventsItemType.DEFAULT.ordinal
        }

        /**
         * Copies every shared field so that any instance, a search hit included, can be shown as a
         * plain event; the query is dropped.
         */
        fun toBaseUi(): BaseUi {
            return BaseUi(
                type = this.type,
                title = this.title,
                content = this.content,
                location = this.location,
                start = this.start,
                picture = this.picture,
                url = this.url,
                end = this.end,
                color = this.color,
            )
        }

        /**
         * Copies every shared field and attaches the given query, which is null when no argument
         * is passed.
         */
        fun toMatchSearchResultUi(query: String? = null): MatchSearchResultUi {
            return MatchSearchResultUi(
                query = query,
                type = this.type,
                title = this.title,
                content = this.content,
                location = this.location,
                start = this.start,
                picture = this.picture,
                url = this.url,
                end = this.end,
                color = this.color,
            )
        }

        companion object {
            fun areContentsTheSame(
                oldItem: ContentComparatorUi<*>,
                newItem: ContentComparatorUi<*>
            ): Boolean {
                // Compares all nine display fields with equals, so two nulls count as equal. The
                // query is not checked here, which is why DIFF_UTIL compares it separately.
                return oldItem.type == newItem.type
                        && oldItem.title == newItem.title
                        && oldItem.content == newItem.content
                        && oldItem.location == newItem.location
                        && oldItem.start == newItem.start
                        && oldItem.picture == newItem.picture
                        && oldItem.url == newItem.url
                        && oldItem.end == newItem.end
                        && oldItem.color == newItem.color
            }
        }
    }
}
