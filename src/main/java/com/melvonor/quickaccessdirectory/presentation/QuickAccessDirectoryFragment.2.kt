package com.melvonor.quickaccessdirectory.presentation

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.AppText
import com.melvonor.quickaccessdirectory.R
import com.melvonor.quickaccessdirectory.presentation.compose.directory.DirectoryScreen
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessDirectoryFragmentType
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessContactFragmentParameters
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessDirectoryFragmentParameters
import com.melvonor.quickaccessdirectory.presentation.viewmodels.QuickAccessDirectoryViewModel
import kotlinx.coroutines.launch

@Composable
private fun QuickAccessDirectoryScreen(
    context: Context,
    params: QuickAccessDirectoryFragmentParameters,
    contactParams: QuickAccessContactFragmentParameters,
    viewModel: QuickAccessDirectoryViewModel,
    navController: NavController,
    pagerState: PagerState
) {
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(),
        beyondBoundsPageCount = 1,
    ) {index ->
        val fragmentType = params.tabs[index]
        // The pager has one page per entry in params.tabs, in the same order as the tab row, so a
        // page index maps straight to its fragment type.
        when (fragmentType) {
            QuickAccessDirectoryFragmentType.CONTACT -> {
                val state = viewModel.quickAccessUiState.collectAsStateWithLifecycle().value
                QuickAccessContactScreen(
                    state = state,
                    params = contactParams,
                    onRefresh = remember {
                        {
                            viewModel.getQuickAccess(context, params.remoteConfigObject)
                        }
                    },
                    navController = navController
                )
            }
            QuickAccessDirectoryFragmentType.SEARCH -> {
                val bookmarks = viewModel.directoryBookmark.collectAsStateWithLifecycle().value
                DirectoryScreen(params, bookmarks, navController)
            }
        }
    }

}

@ExperimentalFoundationApi
@Composable
private fun QuickAccessDirectoryTabs(
    pagerState: PagerState,
    params: QuickAccessDirectoryFragmentParameters,
) {
    AppCard(
        modifier = Modifier.padding(
            start = Dimens.bigSpacing,
            end = Dimens.bigSpacing,
            top = Dimens.bigSpacing
        )) {
        // Captured once on first composition and not updated as the pager moves; the indicator and
        // each tab's selected flag read pagerState.currentPage directly, so they still follow
        // swipes.
        val tabIndex = remember {
            pagerState.currentPage
        }
        TabRow(
            selectedTabIndex = tabIndex,
            indicator = remember {
                @Composable { tabPositions: List<TabPosition> ->
                    if (pagerState.currentPage < tabPositions.count()) {
                        TabRowDefaults.Indicator(
                            Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        )
                    }

                }
            },
            divider = {}
        ) {
            val coroutineScope = rememberCoroutineScope()
            // Tab order must match params.tabs so that tapping tab i scrolls to the page showing
            // the same type.
            params.tabs.forEachIndexed { index, value ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // Runs in a coroutine because the scroll animation suspends; the scope
                            // is tied to the tab row and is cancelled when it leaves composition.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        AppText(
                            text =
                            when (value) {
                                QuickAccessDirectoryFragmentType.CONTACT -> stringResource(R.string.contact_label)
                                QuickAccessDirectoryFragmentType.SEARCH -> stringResource(R.string.directory_search)
                            },
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                )
            }
        }
    }
}
