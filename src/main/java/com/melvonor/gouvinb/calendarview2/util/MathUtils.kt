package com.melvonor.gouvinb.calendarview2.util

/**
 * Math-related utilities.
 */
internal object MathUtils {
    /**
     * Constrains a value between a minimum and maximum value.
     *
     * @param amount the value to constrain
     * @param low the minimum bounds of the value
     * @param high the maximum bounds of the value
     * @return the constrained value
     */
    fun constrain(amount: Int, low: Int, high: Int): Int {
        // The low check wins first, so if low exceeds high the result is low when amount is below
        // it and otherwise min(amount, high). Example: constrain(15, 0, 10) gives 10.
        return if (amount < low) low else Math.min(amount, high)
    }

    /**
     * Constrains a value between a minimum and maximum value.
     *
     * @param amount the value to constrain
     * @param low the minimum bounds of the value
     * @param high the maximum bounds of the value
     * @return the constrained value
     */
    fun constrain(amount: Long, low: Long, high: Long): Long {
        // Same order as the Int overload: constrain(-5L, 0L, 10L) gives 0.
        return if (amount < low) low else Math.min(amount, high)
    }

    /**
     * Constrains a value between a minimum and maximum value.
     *
     * @param amount the value to constrain
     * @param low the minimum bounds of the value
     * @param high the maximum bounds of the value
     * @return the constrained value
     */
    fun constrain(amount: Float, low: Float, high: Float): Float {
        // A NaN amount fails the low comparison, and Math.min returns NaN for it, so NaN passes
        // through.
        return if (amount < low) low else Math.min(amount, high)
    }
}
