/*
 * Binds MessagingUi rows in a list: each row shows an icon for its type, the title of its first
 * payload and a received time or date. Tapping a row cancels the notification with the item's id
 * and then passes the item to onClick. Outside the dashboard, rows also get read or unread styling
 * from the item's state. A single layout is used for every view type.
 */
package com.melvonor.messaging.presentation.adapter

import android.view.View
import android.view.ViewGroup
import com.melvonor.core.notification.presentation.NotificationHelperProvider
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.core.utils.DateTimeFormatterUtils
import com.melvonor.messaging.R
import com.melvonor.messaging.databinding.MessagingListItemBinding
import com.melvonor.messaging.presentation.model.MessagingType
import com.melvonor.messaging.presentation.model.MessagingUi
import com.melvonor.messaging.presentation.utils.MessagingTypeConfig
import java.time.ZonedDateTime

/**
 * isFromDashboard skips the read/unread styling and leaves the rows with their layout defaults.
 */
class MessagingAdapter(
    private val isFromDashboard: Boolean = false,
    private val onClick: (MessagingUi) -> Unit
) : BaseStaticListAdapter.SimpleItemStaticAdapter<MessagingUi>(MessagingUi.DIFF_UTIL) {
    /**
     * Inner so that bind can read the adapter's isFromDashboard and onClick.
     */
    inner class ViewHolder(itemView: View) :
        BaseViewHolder<MessagingUi>(itemView) {

        /**
         * Bound once for each holder and reused by every later bind of that row.
         */
        private val binding: MessagingListItemBinding = MessagingListItemBinding.bind(itemView)

        override fun bind(item: MessagingUi) {
            binding.run {

                icon.setImageResource(MessagingTypeConfig.getDrawable(item.type))

                // Only the first payload is shown, and an empty payload list leaves the title text
                // unchanged.
                val payload = item.payload.firstOrNull()
                payload?.let { title.text = it.title }

                // show date time if item was received today, else show day month
                dateTime.text =
                    if (item.dateTimeReceived.toLocalDate() == ZonedDateTime.now().toLocalDate()) {
                        // Example: a message received today at 09:15 shows the time, while one
                        // received yesterday falls through to the short day-month form.
                        DateTimeFormatterUtils.convertDateTimestampToTimeFormat(
                            item.dateTimeReceived,
                            false
                        )
                    } else {
                        DateTimeFormatterUtils.convertLocalDateTimeToSmallDate(item.dateTimeReceived)
                    }

                // The listener is set again on each bind, so it captures the item currently shown
                // rather than the first one bound.
                root.setOnClickListener {
                    NotificationHelperProvider.getNotificationHelper(itemView.context)
                        .cancelNotificationWithId(item.id)
                    onClick(item)
                }

                // hide indicator and put text appearance to message was read, else show them as
                // unread: both branches set every style because recycled rows keep the last one
                if (!isFromDashboard) {
                    // Plain messages count as handled once read, and every other type only once
                    // answered; true selects the read styling.
                    val textApperance = if (item.type == MessagingType.SIMPLE_MESSAGE.value) {
                        item.read
                    } else {
                        item.answered
                    }

                    if (textApperance) {
                        title.setTextAppearance(R.style.TextAppearance_ProjectTheme_BodyLarge)
                        dateTime.setTextAppearance(R.style.TextAppearance_ProjectTheme_BodyMedium)
                        binding.readIndicator.visibility = View.GONE
                    } else {
                        title.setTextAppearance(R.style.TextAppearance_ProjectTheme_TitleMedium)
                        dateTime.setTextAppearance(R.style.TextAppearance_ProjectTheme_TitleSmall)
                        binding.readIndicator.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored because every row uses messaging_list_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflateLayout(R.layout.messaging_list_item))
}
