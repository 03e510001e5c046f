package com.melvonor.library.compose.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Material 3 card; with [onClick] the whole card is clickable, without it the card is static.
 */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Two calls are needed because the clickable Card overload takes a non-null onClick.
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier, content = content)
    } else {
        Card(modifier = modifier, content = content)
    }
}
