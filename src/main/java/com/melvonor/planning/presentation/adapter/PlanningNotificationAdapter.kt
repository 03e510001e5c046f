/*
 * Fills planning notification rows in a list whose shared behaviour comes from
 * NotificationAdapter, which calls onCreateViewHolderData to inflate each row. The inner
 * ViewHolder takes a notification item, reads its dtstart and dtend timestamp strings and picks a
 * time format from how far apart they are. It then shows the summary and the location and teacher
 * lists. Every item it binds must be a planning item, because bind casts without a check.
 */
package com.melvonor.planning.presentation.adapter

import android.view.View
import android.view.ViewGroup
import com.melvonor.core.extensions.setTextOrGone
import com.melvonor.core.notification.presentation.adapter.NotificationAdapter
import com.melvonor.core.notification.presentation.model.NotificationItemUi
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.core.utils.DateUtils
import com.melvonor.planning.R
import com.melvonor.planning.databinding.PlanningNotificationItemBinding
import com.melvonor.planning.presentation.models.PlanningNotificationItemUi
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class PlanningNotificationAdapter : NotificationAdapter() {
    override fun onCreateViewHolderData(parent: ViewGroup): ViewHolder {
        // Inflates the planning row layout from parent's context and wraps it in the holder below.
        val v = parent.inflateLayout(R.layout.planning_notification_item)
        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<NotificationItemUi>(itemView) {

        private val binding = PlanningNotificationItemBinding.bind(itemView)
        override fun bind(item: NotificationItemUi) {
            // The unchecked cast throws ClassCastException for any other NotificationItemUi
            // subtype and smart-casts item for the rest of bind.
            item as PlanningNotificationItemUi.PlanningItemUi
            // The date label comes from dtstart alone, even when the planning spans several days.
            binding.textViewPlanningDate.text =
                DateUtils.convertDateTimestampToMmmDLocale(item.dtstart)

            // get the difference between the first and the last timestamps
            // in order to know if there are more than one day from the planning
            val startDateTime = LocalDateTime.parse(
                item.dtstart, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z")
            )
            // The pattern's Z offset must be present in the string for parsing to succeed, but
            // LocalDateTime keeps only the local fields, so both ends are compared without their
            // offsets.
            val endDateTime = LocalDateTime.parse(
                item.dtend, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z")
            )
            // toDays truncates: 36 hours gives 1, so only spans of two full days or more take the
            // first branch.
            val difference = startDateTime?.let { start ->
                endDateTime?.let { end ->
                    Duration.between(start, end).toDays()
                }
            }
            if (difference != null && difference > 1) {
                // more than one day difference between the first and the latest timestamps
                binding.textViewPlanningStartTime.text =
                    DateUtils.convertToTimeFormat(item.dtstart)
                binding.textViewPlanningEndTime.text =
                    DateUtils.convertToTimeFormat(item.dtend)
            } else {
                // Makes the end time visible here, while the other branch leaves its visibility as
                // it was.
                binding.textViewPlanningStartTime.text =
                    DateUtils.convertDateTimestampToShortTime(item.dtstart)
                binding.textViewPlanningEndTime.apply {
                    visibility = View.VISIBLE
                    text = DateUtils.convertDateTimestampToShortTime(item.dtend)
                }
            }
            binding.textViewPlanningDetailTitle.text = item.summary
            // joinToString uses its default ", " separator, so two rooms appear as one
            // comma-separated line.
            binding.textViewPlanningDetailLocations.setTextOrGone(item.locations.joinToString { it })
            binding.textViewPlanningDetailTeachers.setTextOrGone(item.teachers.joinToString { it })
        }
    }
}
