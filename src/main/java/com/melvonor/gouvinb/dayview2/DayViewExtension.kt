/*
 * Reads the DayView2 XML attributes from the theme into the view's properties in one pass, with a
 * default for each attribute that is absent. The TypedArray is obtained, read field by field and
 * then recycled, so every read must come before the recycle call.
 */
package com.melvonor.gouvinb.dayview2

import android.graphics.Color
import android.util.AttributeSet

fun DayView2.setAttrs(attrs: AttributeSet?) {
    // Zero default style attribute and resource mean values come only from the passed attributes
    // and the theme. With null attrs only the theme applies; anything it lacks falls back to the
    // defaults below.
    val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DayView2, 0, 0)
    isShowNowLine = typedArray.getBoolean(R.styleable.DayView2_showNowLine, false)
    isClickable = typedArray.getBoolean(R.styleable.DayView2_isClickable, false)
    colorNowLine = typedArray.getColor(R.styleable.DayView2_colorNowLine, Color.RED)
    colorTextHour = typedArray.getColor(R.styleable.DayView2_colorTextHour, Color.BLACK)
    colorTextEventTitle = typedArray.getColor(R.styleable.DayView2_colorTextEventTitle, Color.WHITE)
    colorTextEventContent =
        typedArray.getColor(R.styleable.DayView2_colorTextEventContent, Color.WHITE)
    // getDimension converts the declared unit to pixels, but a default is returned as given, so
    // 32F for the hour part is raw pixels, not dp.
    columnGap = typedArray.getDimension(R.styleable.DayView2_columnGap, 0F)
    heightHourPart = typedArray.getDimension(R.styleable.DayView2_heightHourPart, 32F)
    paddingHour = typedArray.getDimension(R.styleable.DayView2_paddingHour, 0F)
    paddingStartHour = typedArray.getDimension(R.styleable.DayView2_paddingStartHour, 0F)
    paddingEndHour = typedArray.getDimension(R.styleable.DayView2_paddingEndHour, 0F)
    paddingEventTitle = typedArray.getDimension(R.styleable.DayView2_paddingEventTitle, 0F)
    paddingStartEventTitle = typedArray.getDimension(R.styleable.DayView2_paddingStartEventTitle, 0F)
    paddingTopEventTitle = typedArray.getDimension(R.styleable.DayView2_paddingTopEventTitle, 0F)
    paddingEndEventTitle = typedArray.getDimension(R.styleable.DayView2_paddingEndEventTitle, 0F)
    paddingBottomEventTitle = typedArray.getDimension(R.styleable.DayView2_paddingBottomEventTitle, 0F)
    paddingEventContent = typedArray.getDimension(R.styleable.DayView2_paddingEventContent, 0F)
    paddingStartEventContent = typedArray.getDimension(R.styleable.DayView2_paddingStartEventContent, 0F)
    paddingTopEventContent = typedArray.getDimension(R.styleable.DayView2_paddingTopEventContent, 0F)
    paddingEndEventContent = typedArray.getDimension(R.styleable.DayView2_paddingEndEventContent, 0F)
    paddingBottomEventContent = typedArray.getDimension(R.styleable.DayView2_paddingBottomEventContent, 0F)
    sizeNowLine = typedArray.getDimension(R.styleable.DayView2_sizeNowLine, 1F)
    sizeTextHour = typedArray.getDimension(R.styleable.DayView2_sizeTextHour, 12F)
    sizeTextEventTitle = typedArray.getDimension(R.styleable.DayView2_sizeTextEventTitle, 12F)
    sizeTextEventContent = typedArray.getDimension(R.styleable.DayView2_sizeTextEventContent, 12F)
    // Resource ids fall back to the library's own hour drawable and layouts when none is given.
    drawableHour = typedArray.getResourceId(R.styleable.DayView2_drawableHour, R.drawable.hour)
    layoutEvent = typedArray.getResourceId(R.styleable.DayView2_layoutEvent, R.layout.event)
    layoutTabDays = typedArray.getResourceId(R.styleable.DayView2_layoutTabDays, R.layout.tab_one_day)
    visibleDayCount = typedArray.getInt(R.styleable.DayView2_visibleDayCount, 1)
    // Recycling hands the array back for reuse, so it must not be read after this line.
    typedArray.recycle()
}
