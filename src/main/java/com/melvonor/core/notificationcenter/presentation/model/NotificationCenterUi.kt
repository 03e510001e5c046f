/*
 * Holds one notification row for display and the rules the list uses to diff it.
 */
package com.melvonor.core.notificationcenter.presentation.model

import androidx.recyclerview.widget.DiffUtil

data class NotificationCenterUi(
    val id: Int,
    val type: NotificationCenterTypeUi?,
    val items: String,
    val date: Long?,
    val isSeen: Boolean?
) {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<NotificationCenterUi>() {
            // Rows count as the same item when their ids match; their content is then compared
            // only on type, date and seen state.
            override fun areItemsTheSame(oldItem: NotificationCenterUi, newItem: NotificationCenterUi): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NotificationCenterUi, newItem: NotificationCenterUi): Boolean {
                return oldItem.type == newItem.type && oldItem.date == newItem.date && oldItem.isSeen == newItem.isSeen
            }
        }
    }
}
