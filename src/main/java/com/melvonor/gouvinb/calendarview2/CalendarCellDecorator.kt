package com.melvonor.gouvinb.calendarview2

import android.graphics.Canvas
import android.text.TextPaint
import java.time.LocalDate

/**
 * Draws extra marks in a day cell of the calendar, after its day number is drawn.
 */
interface CalendarCellDecorator {
    /**
     * @param canvas the month's canvas
     * @param dayTextColor the colour the day number was drawn with
     * @param dayTextPaint the paint the day number was drawn with
     * @param dayTextPosX the horizontal centre of the day number
     * @param dayTextPosY the baseline of the day number
     * @param currentDay the day of the cell
     */
    fun decorate(
        canvas: Canvas,
        dayTextColor: Int,
        dayTextPaint: TextPaint,
        dayTextPosX: Int,
        dayTextPosY: Int,
        currentDay: LocalDate
    )
}
