/*
 * Fills one event row from an EventsUiItem.BaseUi: title, content and location text, an optional
 * colour swatch, formatted start and end dates, an optional picture, a tap that opens the event's
 * link, and a reminder button that passes the event to the device calendar. bind runs these steps
 * in order and resets the per-row state it sets only conditionally (click listener, picture and
 * date visibility), because the holder is reused for other items. One parser reads the date
 * strings for both the displayed dates and the calendar times.
 */
package com.melvonor.events.presentation.adapters.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.CalendarContract
import android.view.View
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabsIntent
import com.melvonor.core.extensions.buildBasicTabs
import com.melvonor.core.extensions.launchAppOrLink
import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.presentation.extensions.displayImage
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.events.module.databinding.RowEventsItemBinding
import com.melvonor.events.presentation.models.EventsUiItem
import com.melvonor.events.utils.statistic.EventsOnAddClickStatSender
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EventsViewHolder(itemView: View) : BaseViewHolder<EventsUiItem>(itemView) {

    private val binding = RowEventsItemBinding.bind(itemView)

    /**
     * Parses the item's start and end strings in the pattern shown; setupDate and the reminder
     * click both use it.
     */
    private val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())
    private val dateFormatter: DateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

    override fun bind(item: EventsUiItem) {
        if (item !is EventsUiItem.BaseUi) return

        binding.eventsTitle.run {
            movementMethod = item.titleMovementMethod
            // The HTML-built text, when present, takes priority over the plain title; the same
            // rule applies to content and location below.
            text = item.titleHtmlText ?: item.title
        }

        binding.eventsContent.run {
            movementMethod = item.contentMovementMethod
            text = item.contentHtmlText ?: item.content
        }

        binding.eventsLocation.run {
            movementMethod = item.locationMovementMethod
            text = item.locationHtmlText ?: item.location
        }

        // A blank or unparsable colour string leaves the swatch background as it was; the parse
        // error is only printed.
        item.color?.takeIfNotNullOrBlank()?.let {
            try {
                binding.eventColor.setBackgroundColor(Color.parseColor(it))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        setupDate(item)
        setupPicture(item)
        setupReminder(item)

        // The click listener is cleared first and only set again when a URL exists.
        itemView.setOnClickListener(null)
        item.url?.let { url ->
            itemView.setOnClickListener {
                CustomTabsIntent.Builder()
                    .buildBasicTabs(it.context)
                    .launchAppOrLink(it.context, link = url)
            }
        }
    }

    private fun setupPicture(item: EventsUiItem.BaseUi) {
        // The picture is hidden first and only shown again for a valid URL.
        binding.eventBigPicture.visibility = View.GONE
        item.picture?.takeIfNotNullOrBlank()?.takeIf { URLUtil.isValidUrl(it) }?.let {
            binding.eventBigPicture.visibility = View.VISIBLE
            binding.eventBigPicture.displayImage(it)
        }
    }

    private fun setupReminder(item: EventsUiItem.BaseUi) {
        // The listener reads title, content and location from the views at tap time, so it sends
        // whatever text was last set there, including by a search-hit bind.
        binding.eventReminder.setOnClickListener {
            EventsOnAddClickStatSender().send(it.context)

            val title = binding.eventsTitle.text.toString()
            val description = binding.eventsContent.text.toString()
            val location = binding.eventsLocation.text.toString()

            var start: Long? = null
            var end: Long? = null

            // End is parsed only when start exists, and inside the same try. A start that fails to
            // parse therefore also leaves end null, while an end that fails to parse keeps the
            // start already read.
            item.start?.let {
                try {
                    start = parser.parse(it)?.time
                    item.end?.let { endStr ->
                        end = parser.parse(endStr)?.time
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            // Missing times fall back to the current moment; with no start string, both start and
            // end equal the time of the tap.
            eventToCalendar(
                context = itemView.context,
                title = title,
                description = description,
                location = location,
                start = start ?: Calendar.getInstance(Locale.getDefault()).timeInMillis,
                end = end ?: Calendar.getInstance(Locale.getDefault()).timeInMillis,
            )
        }
    }

    /**
     * Each date view is shown only when its string is present and parses; a null string, a null
     * parse result or a ParseException hides it. Visible dates use the default locale's LONG date
     * style, with no time of day.
     */
    private fun setupDate(item: EventsUiItem.BaseUi) {
        binding.eventsStart.run {
            item.start?.let {
                try {
                    val date = parser.parse(it)
                    if (date != null) {
                        text = dateFormatter.format(date)
                        visibility = View.VISIBLE
                    } else visibility = View.GONE
                } catch (e: ParseException) {
                    visibility = View.GONE
                    e.printStackTrace()
                }
            } ?: run { visibility = View.GONE }
        }

        binding.eventsEnd.run {
            item.end?.let {
                try {
                    val date = parser.parse(it)
                    if (date != null) {
                        text = dateFormatter.format(date)
                        visibility = View.VISIBLE
                    } else visibility = View.GONE
                } catch (e: ParseException) {
                    visibility = View.GONE
                    e.printStackTrace()
                }
            } ?: run { visibility = View.GONE }
        }
    }

    companion object {
        private const val TAG = "EventsAdapter"

        /**
         * Starts an ACTION_INSERT activity for a calendar event, prefilled with the given fields.
         * Begin and end are epoch milliseconds, so the defaults of 0 mean the epoch start, and the
         * event is flagged as not all-day and with an alarm.
         */
        fun eventToCalendar(
            context: Context,
            title: String = "",
            description: String = "",
            location: String = "",
            start: Long = 0,
            end: Long = 0,
        ) {
            context.startActivity(
                Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.CALENDAR_ID, 1)
                    .putExtra(CalendarContract.Events.TITLE, title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, description)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
                    .putExtra(CalendarContract.Events.ALL_DAY, 0)
                    .putExtra(CalendarContract.Events.HAS_ALARM, 1)
            )
        }
    }
}
