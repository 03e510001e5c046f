/*
 * Reads its styleable attributes once and turns them into a MonthViewStyle, a first day of week
 * and a date range. It hands all three to a single DayPickerView child, which does the paging and
 * drawing. Day taps from the picker are forwarded to the listener with this view as the source.
 * The public properties read through to the picker, and the range setters keep minDate not after
 * maxDate by moving the other end.
 */
package com.melvonor.gouvinb.calendarview2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.color.MaterialColors
import com.melvonor.gouvinb.calendarview2.internal.view.DayPickerView
import com.melvonor.gouvinb.calendarview2.internal.view.MonthViewStyle
import com.melvonor.gouvinb.calendarview2.internal.view.OnDayPickerViewSelectedListener
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * A month calendar: one page per month between [minDate] and [maxDate], swiped or turned with the
 * previous/next buttons; a tap selects a day and calls the [OnDateChangeListener]. Each day cell
 * is handed to the [cellDecorator] once drawn.
 *
 * XML attributes (styleable CalendarView2): android:firstDayOfWeek (java.util.Calendar value),
 * android:minDate / android:maxDate (MM/dd/yyyy), android:headerMonthTextAppearance,
 * android:weekDayTextAppearance, android:dateTextAppearance, headerTextColor, daySelectorColor,
 * daySelectorTextColor, dayHighlightColor (today).
 */
class CalendarView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.calendarViewStyle,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Called when the user selects a day. */
    fun interface OnDateChangeListener {
        fun onSelectedDayChange(view: CalendarView2, date: LocalDate)
    }

    private val dayPickerView: DayPickerView
    private var onDateChangeListener: OnDateChangeListener? = null

    init {
        // The defaults come from the calendarViewStyle theme attribute, with no fallback style
        // resource.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView2, defStyleAttr, 0)
        val calendarFirstDay = a.getInt(R.styleable.CalendarView2_android_firstDayOfWeek, 0)
        // A missing value, or one not in MM/dd/yyyy form, falls back to the default bounds.
        val min = parseDate(a.getString(R.styleable.CalendarView2_android_minDate)) ?: DEFAULT_MIN_DATE
        val max = parseDate(a.getString(R.styleable.CalendarView2_android_maxDate)) ?: DEFAULT_MAX_DATE
        // Each text appearance falls back to the Material calendar style. Each colour falls back
        // to the theme's Material colour attribute, then to a fixed ARGB value if the theme lacks
        // that attribute.
        val style = MonthViewStyle(
            monthTextAppearance = a.getResourceId(
                R.styleable.CalendarView2_android_headerMonthTextAppearance,
                R.style.TextAppearance_Material_Widget_Calendar_Month,
            ),
            dayOfWeekTextAppearance = a.getResourceId(
                R.styleable.CalendarView2_android_weekDayTextAppearance,
                R.style.TextAppearance_Material_Widget_Calendar_DayOfWeek,
            ),
            dayTextAppearance = a.getResourceId(
                R.styleable.CalendarView2_android_dateTextAppearance,
                R.style.TextAppearance_Material_Widget_Calendar_Day,
            ),
            headerTextColor = a.getColor(
                R.styleable.CalendarView2_headerTextColor,
                themeColor(com.google.android.material.R.attr.colorOnSurface, 0xFF000000.toInt()),
            ),
            daySelectorColor = a.getColor(
                R.styleable.CalendarView2_daySelectorColor,
                themeColor(com.google.android.material.R.attr.colorPrimary, 0xFF1E4D8C.toInt()),
            ),
            daySelectorTextColor = a.getColor(
                R.styleable.CalendarView2_daySelectorTextColor,
                themeColor(com.google.android.material.R.attr.colorOnPrimary, 0xFFFFFFFF.toInt()),
            ),
            dayHighlightColor = a.getColor(
                R.styleable.CalendarView2_dayHighlightColor,
                themeColor(com.google.android.material.R.attr.colorSecondary, 0xFFB3261E.toInt()),
            ),
        )
        // Recycled after the last read; the TypedArray must not be used afterwards.
        a.recycle()

        // java.util.Calendar counts SUNDAY = 1 .. SATURDAY = 7; 0 (unset) follows the locale
        val firstDay = if (calendarFirstDay in 1..7) {
            // Calendar.MONDAY = 2 gives (2 + 5) % 7 + 1 = 1, which is MONDAY. SUNDAY = 1 gives 6 %
            // 7 + 1 = 7, which is SUNDAY.
            DayOfWeek.of((calendarFirstDay + 5) % 7 + 1)
        } else {
            // Any value outside 1..7 also takes the locale's first day, not only the unset 0.
            WeekFields.of(Locale.getDefault()).firstDayOfWeek
        }
        dayPickerView = DayPickerView(context, style, firstDay, min, max)
        dayPickerView.onDaySelectedListener = object : OnDayPickerViewSelectedListener {
            // The listener is read at tap time, so it can be changed at any moment; with none set,
            // the tap is only shown in the picker.
            override fun onDaySelected(view: DayPickerView, day: LocalDate) {
                onDateChangeListener?.onSelectedDayChange(this@CalendarView2, day)
            }
        }
        // The picker fills the width and sizes its own height.
        addView(dayPickerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The selected day; setting it shows its month. */
    var date: LocalDate
        get() = dayPickerView.selectedDay
        set(value) = setDate(value, false)

    /** Selects [date] and shows its month, scrolling there when [animate]. */
    fun setDate(date: LocalDate, animate: Boolean) {
        dayPickerView.setDate(date, animate)
    }

    var minDate: LocalDate
        get() = dayPickerView.minDate
        set(value) = dayPickerView.setRange(value, maxOf(value, dayPickerView.maxDate))

    var maxDate: LocalDate
        get() = dayPickerView.maxDate
        set(value) = dayPickerView.setRange(minOf(value, dayPickerView.minDate), value)

    var firstDayOfWeek: DayOfWeek
        get() = dayPickerView.firstDayOfWeek
        set(value) {
            dayPickerView.firstDayOfWeek = value
        }

    /** Draws extra marks in each day cell; setting it redraws the months. */
    var cellDecorator: CalendarCellDecorator?
        get() = dayPickerView.cellDecorator
        set(value) {
            dayPickerView.cellDecorator = value
        }

    fun setOnDateChangeListener(listener: OnDateChangeListener?) {
        onDateChangeListener = listener
    }

    /**
     * Returns the given default when the theme does not resolve the attribute.
     */
    private fun themeColor(attr: Int, default: Int) = MaterialColors.getColor(context, attr, default)

    /**
     * Null and unparsable text both give null, so the caller uses its default date.
     */
    private fun parseDate(value: String?): LocalDate? = value?.let {
        try {
            LocalDate.parse(it, DATE_FORMAT)
        } catch (e: DateTimeParseException) {
            null
        }
    }

    companion object {
        /**
         * Fixed to Locale.US, so parsing the XML dates does not depend on the device locale.
         */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)
        private val DEFAULT_MIN_DATE: LocalDate = LocalDate.of(1900, 1, 1)
        private val DEFAULT_MAX_DATE: LocalDate = LocalDate.of(2100, 12, 31)
    }
}
