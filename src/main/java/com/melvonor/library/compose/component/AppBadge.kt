/*
 * Passes its arguments straight to the Material 3 Badge, with backgroundColor used as
 * containerColor.
 */
package com.melvonor.library.compose.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgeDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Material 3 badge: a small dot without [content], a pill holding the content otherwise.
 */
@Composable
fun AppBadge(
    modifier: Modifier = Modifier,
    backgroundColor: Color = BadgeDefaults.containerColor,
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable (RowScope.() -> Unit)? = null,
) {
    // The default contentColor comes from contentColorFor. It gives the theme's matching content
    // color when backgroundColor is a theme color and otherwise falls back to the current content
    // color.
    Badge(
        modifier = modifier,
        containerColor = backgroundColor,
        contentColor = contentColor,
        content = content,
    )
}
