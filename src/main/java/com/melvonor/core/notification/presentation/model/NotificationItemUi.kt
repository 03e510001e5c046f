/*
 * Models notification list rows as either a section title or a data row, each reporting its
 * NotificationItemType ordinal as its type. DiffUtilItemCallback forwards both DiffUtil checks to
 * the old item's own methods, so each subclass decides identity and content equality.
 */
package com.melvonor.core.notification.presentation.model

import androidx.recyclerview.widget.DiffUtil
import com.melvonor.core.notificationcenter.presentation.model.NotificationItemType
import com.melvonor.core.presentation.recyclerviews.adapters.models.UiItem

sealed class NotificationItemUi : UiItem {

    class DiffUtilItemCallback : DiffUtil.ItemCallback<NotificationItemUi>() {

        override fun areItemsTheSame(
            oldItem: NotificationItemUi,
            newItem: NotificationItemUi
        ) = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(
            oldItem: NotificationItemUi,
            newItem: NotificationItemUi
        ) = oldItem.areContentSame(newItem)
    }

    abstract fun <T : NotificationItemUi> areItemsTheSame(newItem: T): Boolean
    abstract fun <T : NotificationItemUi> areContentSame(newItem: T): Boolean

    data class TitleItemUi(val title: String) : NotificationItemUi() {
        override fun getType() = NotificationItemType.TITLE.ordinal

        /**
         * Any two titles count as the same item, so a changed title shows up through
         * areContentSame as a content change rather than as a remove and an insert.
         */
        override fun <T : NotificationItemUi> areItemsTheSame(newItem: T) = newItem is TitleItemUi

        override fun <T : NotificationItemUi> areContentSame(newItem: T): Boolean {
            return newItem is TitleItemUi && title == newItem.title
        }
    }

    /**
     * Data rows extend this and must supply both comparisons themselves.
     */
    abstract class ItemUi : NotificationItemUi() {
        override fun getType() = NotificationItemType.DATA.ordinal
    }
}
