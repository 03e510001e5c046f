/*
 * Keeps one composable lambda in an object field, created once, so each read of it returns the
 * same function instance.
 */
package com.melvonor.quickaccessdirectory.presentation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object `ComposableSingletons$BaseDirectoryDetailsFragmentKt` {
    /**
     * Draws the rounded add icon tinted with the theme's primary color, with no content
     * description.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
