/*
 * Shows each notification as a card row in a list. The icon, title and description come from
 * lambdas the caller passes in, keyed on the notification's type and its raw items string.
 * onCreateViewHolder inflates the notification_item layout, and the inner ViewHolder binds one
 * NotificationCenterUi into it with type content, a timestamp, a click handler and read or unread
 * styling. Taps go to openByTypeWithData, so the caller decides what opening a notification does.
 */
package com.melvonor.core.notificationcenter.presentation.adapter

import android.view.View
import android.view.ViewGroup
import com.melvonor.core.R
import com.melvonor.core.databinding.NotificationItemBinding
import com.melvonor.core.notificationcenter.presentation.model.NotificationCenterTypeUi
import com.melvonor.core.notificationcenter.presentation.model.NotificationCenterUi
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.core.utils.DateTimeFormatterUtils
import java.time.Instant
import java.time.ZonedDateTime
import java.util.TimeZone

/**
 * Each lambda receives the type and the item's items string; the adapter never parses that string
 * itself.
 */
class NotificationCenterAdapter(
    private val iconByType: (NotificationCenterTypeUi, String) -> Int,
    private val titleByType: (NotificationCenterTypeUi, String) -> String,
    private val descriptionByType: (NotificationCenterTypeUi, String) -> String,
    private val openByTypeWithData: (NotificationCenterUi) -> Unit
) : BaseStaticListAdapter.SimpleItemStaticAdapter<NotificationCenterUi>(NotificationCenterUi.DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflateLayout(R.layout.notification_item)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<NotificationCenterUi>(itemView) {
        /**
         * The binding is created once per holder and reused for every item the recycled view later
         * shows.
         */
        private val binding: NotificationItemBinding = NotificationItemBinding.bind(itemView)

        override fun bind(item: NotificationCenterUi) {
            with (binding) {
                try {
                    // A null type clears the icon and both texts, so a recycled view does not keep
                    // the previous row's content.
                    item.type?.let { type ->
                        notificationCenterTypeIcon.setImageResource(iconByType(type, item.items))
                        notificationCenterTitle.text = titleByType(type, item.items)
                        notificationCenterDescription.text = descriptionByType(type, item.items)
                    } ?: run {
                        notificationCenterTypeIcon.setImageDrawable(null)
                        notificationCenterTitle.text = ""
                        notificationCenterDescription.text = ""
                    }
                    item.date?.let {
                        // The epoch-millisecond timestamp is placed in the device's default zone,
                        // so the today check follows local midnight: a notification from 23:30
                        // yesterday shows a short date even if it is only an hour old.
                        val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(it),
                            TimeZone.getDefault().toZoneId())
                        // Today's notifications show only the time, older ones a short date
                        notificationCenterDateTime.text =
                            if (date.toLocalDate() == ZonedDateTime.now().toLocalDate()) {
                                DateTimeFormatterUtils
                                    .convertDateTimestampToTimeFormat(date, false)
                            } else {
                                DateTimeFormatterUtils.convertLocalDateTimeToSmallDate(date)
                            }

                    }

                    // Rows without a type do nothing when tapped, because the callback only fires
                    // for typed notifications.
                    notificationCenterCard.setOnClickListener {
                        if (item.type != null) {
                            openByTypeWithData(item)
                        }
                    }

                    // A null isSeen counts as unread, so such rows get the heavier title styles
                    // and a visible read indicator.
                    if (item.isSeen == true) {
                        notificationCenterTitle.setTextAppearance(R.style.TextAppearance_ProjectTheme_BodyLarge)
                        notificationCenterDescription.setTextAppearance(R.style.TextAppearance_ProjectTheme_BodyMedium)
                        notificationCenterDateTime.setTextAppearance(R.style.TextAppearance_ProjectTheme_BodyMedium)
                        notificationCenterReadIndicator.visibility = View.GONE
                    } else {
                        notificationCenterTitle.setTextAppearance(R.style.TextAppearance_ProjectTheme_TitleMedium)
                        notificationCenterDescription.setTextAppearance(R.style.TextAppearance_ProjectTheme_TitleSmall)
                        notificationCenterDateTime.setTextAppearance(R.style.TextAppearance_ProjectTheme_TitleSmall)
                        notificationCenterReadIndicator.visibility = View.VISIBLE
                    }

                    root.visibility = View.VISIBLE
                } catch (ex: IllegalArgumentException) {
                    ex.printStackTrace()

                    // An IllegalArgumentException from the lambdas or the date formatting hides
                    // the row instead of crashing the list; a later successful bind of the same
                    // view makes it visible again.
                    root.visibility = View.GONE
                }
            }
        }
    }
}
