/*
 * Draws one month as a title, a row of narrow week-day names starting at firstDayOfWeek, and a
 * grid of seven columns with up to six rows of days, and turns taps on in-range days into
 * onDayClickListener calls. setMonthParams supplies the month, the selection, the range and the
 * decorator, and setting style loads the paints. onSizeChanged works out the cell width and row
 * height from the real size. drawDays and getDayAt both use those values and firstDayColumn, so a
 * tap hits the cell where that number is drawn. Each day's text colour is chosen once and also
 * passed to the cell decorator.
 */
package com.melvonor.gouvinb.calendarview2.internal.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StyleRes
import com.melvonor.gouvinb.calendarview2.CalendarCellDecorator
import com.melvonor.gouvinb.calendarview2.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * One month page: the month title, the row of week days, then the days in a grid of up to six
 * weeks. Today's number is in the highlight colour, the selected day sits on a filled circle, days
 * out of the range are faded and cannot be tapped.
 */
internal class SimpleMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * It is called only on ACTION_UP over a day inside the range.
     */
    var onDayClickListener: OnDayClickListener? = null

    var style: MonthViewStyle? = null
        set(value) {
            field = value
            // A null style leaves the paints as they are.
            value ?: return
            monthPaint.applyTextAppearance(value.monthTextAppearance)
            monthPaint.color = value.headerTextColor
            dayOfWeekPaint.applyTextAppearance(value.dayOfWeekTextAppearance)
            dayPaint.applyTextAppearance(value.dayTextAppearance)
            // drawDays overwrites dayPaint.color for each day, so the base colour from the text
            // appearance is saved here first.
            dayTextColor = dayPaint.color
            selectorPaint.color = value.daySelectorColor
            invalidate()
        }

    private val monthPaint = textPaint()
    private val dayOfWeekPaint = textPaint()
    private val dayPaint = textPaint()
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.style = Paint.Style.FILL }
    private var dayTextColor = Color.BLACK

    private val monthHeight = resources.getDimensionPixelSize(R.dimen.date_picker_month_height)
    private val dayOfWeekHeight = resources.getDimensionPixelSize(R.dimen.date_picker_day_of_week_height)
    private val desiredDayHeight = resources.getDimensionPixelSize(R.dimen.date_picker_day_height)
    private val desiredCellWidth = resources.getDimensionPixelSize(R.dimen.date_picker_day_width)
    private val selectorRadius = resources.getDimensionPixelSize(R.dimen.date_picker_day_selector_radius)

    private var month: YearMonth = YearMonth.now()
    private var selectedDay: LocalDate? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    /**
     * Until setMonthParams runs, the page shows the current month with no selection, and this
     * MIN..MAX range leaves every day enabled.
     */
    private var minDate: LocalDate = LocalDate.MIN
    private var maxDate: LocalDate = LocalDate.MAX
    private var cellDecorator: CalendarCellDecorator? = null

    /**
     * These hold the desired sizes until onSizeChanged gives the real ones.
     */
    private var cellWidth = desiredCellWidth
    private var dayHeight = desiredDayHeight

    /** Column of the month's first day. */
    private val firstDayColumn get() = (month.atDay(1).dayOfWeek.value - firstDayOfWeek.value + DAYS_IN_WEEK) % DAYS_IN_WEEK

    fun setMonthParams(
        month: YearMonth,
        selectedDay: LocalDate?,
        firstDayOfWeek: DayOfWeek,
        minDate: LocalDate,
        maxDate: LocalDate,
        cellDecorator: CalendarCellDecorator?,
    ) {
        this.month = month
        this.selectedDay = selectedDay
        this.firstDayOfWeek = firstDayOfWeek
        this.minDate = minDate
        this.maxDate = maxDate
        this.cellDecorator = cellDecorator
        // Accessibility services read the month in the same format as the drawn title.
        contentDescription = month.format(MONTH_FORMAT.withLocale(Locale.getDefault()))
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted size is seven cells wide, and the title, the week-day row and six day rows
        // high, plus padding.
        val width = desiredCellWidth * DAYS_IN_WEEK + paddingLeft + paddingRight
        val height = monthHeight + dayOfWeekHeight + desiredDayHeight * MAX_WEEKS_IN_MONTH + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Integer division leaves the remainder unused. A width of 1000 with no padding gives 142
        // px per cell, with 6 px left at the right.
        cellWidth = (w - paddingLeft - paddingRight) / DAYS_IN_WEEK
        // This keeps the row height at least 1 px, even when the view is shorter than the title
        // and the week-day row.
        dayHeight = ((h - paddingTop - paddingBottom - monthHeight - dayOfWeekHeight) / MAX_WEEKS_IN_MONTH)
            .coerceAtLeast(1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The translate is undone by restore, so the padding offset does not carry over to later
        // drawing.
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        drawMonth(canvas)
        drawDaysOfWeek(canvas)
        drawDays(canvas)
        canvas.restore()
    }

    private fun drawMonth(canvas: Canvas) {
        val title = month.format(MONTH_FORMAT.withLocale(Locale.getDefault()))
        // The text is centre-aligned, so x is the middle of the grid.
        val x = cellWidth * DAYS_IN_WEEK / 2f
        // ascent is negative, so the baseline falls below the middle. With an ascent of -30 and a
        // descent of 8, the half is -11, so the baseline sits 11 px below the middle.
        canvas.drawText(title, x, monthHeight / 2f - monthPaint.halfLineHeight(), monthPaint)
    }

    private fun drawDaysOfWeek(canvas: Canvas) {
        val y = monthHeight + dayOfWeekHeight / 2f - dayOfWeekPaint.halfLineHeight()
        for (column in 0 until DAYS_IN_WEEK) {
            // plus wraps around the week. With SUNDAY first, column 1 is MONDAY.
            val label = firstDayOfWeek.plus(column.toLong()).getDisplayName(TextStyle.NARROW, Locale.getDefault())
            canvas.drawText(label, cellWidth * column + cellWidth / 2f, y, dayOfWeekPaint)
        }
    }

    private fun drawDays(canvas: Canvas) {
        // Today is read once for each draw.
        val today = LocalDate.now()
        val top = monthHeight + dayOfWeekHeight
        for (dayOfMonth in 1..month.lengthOfMonth()) {
            // If the month starts on a Wednesday and Monday comes first, firstDayColumn is (3 - 1
            // + 7) % 7 = 2. Day 1 is then cell 2 (row 0, column 2) and day 6 is cell 7 (row 1,
            // column 0).
            val cell = firstDayColumn + dayOfMonth - 1
            val centerX = cellWidth * (cell % DAYS_IN_WEEK) + cellWidth / 2
            val centerY = top + dayHeight * (cell / DAYS_IN_WEEK) + dayHeight / 2
            val day = month.atDay(dayOfMonth)
            val isSelected = day == selectedDay
            if (isSelected) {
                canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), selectorRadius.toFloat(), selectorPaint)
            }
            // A selection outranks being out of range, which outranks being today.
            val color = when {
                isSelected -> style?.daySelectorTextColor ?: dayTextColor
                // This keeps the RGB and replaces the alpha, so 0xFF212121 becomes 0x61212121.
                !isEnabled(day) -> (dayTextColor and 0x00FFFFFF) or (DISABLED_ALPHA shl 24)
                day == today -> style?.dayHighlightColor ?: dayTextColor
                else -> dayTextColor
            }
            dayPaint.color = color
            // The baseline is cut to an Int because the decorator takes integer positions.
            val baseline = (centerY - dayPaint.halfLineHeight()).toInt()
            canvas.drawText(dayOfMonth.toString(), centerX.toFloat(), baseline.toFloat(), dayPaint)
            // It is drawn after the number, with the same colour and paint and the cell's centre
            // and baseline, so extras line up with the digit.
            cellDecorator?.decorate(canvas, color, dayPaint, centerX, baseline, day)
        }
    }

    /**
     * Both ends of the range are enabled.
     */
    private fun isEnabled(day: LocalDate) = day in minDate..maxDate

    /** The day under a touch point, or null outside the day grid. */
    private fun getDayAt(x: Float, y: Float): LocalDate? {
        // These coordinates are relative to the grid, with the padding, the title and the week-day
        // row taken off.
        val gridX = x - paddingLeft
        val gridY = y - paddingTop - monthHeight - dayOfWeekHeight
        if (gridX < 0 || gridY < 0 || gridX >= cellWidth * DAYS_IN_WEEK) return null
        // This is row * 7 + column. With cells of 100 by 80 px, a tap at (250, 170) is row 2 and
        // column 2, so cell 16. With firstDayColumn 2, that is day 15.
        val cell = (gridY / dayHeight).toInt() * DAYS_IN_WEEK + (gridX / cellWidth).toInt()
        val dayOfMonth = cell - firstDayColumn + 1
        // Cells before the 1st or after the last day, including rows below the month, give null.
        return if (dayOfMonth in 1..month.lengthOfMonth()) month.atDay(dayOfMonth) else null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val day = getDayAt(event.x, event.y)
        when (event.action) {
            // Returning false here means no more events of this gesture reach the view, so a press
            // on an empty or disabled cell can never become a click.
            MotionEvent.ACTION_DOWN -> return day != null && isEnabled(day)
            // The day is looked up again at the release point, so a press that ends on another
            // enabled day selects that day.
            MotionEvent.ACTION_UP -> if (day != null && isEnabled(day)) {
                onDayClickListener?.onDayClick(this, day)
            }
        }
        // Moves, cancels and other actions are consumed.
        return true
    }

    /**
     * Centred text lets every x passed to drawText be the centre of a cell.
     */
    private fun textPaint() = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /** Half of the text's height above its baseline, for centring it on a line. */
    private fun Paint.halfLineHeight() = (ascent() + descent()) / 2f

    private fun TextPaint.applyTextAppearance(@StyleRes resId: Int) {
        // Index 0 is textSize and 1 is textColor, in the order of TEXT_APPEARANCE_ATTRS. An
        // attribute the appearance lacks keeps the paint's current value.
        val a = context.obtainStyledAttributes(resId, TEXT_APPEARANCE_ATTRS)
        textSize = a.getDimension(0, textSize)
        color = a.getColor(1, color)
        a.recycle()
    }

    companion object {
        private const val DAYS_IN_WEEK = 7
        private const val MAX_WEEKS_IN_MONTH = 6
        private const val DISABLED_ALPHA = 0x61
        /**
         * LLLL is the full standalone month name and yyyy is the year. The locale is applied when
         * the title is drawn.
         */
        private val MONTH_FORMAT = DateTimeFormatter.ofPattern("LLLL yyyy")

        /** textSize and textColor, in ascending attribute order as obtainStyledAttributes wants. */
        private val TEXT_APPEARANCE_ATTRS = intArrayOf(android.R.attr.textSize, android.R.attr.textColor)

        /** Height of a month page, with the top padding the page layout gives it. */
        fun getPreferredHeight(resources: Resources): Int =
            resources.getDimensionPixelSize(R.dimen.date_picker_month_height) +
                resources.getDimensionPixelSize(R.dimen.date_picker_day_of_week_height) +
                resources.getDimensionPixelSize(R.dimen.date_picker_day_height) * MAX_WEEKS_IN_MONTH +
                resources.getDimensionPixelSize(R.dimen.day_picker_padding_top)
    }
}
