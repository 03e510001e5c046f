/*
 * Fixed dp spacing steps, from 2 to 64, used for gaps and padding across these cards.
 */
package com.melvonor.library.compose

import androidx.compose.ui.unit.dp

object Dimens {
    val smallestSpacing = 2.dp
    val smallSpacing = 4.dp
    val semiSmallSpacing = 6.dp
    val normalSpacing = 8.dp
    val semiBigSpacing = 12.dp
    val bigSpacing = 16.dp
    val biggerSpacing = 32.dp
    val biggestSpacing = 64.dp
}
