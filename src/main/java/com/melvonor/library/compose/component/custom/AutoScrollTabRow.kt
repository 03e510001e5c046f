/*
 * Draws a tab row whose selected tab and indicator follow a pager's current page. It uses a
 * scrollable row or a fixed-width row depending on minItemToScroll. Both rows have no divider.
 */
package com.melvonor.library.compose.component.custom

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Only a minItemToScroll above 3 gives ScrollableTabRow, so 4 scrolls, while the default 3 gives a
 * fixed TabRow.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AutoScrollTabRow(
    pagerState: PagerState,
    minItemToScroll: Int = 3,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        if (pagerState.currentPage < tabPositions.size) {
            // The size check above skips the indicator when the page has no matching tab, such as
            // page 4 with only three tabs.
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(
                    tabPositions[pagerState.currentPage]
                )
            )
        }
    },
    tabs: @Composable () -> Unit,
) {
    // selectedTabIndex follows the pager's current page.
    if (minItemToScroll>3) ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        indicator = indicator,
        divider = {},
        tabs = tabs
    ) else TabRow(
        selectedTabIndex = pagerState.currentPage,
        indicator = indicator,
        divider = {},
        tabs = tabs
    )
}
