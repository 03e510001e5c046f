/*
 * Hosts the social tabs in Compose, with one pager page per tab listed in the navigation
 * arguments. Each page resolves its view model from the activity's ViewModelProvider under a key
 * made from the tab's path and type, asks it to load, and passes the collected uiState to the
 * matching screen. Both view model factories share one lazily built refresh token repository. The
 * tab row drives the pager, and an effect keyed on the current page sends that tab's click
 * statistic. The arguments must be present before composition, because args is first read there.
 */
package com.melvonor.social.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextOverflow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melvonor.library.compose.AppTheme
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.AppText
import com.melvonor.library.compose.component.custom.AutoScrollTabRow
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.social.presentation.compose.FacebookScreen
import com.melvonor.social.presentation.compose.YoutubeScreen
import com.melvonor.social.presentation.models.SocialType
import com.melvonor.social.presentation.viewmodels.FacebookViewModel
import com.melvonor.social.presentation.viewmodels.YoutubeViewModel
import com.melvonor.social.presentation.viewmodels.factories.FacebookViewModelFactory
import com.melvonor.social.presentation.viewmodels.factories.YoutubeViewModelFactory
import com.melvonor.social.utils.navargs.SocialArgsType
import com.melvonor.social.utils.navargs.SocialFragmentNavigator
import com.melvonor.social.utils.navargs.SocialFragmentParameters
import com.melvonor.social.utils.statistic.SocialFacebookClickStatSender
import com.melvonor.social.utils.statistic.SocialYoutubeClickStatSender
import kotlinx.coroutines.launch

/**
 * The social screen: one Compose tab per configured network (Facebook posts, YouTube videos); the
 * tab row is hidden when there is only one.
 */
class SocialFragment : Fragment() {

    /**
     * requireArguments throws when no arguments were set; the parsing runs once.
     */
    private val args: SocialFragmentParameters by lazy {
        SocialFragmentNavigator.getParams(requireArguments())
    }

    /**
     * One repository per fragment instance, built the first time a view model factory is created
     * and reused by every factory after that.
     */
    private val refreshToken by lazy {
        RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository
    }

    // View models live in the activity, one per tab, keyed by the tab's path and network
    private fun facebookViewModel(tab: SocialArgsType): FacebookViewModel = ViewModelProvider(
        requireActivity(),
        FacebookViewModelFactory(requireContext(), tab.remoteConfigObject, refreshToken)
    )[tab.remoteConfigObject.path + tab.type.value, FacebookViewModel::class.java]

    /**
     * Uses the same key scheme as facebookViewModel. The key includes the type value, so a
     * Facebook tab and a YouTube tab with the same path get separate entries. The factory is used
     * only when the activity's store has no model under that key yet.
     */
    private fun youtubeViewModel(tab: SocialArgsType): YoutubeViewModel = ViewModelProvider(
        requireActivity(),
        YoutubeViewModelFactory(requireContext(), tab.remoteConfigObject, refreshToken)
    )[tab.remoteConfigObject.path + tab.type.value, YoutubeViewModel::class.java]

    /**
     * The return type is narrowed to ComposeView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(LocalContext.current, LocalLayoutDirection.current) {
                    // Captured once for the lifetime of this composition; later changes to args
                    // would not reach the pager.
                    val tabs = remember { args.tabs }
                    // The page count is read from tabs, so there is one page per configured tab.
                    val pagerState = rememberPagerState(pageCount = { tabs.size })
                    // Each tab's click statistic is sent when it is shown
                    LaunchedEffect(pagerState.currentPage) {
                        // The effect runs for the initial page and again on every change of
                        // currentPage. Returning to a page sends its statistic again.
                        when (tabs[pagerState.currentPage].type) {
                            SocialType.FACEBOOK -> SocialFacebookClickStatSender().send(requireContext())
                            SocialType.YOUTUBE -> SocialYoutubeClickStatSender().send(requireContext())
                        }
                    }
                    // The optional tab row sits above a pager that fills the rest of the screen.
                    Column(modifier = Modifier.fillMaxSize()) {
                        // With a single tab, the row is hidden and the pager shows that one page
                        // only.
                        if (tabs.size > 1) {
                            SocialTabs(pagerState, tabs)
                        }
                        // Pages are composed lazily and may be disposed when off screen. Their
                        // view models live in the activity's store, so recomposing a page returns
                        // the same instance.
                        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
                            SocialPage(tabs[index])
                        }
                    }
                }
            }
        }
    }

    /**
     * A member function so that it can reach the fragment's view model helpers.
     */
    @Composable
    private fun SocialPage(tab: SocialArgsType) {
        // Read during composition so that the effects below can pass it to getData.
        val context = LocalContext.current
        // The tab's type selects which view model and which screen are used.
        when (tab.type) {
            SocialType.FACEBOOK -> {
                // remember(tab) avoids going back to the ViewModelProvider on each recomposition;
                // the activity-scoped key still yields the same model after the page is disposed.
                val viewModel = remember(tab) { facebookViewModel(tab) }
                // Restarts whenever this page enters composition or its tab changes, so revisiting
                // a disposed page calls getData again.
                LaunchedEffect(tab) { viewModel.getData(context, tab.remoteConfigObject) }
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED. Search text flows back into the model through setQuerySearch.
                FacebookScreen(viewModel.uiState.collectAsStateWithLifecycle().value, viewModel::setQuerySearch)
            }
            // The YouTube branch mirrors the Facebook one with its own view model and screen.
            SocialType.YOUTUBE -> {
                val viewModel = remember(tab) { youtubeViewModel(tab) }
                // Also restarts each time the page re-enters composition.
                LaunchedEffect(tab) { viewModel.getData(context, tab.remoteConfigObject) }
                YoutubeScreen(viewModel.uiState.collectAsStateWithLifecycle().value, viewModel::setQuerySearch)
            }
        }
    }
}

/**
 * Top-level and private, so it is reachable only from this file.
 */
@Composable
private fun SocialTabs(pagerState: PagerState, tabs: List<SocialArgsType>) {
    AppCard(modifier = Modifier.padding(start = Dimens.bigSpacing, end = Dimens.bigSpacing, top = Dimens.bigSpacing)) {
        // The scope is bound to this composable, so a scroll animation still running is cancelled
        // if the tab row leaves composition.
        val coroutineScope = rememberCoroutineScope()
        AutoScrollTabRow(pagerState = pagerState, minItemToScroll = tabs.size) {
            // A tab is selected when it matches currentPage. A click animates the pager, which
            // changes currentPage and so also fires the statistic effect in onCreateView.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = { AppText(text = tab.displayName, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                )
            }
        }
    }
}
