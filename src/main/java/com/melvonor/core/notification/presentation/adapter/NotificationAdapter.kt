/*
 * Creates row holders for notification lists that mix section titles with data rows, and diffs
 * items through NotificationItemUi.DiffUtilItemCallback. A view type equal to
 * NotificationItemType.DATA's ordinal goes to the subclass's onCreateViewHolderData. Every other
 * view type gets a TitleViewHolder inflated from notification_title_item.
 */
package com.melvonor.core.notification.presentation.adapter

import android.view.View
import android.view.ViewGroup
import com.melvonor.core.R
import com.melvonor.core.databinding.NotificationTitleItemBinding
import com.melvonor.core.notification.presentation.model.NotificationItemUi
import com.melvonor.core.notificationcenter.presentation.model.NotificationItemType
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder

abstract class NotificationAdapter :
    BaseStaticListAdapter.MixedItemsStaticAdapter<NotificationItemUi>(
        NotificationItemUi.DiffUtilItemCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NotificationItemUi> =
        if (viewType == NotificationItemType.DATA.ordinal) {
            onCreateViewHolderData(parent)
        } else {
            TitleViewHolder(
                parent.inflateLayout(
                    R.layout.notification_title_item
                )
            )
        }

    abstract fun onCreateViewHolderData(parent: ViewGroup): BaseViewHolder<NotificationItemUi>

    inner class TitleViewHolder(itemView: View) :
        BaseViewHolder<NotificationItemUi>(itemView) {

        private val binding: NotificationTitleItemBinding = NotificationTitleItemBinding.bind(itemView)

        override fun bind(item: NotificationItemUi) {
            // The cast assumes this holder only ever receives a TitleItemUi and throws
            // ClassCastException for any other item.
            binding.textView.setText((item as NotificationItemUi.TitleItemUi).title)
        }
    }
}
