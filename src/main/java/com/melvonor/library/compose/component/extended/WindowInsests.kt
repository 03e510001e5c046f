package com.melvonor.library.compose.component.extended

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Returns a new [WindowInsets] with the given insets.
 *
 * @param horizontal Value of left and right
 * @param vertical Value of top and bottom
 */
fun AppWindowInsets(
    horizontal: Dp = 0.dp,
    vertical: Dp = 0.dp,
): WindowInsets = WindowInsets(
    left = horizontal,
    top = vertical,
    right = horizontal,
    bottom = vertical,
)

/**
 * Returns a new [WindowInsets] with the given inset.
 *
 * @param inset Value of left, right, top and bottom
 */
fun AppWindowInsets(
    inset: Dp = 0.dp,
): WindowInsets = AppWindowInsets(
    horizontal = inset,
    vertical = inset,
)

/**
 * Returns a new [WindowInsets] with the given insets.
 *
 * @param horizontal Value of left and right
 * @param vertical Value of top and bottom
 */
fun AppWindowInsets(
    horizontal: Int = 0,
    vertical: Int = 0,
): WindowInsets = WindowInsets(
    left = horizontal,
    top = vertical,
    right = horizontal,
    bottom = vertical,
)

/**
 * Returns a new [WindowInsets] with the given inset.
 *
 * @param inset Value of left, right, top and bottom
 */
fun AppWindowInsets(
    inset: Int = 0,
): WindowInsets = AppWindowInsets(
    horizontal = inset,
    vertical = inset,
)
