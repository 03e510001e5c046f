package com.melvonor.gouvinb.dayview2.unit

import android.content.res.Resources
import com.melvonor.core.utils.unit.toPx as coreToPx

/**
 * The day view's lengths in dp: the same unit as the core's, re-exported under this package.
 */
typealias Dp = com.melvonor.core.utils.unit.Dp

/**
 * Calls the core's toPx, so both packages convert dp in the same way.
 */
fun Dp.toPx(): Float = coreToPx()

/** A length in pixels as a number of dp, with the system display density. */
fun Float.toDp(): Float = this / Resources.getSystem().displayMetrics.density
