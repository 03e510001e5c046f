/*
 * Models the rows of a news list as a sealed hierarchy that a RecyclerView adapter can diff.
 * DIFF_UTIL treats two rows as the same item when their title and content match, then checks their
 * contents with a comparison chosen by subclass. ContentComparatorUi holds the shared event fields
 * and can copy them into a plain BaseUi or into a MatchSearchResultUi tagged with a query. Each
 * subclass reports its view type as an ordinal of NewsItemType.
 */
package com.melvonor.news.presentation.models

import androidx.recyclerview.widget.DiffUtil
import com.melvonor.core.presentation.recyclerviews.adapters.models.UiItem
import java.io.Serializable

sealed class NewsUiItem(
    override val title: String? = null,
    override val content: String? = null,
    open val typeName: String? = null,
) : NewsUiHtmlText(title, content), UiItem {
    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<NewsUiItem> = object : DiffUtil.ItemCallback<NewsUiItem>() {
            // Identity ignores subclass, so a BaseUi and a search result with equal title and
            // content count as the same item. Two rows with null title and null content also
            // match.
            override fun areItemsTheSame(
                oldItem: NewsUiItem,
                newItem: NewsUiItem
            ): Boolean = newItem.title == oldItem.title && newItem.content == oldItem.content

            override fun areContentsTheSame(
                oldItem: NewsUiItem,
                newItem: NewsUiItem
            ): Boolean = when {
                // The shared comparison checks every field except color, so a row whose color
                // alone changed is reported as unchanged and is not rebound.
                oldItem is BaseUi && newItem is BaseUi -> ContentComparatorUi.areContentsTheSame(oldItem as ContentComparatorUi<*>, newItem as ContentComparatorUi<*>)
                oldItem is MatchSearchResultUi && newItem is MatchSearchResultUi -> {
                    // A search row is also rebound when only the query changes, even though the
                    // other fields match.
                    oldItem.query == newItem.query && ContentComparatorUi.areContentsTheSame(oldItem as ContentComparatorUi<*>, newItem as ContentComparatorUi<*>)
                }
                // There is only one EmptySearchResultUi instance, so two of them always have equal
                // contents; any mix of subclasses falls through to false.
                oldItem is EmptySearchResultUi && newItem is EmptySearchResultUi -> true
                else -> false
            }
        }
    }

    open class ContentComparatorUi<T : NewsUiItem>(
        override val typeName: String? = null,
        override val title: String? = null,
        override val content: String? = null,
        open val start: String? = null,
        open val end: String? = null,
        open val location: String? = null,
        open val picture: String? = null,
        open val url: String? = null,
        open val color: String? = null
    ) : NewsUiItem() {
        companion object {
            /**
             * Compares typeName, title, content, start, end, location, picture and url with plain
             * equality, where two nulls are equal.
             */
            fun areContentsTheSame(
                oldItem: ContentComparatorUi<*>,
                newItem: ContentComparatorUi<*>
            ): Boolean = oldItem.typeName == newItem.typeName && oldItem.title == newItem.title && oldItem.content == newItem.content && oldItem.start == newItem.start && oldItem.end == newItem.end && oldItem.location == newItem.location && oldItem.picture == newItem.picture && oldItem.url == newItem.url
        }

        /**
         * Allows to map self like search result item.
         */
        fun toMatchSearchResultUi(query: String? = null): MatchSearchResultUi = MatchSearchResultUi(
            query = query,
            typeName = typeName,
            title = title,
            content = content,
            start = start,
            end = end,
            location = location,
            picture = picture,
            url = url,
            color = color
        )

        /**
         * Allows to map self like basic item.
         */
        fun toBaseUi(): BaseUi = BaseUi(
            typeName = typeName,
            title = title,
            content = content,
            start = start,
            end = end,
            location = location,
            picture = picture,
            url = url,
            color = color
        )

        /**
         * Rows built straight from this open class use the same default view type as BaseUi.
         */
        override fun getType(): Int = NewsItemType.DEFAULT.ordinal
    }

    data class BaseUi(
        override val typeName: String?,
        override val title: String?,
        override val content: String?,
        override val start: String?,
        override val end: String?,
        override val location: String?,
        override val picture: String?,
        override val url: String?,
        override val color: String?,
    ) : ContentComparatorUi<BaseUi>(
        typeName, title, content, start, end, location, picture, url, color
    ), Serializable {
        companion object {
            /**
             * Fixing the version keeps Java serialization from deriving one from the class shape.
             */
            private const val serialVersionUID = 1L
        }

        override fun getType(): Int = NewsItemType.DEFAULT.ordinal
    }

    /**
     * The query is mutable and, as a data class property, takes part in equals and hashCode.
     */
    data class MatchSearchResultUi(
        var query: String? = null,
        override val typeName: String?,
        override val title: String?,
        override val content: String?,
        override val start: String?,
        override val end: String?,
        override val location: String?,
        override val picture: String?,
        override val url: String?,
        override val color: String?,
    ) : ContentComparatorUi<MatchSearchResultUi>(
        typeName, title, content, start, end, location, picture, url, color
    ), Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }

        override fun getType(): Int = NewsItemType.SEARCH_RESULT.ordinal
    }

    /**
     * A singleton marks a search with no matches; it carries no title or content, so these are
     * null.
     */
    object EmptySearchResultUi : NewsUiItem() {
        override fun getType(): Int = NewsItemType.SEARCH_NO_MATCH.ordinal
    }
}
