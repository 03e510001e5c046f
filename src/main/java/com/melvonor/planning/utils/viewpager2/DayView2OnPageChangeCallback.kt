package com.melvonor.planning.utils.viewpager2

import androidx.viewpager2.widget.ViewPager2
import com.melvonor.gouvinb.dayview2.DayView2ViewPagerUi
import com.melvonor.gouvinb.dayview2.ranges.LocalDateRange

/**
 * With no argument, the callback holds a DayView2ViewPagerUi built from NOW_RANGE and an empty
 * list. It is created once per callback instance, and that same object is passed to every event.
 */
abstract class DayView2OnPageChangeCallback(
    private val dayView2ViewpagerUis: DayView2ViewPagerUi = DayView2ViewPagerUi(
        LocalDateRange.NOW_RANGE,
        emptyList()
    )
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Each framework callback is forwarded to the overload that also receives the stored
        // DayView2ViewPagerUi. Subclasses override those overloads rather than these.
        onPageScrolled(
            dayView2ViewpagerUis = dayView2ViewpagerUis,
            position = position,
            positionOffset = positionOffset,
            positionOffsetPixels = positionOffsetPixels
        )
    }

    override fun onPageSelected(position: Int) {
        onPageSelected(
            dayView2ViewpagerUis = dayView2ViewpagerUis,
            position = position
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged(dayView2ViewpagerUis = dayView2ViewpagerUis, state = state)
    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position Position index of the first page currently being displayed.
     * Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    open fun onPageScrolled(
        dayView2ViewpagerUis: DayView2ViewPagerUi,
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // This calls ViewPager2.OnPageChangeCallback's own method, not the overridden
        // single-argument one above, so there is no recursion.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    open fun onPageSelected(dayView2ViewpagerUis: DayView2ViewPagerUi, position: Int) {
        // This targets the superclass implementation directly. Calling onPageSelected(position)
        // here instead would re-enter the override and loop forever.
        super.onPageSelected(position)
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when a fake drag is started, when the pager is automatically
     * settling to the current page, or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager2.SCROLL_STATE_IDLE
     *
     * @see ViewPager2.SCROLL_STATE_DRAGGING
     *
     * @see ViewPager2.SCROLL_STATE_SETTLING
     */
    open fun onPageScrollStateChanged(dayView2ViewpagerUis: DayView2ViewPagerUi, state: Int) {
        // Like the other overloads, this defers to the base class to avoid re-entering this
        // class's forwarding override.
        super.onPageScrollStateChanged(state)
    }
}
