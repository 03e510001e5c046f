package com.melvonor.core.utils.unit

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * A length in density-independent pixels, converted with the system display density.
 */
@JvmInline
value class Dp(val value: Float) {
    /**
     * Takes any number, so both Dp(8) and Dp(1.5) work.
     */
    constructor(value: Number) : this(value.toFloat())

    /**
     * Float division, so Dp(10) / 4 is Dp(2.5).
     */
    operator fun div(other: Int): Dp = Dp(value / other)
}

/**
 * Uses the system resources' density, not a Context's. At density 3.0, 8 dp gives 24 px.
 */
fun Dp.toPx(): Float = value * Resources.getSystem().displayMetrics.density

/**
 * Rounds to the nearest pixel: 10.5 px becomes 11.
 */
fun Dp.roundToPx(): Int = toPx().roundToInt()
