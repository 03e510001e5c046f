/*
 * Wraps the Material 3 HorizontalDivider, passing only the modifier, so thickness and color come
 * from its defaults.
 */
package com.melvonor.library.compose.component

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Material 3 horizontal divider.
 */
@Composable
fun AppDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier)
}
