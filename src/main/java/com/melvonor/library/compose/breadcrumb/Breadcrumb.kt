/*
 * Draws a horizontal, scrollable trail of clickable breadcrumb chips. Each chip is clipped to a
 * shape that BreadcrumbUtils builds from the screen density and the arrow size. Whenever the item
 * list changes, the row animates to the last entry, which is drawn with inverted colors to mark it
 * as current. Colors switch between a fixed dark surface and theme colors, depending on system
 * dark mode.
 */
package com.melvonor.library.compose.breadcrumb

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melvonor.library.compose.DevicePreviews
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.extended.AppTextLabelLarge

/**
 * In dark theme, this fixed color fills the row background and every non-current chip.
 */
@Deprecated("Replace this as soon as we update to compose 1.6.0")
val SurfaceContainerDark = Color(0xFF1F1F1F)

/**
 * The caller owns the LazyListState, so the scroll position outlives recomposition. onItemClick
 * receives the tapped item, including the current one.
 */
@Composable
fun Breadcrumb(
    items: List<BreadcrumbItem>,
    state: LazyListState,
    arrowSize: Dp = 14.dp,
    onItemClick: (BreadcrumbItem) -> Unit,
) {
    val density = LocalDensity.current
    val shape = BreadcrumbUtils.getShape(density, arrowSize)

    // Keep the last (current) item in view whenever the path changes
    LaunchedEffect(items) {
        // This guard skips an empty list, which has no index to scroll to. With three items, the
        // row scrolls to index 2.
        if (items.isNotEmpty()) {
            state.animateScrollToItem(items.size - 1)
        }
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (isSystemInDarkTheme()) SurfaceContainerDark
                else MaterialTheme.colorScheme.primary
            ),
        state = state,
        contentPadding = PaddingValues(horizontal = Dimens.normalSpacing),
        horizontalArrangement = Arrangement.spacedBy(space = Dimens.normalSpacing),
    ) {
        // An item counts as current when its id equals the last item's id. Any earlier item that
        // shares that id is highlighted as well.
        items(items) { item ->
            // The last item is highlighted with inverted colors
            Surface(
                onClick = { onItemClick(item) },
                shape = shape,
                color =
                if (isSystemInDarkTheme()) {
                    // Non-current chips use the same color as the row background. In dark theme,
                    // the current chip uses primary while the rest use the dark surface. In light
                    // theme, the current chip uses surface while the rest use primary.
                    if (items.last().id == item.id) MaterialTheme.colorScheme.primary
                    else SurfaceContainerDark
                } else {
                    if (items.last().id == item.id) MaterialTheme.colorScheme.surface
                    else MaterialTheme.colorScheme.primary
                },
                contentColor = if (isSystemInDarkTheme()) {
                    if (items.last().id == item.id) MaterialTheme.colorScheme.onPrimary
                    else MaterialTheme.colorScheme.onSurface
                } else {
                    if (items.last().id == item.id) MaterialTheme.colorScheme.onSurface
                    else MaterialTheme.colorScheme.onPrimary
                },
            ) {
                Row {
                    // The chip's width is semiBigSpacing, plus smallestSpacing, plus the text,
                    // plus smallestSpacing, plus bigSpacing.
                    Spacer(
                        modifier = Modifier
                            .width(Dimens.semiBigSpacing)
                    )
                    // The text color is set explicitly to the same value as the chip's
                    // contentColor. maxLines keeps long titles on one line.
                    AppTextLabelLarge(
                        text = item.title,
                        modifier = Modifier
                            .padding(
                                horizontal = Dimens.smallestSpacing,
                                vertical = Dimens.smallSpacing,
                            ),
                        color =
                        if (isSystemInDarkTheme()) {
                            if (items.last().id == item.id) MaterialTheme.colorScheme.onPrimary
                            else MaterialTheme.colorScheme.onSurface
                        } else {
                            if (items.last().id == item.id) MaterialTheme.colorScheme.onSurface
                            else MaterialTheme.colorScheme.onPrimary
                        },
                        maxLines = 1,
                    )
                    Spacer(
                        modifier = Modifier
                            .width(Dimens.bigSpacing)
                    )
                }
            }
        }
    }
}

@DevicePreviews
@Composable
fun BreadcrumbPreview() {
    // In this preview, the second item is the last one, so it is shown as current. Its long title
    // shows how single-line text behaves.
    Breadcrumb(
        items = listOf(
            BreadcrumbItem(id = "1", title = "Item 1"),
            BreadcrumbItem(id = "2", title = "Item longer than the other"),
        ),
        onItemClick = {},
        state = rememberLazyListState(),
    )
}
