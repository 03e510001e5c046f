/*
 * Draws a row of small dots offset from a calendar day's number on days that have events. The
 * calendar passes each cell to decorate, which looks up the cell's date in the event counts given
 * at construction. Days with no matching entry get nothing drawn.
 */
package com.melvonor.planning.presentation.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import androidx.core.graphics.TypefaceCompat

import com.melvonor.gouvinb.calendarview2.CalendarCellDecorator
import com.melvonor.planning.presentation.models.CalendarViewEventCountUi

import java.time.LocalDate
import kotlin.math.min

class DottedCalendarCellDecorator(
    private val calendarView2Events: List<CalendarViewEventCountUi>,
    private val context: Context,
    private val maxDotCount: Int = 4
) : CalendarCellDecorator {
    override fun decorate(
        canvas: Canvas,
        dayTextColor: Int,
        dayTextPaint: TextPaint,
        dayTextPosX: Int,
        dayTextPosY: Int,
        currentDay: LocalDate
    ) {

        // Half of ascent plus descent. Ascent is negative, so with ascent -30 and descent 8 this
        // is -11, and the dots are drawn 49.5 px from the day text's y.
        val offset = (dayTextPaint.ascent() + dayTextPaint.descent()) / 2f

        val smallBallTextPaint = TextPaint().apply {
            color = dayTextColor
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = dayTextPaint.textSize * 1.5f
            typeface = TypefaceCompat.create(context, Typeface.DEFAULT, 1000, false)
        }

        // Only the first entry with this date is used. A count of 7 with maxDotCount 4 draws four
        // dots, and take(4) keeps at most four even when maxDotCount is larger.
        calendarView2Events.firstOrNull { day -> currentDay == day.date }?.run {
            canvas.drawText(
                "∙".repeat(min(count, maxDotCount)).take(4),
                dayTextPosX.toFloat(),
                dayTextPosY - offset * 4.5f,
                smallBallTextPaint
            )
        }
    }
}
