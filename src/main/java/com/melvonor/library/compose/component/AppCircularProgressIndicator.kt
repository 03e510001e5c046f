/*
 * Wraps the Material 3 CircularProgressIndicator; with no progress value it spins indefinitely,
 * sized and placed by the given modifier.
 */
package com.melvonor.library.compose.component

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Material 3 indeterminate circular progress indicator.
 */
@Composable
fun AppCircularProgressIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier)
}
