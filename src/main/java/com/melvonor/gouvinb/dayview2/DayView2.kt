/*
 * Renders one day as a vertical timeline: a column of hour labels and hour lines, an events area
 * where each DayView2Model becomes an inflated card, and an optional line marking the current
 * time. Construction applies the attributes, sizes the hour rows and adds the now line. setEvents
 * then clears the old cards, sorts the events and passes them to drawEvents, which splits them
 * into overlapping groups; expandEventsToMaxWidth places each group in side-by-side columns. Every
 * vertical position maps a time t to t × heightHourPart + heightHourPart / 2, so events line up
 * with hour labels centred in their rows.
 */
package com.melvonor.gouvinb.dayview2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.melvonor.gouvinb.dayview2.extension.childViews
import com.melvonor.gouvinb.dayview2.unit.Dp
import com.melvonor.gouvinb.dayview2.unit.toDp
import com.melvonor.gouvinb.dayview2.unit.toPx
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit

class DayView2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Moment used to place the now line; it is read at construction and on each setEvents call and
     * is not reassigned in this class, so callers must update it for the line to move.
     */
    @Transient
    var now: LocalDateTime = LocalDateTime.now()
    @Transient
    val eventsLayout: RelativeLayout
    /**
     * Day being shown: events starting on an earlier day of the year are clipped to its midnight,
     * those ending later to its last instant, and the now line appears only when now has the same
     * day of the year.
     */
    @Transient
    var dateReference: LocalDate = LocalDate.now()
    /**
     * Last list given to setEvents, already sorted; the width listener redraws from it.
     */
    @Transient
    var dayView2Events: Collection<DayView2Model> = emptyList()
    /**
     * Kept so setEvents can remove the previous line before adding a fresh one.
     */
    @Transient
    var nowLineView: View? = null
    /**
     * Backing value for the isClickable and setClickable overrides at the end of the class.
     */
    @Transient
    private var clickableBool = false

    var visibleDayCount: Int = 0
    var colorTextHour: Int = 0
    var sizeTextHour: Float = 0f
    var drawableHour: Int = 0
    var isShowNowLine: Boolean = false
    var colorNowLine: Int = 0
    var colorTextEventTitle: Int = 0
    var sizeTextEventTitle: Float = 0f
    /**
     * Layout inflated for each event card; it must contain the color, title, edusign, link_visio,
     * lms and content views looked up in expandEventsToMaxWidth.
     */
    var layoutEvent: Int = 0
    var layoutTabDays: Int = 0
    var colorTextEventContent: Int = 0
    var sizeTextEventContent: Float = 0f
    /**
     * Each size setter stores the value passed through toDp; the stored value is later wrapped in
     * Dp and converted with toPx when views are laid out.
     */
    var sizeNowLine: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    var heightHourPart: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    /**
     * Sets both sides at once; the raw value is handed to the side setters, so each side goes
     * through toDp exactly once.
     */
    var paddingHour: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
            paddingStartHour = value
            paddingEndHour = value
        }
    var paddingStartHour: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    var paddingEndHour: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    /**
     * Sets all four title paddings, each side receiving the raw value and converting it itself.
     */
    var paddingEventTitle: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
            paddingStartEventTitle = value
            paddingTopEventTitle = value
            paddingEndEventTitle = value
            paddingBottomEventTitle = value
        }
    var paddingStartEventTitle: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    var paddingTopEventTitle: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    var paddingEndEventTitle: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    var paddingBottomEventTitle: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    /**
     * Same cascade as paddingEventTitle, for the four content paddings.
     */
    var paddingEventContent: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
            paddingStartEventContent = value
            paddingTopEventContent = value
            paddingEndEventContent = value
            paddingBottomEventContent = value
        }
    var paddingStartEventContent: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    var paddingTopEventContent: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    var paddingEndEventContent: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    var paddingBottomEventContent: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    var columnGap: Float = 0f
        get() = field
        set(value) {
            field = value.toDp()
        }
    /**
     * Assigning any listener, even null, marks the view clickable through the overridden
     * setClickable.
     */
    @Transient
    var onCellClickListener: View.OnClickListener? = null
        set(value) {
            isClickable = true
            field = value
        }

    init {
        // setAttrs must run first, because every size, colour and resource id read below comes
        // from it.
        setAttrs(attrs)
        // Pixel paddings shared by the hour labels and, when clipToPadding is set, by the end
        // margin of the hour lines.
        val padStart = Dp(paddingStartHour).toPx().toInt()
        val padEnd = Dp(paddingEndHour).toPx().toInt()
        val hourDrawable = ContextCompat.getDrawable(context, drawableHour)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val baseLayout = inflater.inflate(R.layout.dayview2_base_layout, this, false) as LinearLayoutCompat
        val hoursLayout: LinearLayoutCompat = baseLayout.findViewById(R.id.hours)
        val hoursLines: LinearLayoutCompat = baseLayout.findViewById(R.id.hours_lines)
        eventsLayout = baseLayout.findViewById(R.id.events_layout)

        val hourFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        val midnightCal = LocalDateTime.of(LocalDate.now(), LocalTime.MIN)

        // Each child is treated as a text view whose index is the hour it shows, so index 14 gives
        // the label for 14:00; withHour rejects values above 23, so the layout may hold at most 24
        // children.
        hoursLayout.childViews().map { it as AppCompatTextView }.forEachIndexed { hourIndex, mTextView ->
            val lparams = mTextView.layoutParams
            lparams.height = Dp(heightHourPart).toPx().toInt()
            mTextView.text = midnightCal.withHour(hourIndex).format(hourFormatter)
            mTextView.textSize = sizeTextHour
            mTextView.setTextColor(colorTextHour)
            mTextView.setPaddingRelative(padStart, 0, padEnd, 0)
            mTextView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }

        // Hour lines are resized and given the drawable only when a drawable resource was
        // configured.
        if (this.drawableHour != 0) {
            hoursLines.childViews().forEach {
                val lparams = it.layoutParams
                lparams.height = Dp(heightHourPart).toPx().toInt()
                if (clipToPadding) {
                    (it.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = padEnd
                }
                it.background = hourDrawable
            }
        }

        // Gives the lines column the same extra half row by which every time position is shifted,
        // so the end of the day still falls inside the column.
        val halfView = View(context)
        halfView.setBackgroundResource(R.drawable.half)
        hoursLines.addView(halfView, LayoutParams.MATCH_PARENT, (Dp(heightHourPart) / 2).toPx().toInt())

        // First now line, placed by getEventTopOffsetMin; setEvents later replaces it and also
        // requires now to fall on dateReference.
        if (isShowNowLine && now.hour < HOURS_IN_DAY) {
            val nowLineView = View(context)
            nowLineView.setBackgroundColor(colorNowLine)
            this.nowLineView = nowLineView
            try {
                eventsLayout.addView(nowLineView, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Dp(sizeNowLine).toPx().toInt()).apply {
                    topMargin = Dp(getEventTopOffsetMin(now)).toPx().toInt()
                })
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        // Event widths are shares of eventsLayout's width, which is 0 until it is laid out, so
        // the events are laid out again whenever that width changes.
        eventsLayout.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) post { setEvents(dayView2Events) }
        }

        // baseLayout was inflated without attaching, so it is added here only after all its
        // children are set up.
        addView(baseLayout)
    }

    /**
     * Pixel offset of the now line inside the events area, using the same formula that places it.
     */
    val nowLinePosition: Int get() = Dp(getEventTopOffsetMin(now)).toPx().toInt()

    /**
     * Adds whole hours, the minutes as a fraction of an hour, and half a row so the point meets
     * the centred label. With heightHourPart 60, 14:30 gives 840 + 30 + 30 = 900.
     */
    private fun getEventTopOffsetMin(calendar: LocalDateTime): Float {
        return (
                (heightHourPart * calendar.hour) +
                        (calendar.minute.toFloat() * heightHourPart / 60) +
                        (heightHourPart / 2) -
                        (heightHourPart * 0)
                )
    }

    /**
     * Replaces the shown events and then rebuilds the now line; a null list counts as empty, which
     * just clears the cards.
     */
    fun setEvents(dayView2EventList: Collection<DayView2Model>?) {
        var i = 0
        // Only cards carry a DayView2Model tag, so the now line and other children stay; after a
        // removal the index steps back so the child that moved into slot i is not skipped.
        while (i < eventsLayout.childCount) {
            if (eventsLayout.getChildAt(i).tag is DayView2Model) {
                eventsLayout.removeView(eventsLayout.getChildAt(i))
                i--
            }
            i++
        }
        // Sorted by start, ties by end, so each event reaches the grouping and column packing
        // after every event that starts before it.
        dayView2Events = dayView2EventList.orEmpty().toList().sortedWith { o1, o2 ->
            val compareTo = o1.dateStart.compareTo(o2.dateStart)
            if (compareTo == 0) {
                o1.dateEnd.compareTo(o2.dateEnd)
            } else {
                compareTo
            }
        }
        drawEvents(dayView2Events)

        // The old line is removed even when no new one is drawn, so it disappears once
        // dateReference is a different day of the year from now.
        eventsLayout.removeView(nowLineView)
        if (isShowNowLine && now.hour < HOURS_IN_DAY) {
            if (now.dayOfYear == dateReference.dayOfYear) {
                val nowLineView = View(context)
                nowLineView.setBackgroundColor(colorNowLine)
                // Raised just above the default card elevation so the line draws over the event
                // cards rather than under them.
                nowLineView.elevation = nowLineView.resources.getDimension(com.google.android.material.R.dimen.cardview_default_elevation) + 0.1f
                this.nowLineView = nowLineView
                try {
                    eventsLayout.addView(nowLineView, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Dp(sizeNowLine).toPx().toInt()).apply {
                        topMargin = Dp(getEventTopOffsetMin(now)).toPx().toInt()
                    })
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Groups events that overlap, then lays out each group side by side
    private fun drawEvents(dayView2Events: Collection<DayView2Model>) {
        // An event joins the first group holding any member it collides with, otherwise it opens a
        // new group, and groups are never merged later. With A 9:00–10:00, B 9:30–11:00 and C
        // 11:00–12:00 this gives {A, B} and {C}, because B ends exactly when C starts and the test
        // is strict.
        val collisions: MutableList<MutableList<DayView2Model>> = mutableListOf()
        dayView2Events.forEach { event ->
            val groupIt = collisions.iterator()
            while (groupIt.hasNext()) {
                val group = groupIt.next()
                val itemIt = group.iterator()
                while (itemIt.hasNext()) {
                    val item = itemIt.next()
                    if (isEventsCollide(item, event)) {
                        group.add(event)
                        return@forEach // equivalent to 'continue' in outer forEach
                    }
                }
            }
            collisions.add(arrayListOf(event))
        }
        collisions.forEach { c ->
            expandEventsToMaxWidth(c)
        }
    }

    // Events shorter than 30 minutes are treated as lasting 30 minutes
    private fun isEventsCollide(event1: DayView2Model, event2: DayView2Model): Boolean {
        // Tests the half-open overlap start1 < end2 and end1 > start2, after raising each end to
        // start plus 30 minutes when the event is shorter. So 10:00–10:10 counts as 10:00–10:30
        // and collides with an event starting at 10:20, while events that only touch do not
        // collide.
        val event1Start = event1.dateStart
        val event1End = event1.dateEnd
        val dateEvent1End = if (ChronoUnit.MINUTES.between(event1Start, event1End) >= 30) {
            event1End
        } else {
            LocalDateTime.of(event1Start.toLocalDate(), event1Start.toLocalTime().plusMinutes(30))
        }

        val event2Start = event2.dateStart
        val event2End = event2.dateEnd
        val dateEvent2End = if (ChronoUnit.MINUTES.between(event2Start, event2End) >= 30) {
            event2End
        } else {
            LocalDateTime.of(event2Start.toLocalDate(), event2Start.toLocalTime().plusMinutes(30))
        }

        return event1Start < dateEvent2End && dateEvent1End > event2Start
    }

    /**
     * Packs one collision group into columns, then inflates one card per event, sharing
     * eventsLayout's width equally between the columns.
     */
    private fun expandEventsToMaxWidth(collisionGroup: List<DayView2Model>) {
        // Each event goes into the first column whose last event it doesn't overlap
        val columns = mutableListOf(mutableListOf<DayView2Model>())
        for (event in collisionGroup) {
            var isAdded = false
            for (col in columns) {
                if (col.isEmpty()) {
                    col.add(event)
                    isAdded = true
                    break
                }
                // Only the column's last event is tested, not every event already in it.
                if (!isEventsCollide(event, col.last())) {
                    col.add(event)
                    isAdded = true
                    break
                }
            }
            if (!isAdded) {
                columns.add(mutableListOf(event))
            }
        }

        // The row loop below walks row index i across every column, so it needs the size of the
        // tallest column.
        var maxRowCount = 0
        for (col in columns) {
            maxRowCount = maxOf(maxRowCount, col.size)
        }

        for (i in 0 .. maxRowCount) {
            // Counts every column visited, even those too short for this row, so it equals the
            // column index and sets the card's left offset.
            var eventCount = 0
            for (col in columns) {
                if (col.size < i + 1) {
                    eventCount++
                    continue
                }
                val event = col[i]
                // The context must be an Activity, or this cast throws ClassCastException; the
                // card is inflated without attaching and added to eventsLayout further down.
                val inflaterEvent = (context as Activity).layoutInflater.inflate(layoutEvent, this, false)

                val imageView = inflaterEvent.findViewById<AppCompatImageView>(R.id.color)
                // A non-empty backgroundColor must be a string that Color.parseColor accepts, or
                // it throws IllegalArgumentException; an empty one falls back to the card's own
                // background.
                imageView.setImageDrawable(if (event.backgroundColor.isNotEmpty()) {
                    ColorDrawable(Color.parseColor(event.backgroundColor))
                } else {
                    inflaterEvent.background
                })

                inflaterEvent.findViewById<AppCompatTextView>(R.id.title).apply {
                    text = event.title
                }

                inflaterEvent.findViewById<AppCompatImageView>(R.id.edusign).apply {
                    visibility = if (event.isEdusign) VISIBLE else GONE
                }

                inflaterEvent.findViewById<AppCompatImageView>(R.id.link_visio).apply {
                    visibility = if (event.isVisio) VISIBLE else GONE
                }

                inflaterEvent.findViewById<AppCompatImageView>(R.id.lms).apply {
                    visibility = if (event.isLms) VISIBLE else GONE
                }

                // Events longer than 30 minutes show their content; shorter ones keep only a
                // smaller single-line title and half the vertical padding, to fit within the
                // 30-minute minimum height.
                if (ChronoUnit.MINUTES.between(event.dateStart, event.dateEnd) > 30) {
                    inflaterEvent.findViewById<AppCompatTextView>(R.id.content).apply {
                        text = event.content
                    }
                } else {
                    inflaterEvent.findViewById<AppCompatTextView>(R.id.title).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        setPaddingRelative(0, 0, 0, 0)
                        maxLines = 1
                    }
                    // CardView holds its inner spacing as content padding, so that padding is
                    // halved instead of the view padding.
                    if (inflaterEvent is CardView) {
                        inflaterEvent.setContentPadding(inflaterEvent.contentPaddingLeft, inflaterEvent.contentPaddingTop / 2, inflaterEvent.contentPaddingRight, inflaterEvent.contentPaddingBottom / 2)
                    } else {
                        inflaterEvent.setPaddingRelative(inflaterEvent.paddingStart, inflaterEvent.paddingTop / 2, inflaterEvent.paddingEnd, inflaterEvent.paddingBottom / 2)
                    }
                }

                // Zero until eventsLayout has been laid out, which is why the width listener in
                // init calls setEvents again. With a width of 900 and 3 columns, each card is 300
                // wide and the third starts at 600.
                val parentWidth = eventsLayout.width
                val width = parentWidth / columns.size

                var height = Dp(getEventHeight(event.dateStart, event.dateEnd)).toPx().toInt()
                // getEventHeight never returns less than half a row, so this branch runs only when
                // the converted height rounds below one pixel.
                if (height < 1) {
                    val remainingHeight = eventsLayout.height - Dp(getEventTopOffset(event.dateStart)).toPx().toInt() - (heightHourPart / 2)
                    height = Dp(remainingHeight).toPx().toInt()
                }

                val params = RelativeLayout.LayoutParams(width, height)
                params.leftMargin += width * eventCount
                // With heightHourPart 60, an event at 10:00 gets 636 from getEventTopOffset,
                // lifted by 5 to 631 before conversion.
                params.topMargin = Dp(getEventTopOffset(event.dateStart) - 5).toPx().toInt()

                // This tag is how setEvents finds and removes the cards on the next call.
                inflaterEvent.tag = col[i]
                // The listener field is read at click time, so a listener set after drawing still
                // receives clicks, and the clicked view carries its model in its tag.
                inflaterEvent.setOnClickListener {
                    onCellClickListener?.onClick(it)
                }
                eventsLayout.addView(inflaterEvent, params)

                eventCount++
            }
        }
    }

    /**
     * Clips the event to dateReference by day of year, then converts the hour and minute
     * differences to dp, ignoring seconds. With heightHourPart 60, 9:15–10:45 gives 60 + 30 = 90,
     * while 9:00–9:10 gives 10 and is raised to the 30-minute height of 30, the same minimum
     * isEventsCollide uses.
     */
    private fun getEventHeight(startTime: LocalDateTime, endTime: LocalDateTime): Float {
        var adaptedStartTime = startTime
        var adaptedEndTime = endTime

        if (adaptedStartTime.dayOfYear < dateReference.dayOfYear) {
            adaptedStartTime = LocalDateTime.of(dateReference, LocalTime.MIN)
        }
        // LocalTime.MAX is 23:59 plus a fraction, so an event running past the day ends at 23
        // hours 59 minutes here.
        if (adaptedEndTime.dayOfYear > dateReference.dayOfYear) {
            adaptedEndTime = LocalDateTime.of(dateReference, LocalTime.MAX)
        }

        val height = ((adaptedEndTime.hour - adaptedStartTime.hour) * heightHourPart) +
                ((adaptedEndTime.minute - adaptedStartTime.minute).toFloat() * (heightHourPart / 60))

        val defaultTime = 30 * (heightHourPart / 60)
        return if (height > defaultTime) {
            height
        } else {
            defaultTime
        }
    }

    /**
     * Same mapping as getEventTopOffsetMin plus a tenth of a row, with events from an earlier day
     * of the year pinned to midnight of dateReference. With heightHourPart 60, 10:00 gives 600 + 0
     * + 30 + 6 = 636.
     */
    private fun getEventTopOffset(startTime: LocalDateTime): Float {
        var adaptedStartTime = startTime
        val rowsBefore = 0

        if (adaptedStartTime.dayOfYear < dateReference.dayOfYear) {
            adaptedStartTime = LocalDateTime.of(dateReference, LocalTime.MIN)
        }

        return (adaptedStartTime.hour * heightHourPart) +
                (adaptedStartTime.minute.toFloat() * (heightHourPart / 60)) +
                (heightHourPart / 2) -
                (rowsBefore * heightHourPart) +
                (heightHourPart / 2 / 5)
    }

    /**
     * Clickability lives only in clickableBool, and neither override calls super.
     */
    override fun isClickable(): Boolean {
        return this.clickableBool
    }

    override fun setClickable(clickable: Boolean) {
        this.clickableBool = clickable
    }

    companion object {
        const val TAG = "DayView2"
        /**
         * Upper bound used in both now-line checks against now.hour.
         */
        private const val HOURS_IN_DAY = 24
    }
}
