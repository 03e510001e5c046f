/*
 * Hosts a Compose UI inside a fragment that pages horizontally between a quick-access contact
 * screen and a directory search screen, chosen by the tab list in the navigation arguments. The
 * arguments are parsed lazily and also feed the factory of an activity-scoped view model, so the
 * arguments must be present before the view model is first read. One PagerState is shared by the
 * tab row and the pager: tapping a tab animates the pager, and swiping moves the indicator. Each
 * page picks its screen from the tab type at its index and collects view model flows only while
 * the lifecycle allows.
 */
package com.melvonor.quickaccessdirectory.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.melvonor.library.compose.AppTheme
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.AppText
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.quickaccessdirectory.R
import com.melvonor.quickaccessdirectory.presentation.compose.directory.DirectoryScreen
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessDirectoryFragmentType
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessDirectoryFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessContactFragmentParameters
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessDirectoryFragmentParameters
import com.melvonor.quickaccessdirectory.presentation.viewmodels.QuickAccessDirectoryViewModel
import com.melvonor.quickaccessdirectory.presentation.viewmodels.factories.QuickAccessDirectoryViewModelFactory
import kotlinx.coroutines.launch

class QuickAccessDirectoryFragment : Fragment() {

    /**
     * Parsed on first access rather than at construction, because requireArguments throws if the
     * fragment has no arguments bundle yet.
     */
    val args: QuickAccessDirectoryFragmentParameters by lazy {
        QuickAccessDirectoryFragmentNavigator.getParams(requireArguments())
    }

    /**
     * Scoped to the activity, so the factory lambda runs only when the activity has no such view
     * model yet. Any later fragment in the same activity reuses that instance, built from
     * whichever arguments came first.
     */
    val viewModel: QuickAccessDirectoryViewModel by activityViewModels {
        QuickAccessDirectoryViewModelFactory(
            requireContext(),
            args.remoteConfigObject,
            args.remoteConfigDirectoryObject,
            RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository
        )
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the UI is torn
            // down with the view even while the fragment instance lives on in the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val context = LocalContext.current
                val direction = LocalLayoutDirection.current
                AppTheme(context = context, layoutDirection = direction) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Holds the arguments in state once per composition, so the pager, tabs
                        // and screens all read one consistent copy.
                        val params = remember { mutableStateOf(args) }
                        val contactFragmentParameters = remember {
                            // Derived once from the initial parameters. Because remember has no
                            // key, it does not recompute if params.value changes later.
                            mutableStateOf(params.value.toQuickAccessContactFragmentParameters())
                        }
                        // The page count follows the tab list; for example, tabs [CONTACT, SEARCH]
                        // give two pages.
                        val pagerState = rememberPagerState(pageCount = { params.value.tabs.size })
                        val displayQuickAccessDirectoryTabs = remember {
                            // The tab row is shown only when there is a choice to make. [CONTACT]
                            // hides it, while [CONTACT, SEARCH] shows it.
                            derivedStateOf { params.value.tabs.size > 1 }
                        }
                        if (displayQuickAccessDirectoryTabs.value) {
                            QuickAccessDirectoryTabs(
                                pagerState = pagerState,
                                params = params.value
                            )
                        }
                        QuickAccessDirectoryScreen(
                            context = context,
                            params = params.value,
                            contactParams = contactFragmentParameters.value,
                            viewModel = viewModel,
                            navController = remember { findNavController() },
                            pagerState = pagerState
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun QuickAccessDirectoryScreen(
    context: Context,
    params: QuickAccessDirectoryFragmentParameters,
    contactParams: QuickAccessContactFragmentParameters,
    viewModel: QuickAccessDirectoryViewModel,
    navController: NavController,
    pagerState: PagerState
) {
    // Keeping one page composed beyond the viewport on each side means the neighbouring screen is
    // already built when a swipe starts. With two tabs, both pages stay composed.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(),
        beyondViewportPageCount = 1,
    ) {index ->
        val fragmentType = params.tabs[index]
        when (fragmentType) {
            QuickAccessDirectoryFragmentType.CONTACT -> {
                // Collects the UI state only while the lifecycle is at least started, so no
                // updates are taken while the fragment is in the background.
                val state = viewModel.quickAccessUiState.collectAsStateWithLifecycle().value
                QuickAccessContactScreen(
                    uiState = state,
                    params = contactParams,
                    fetchData = remember {
                        {
                            viewModel.getQuickAccess(context, params.remoteConfigObject)
                        }
                    },
                    navController = navController
                )
            }
            QuickAccessDirectoryFragmentType.SEARCH -> {
                // Bookmarks come from the shared view model, so the search page sees the same
                // bookmark flow as any other user of this activity-scoped instance.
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
        // Captured from the pager only at first composition and passed as selectedTabIndex. The
        // visible selection comes from the indicator and from each tab's selected flag, which read
        // pagerState.currentPage directly.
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
            // animateScrollToPage suspends, so clicks need a scope. This scope is bound to the
            // composition and cancels any running animation when the tab row leaves it.
            val coroutineScope = rememberCoroutineScope()
            params.tabs.forEachIndexed { index, value ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        AppText(
                            text =
                            when (value) {
                                // The when covers both enum values, so it needs no else branch.
                                // Labels are kept to one line and ellipsized when space is short.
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
