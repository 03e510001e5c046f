package com.melvonor.quickaccessdirectory.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.melvonor.library.compose.AppTheme
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessDirectoryFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessDirectoryFragmentParameters
import com.melvonor.quickaccessdirectory.presentation.viewmodels.QuickAccessDirectoryViewModel
import com.melvonor.quickaccessdirectory.presentation.viewmodels.factories.QuickAccessDirectoryViewModelFactory

class QuickAccessDirectoryFragment : Fragment() {

    /**
     * Parsed lazily on first access, so it must not be read before the fragment has arguments;
     * requireArguments throws otherwise.
     */
    val args: QuickAccessDirectoryFragmentParameters by lazy {
        QuickAccessDirectoryFragmentNavigator.getParams(requireArguments())
    }

    /**
     * Scoped to the activity, so every fragment in that activity shares one view model; the
     * factory runs only on first creation, and later fragments' arguments do not rebuild it.
     */
    val viewModel: QuickAccessDirectoryViewModel by activityViewModels {
        QuickAccessDirectoryViewModelFactory(
            requireContext(),
            args.remoteConfigObject,
            args.remoteConfigDirectoryObject,
            RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so content is
            // torn down with the view and rebuilt when onCreateView runs again.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val context = LocalContext.current
                val direction = LocalLayoutDirection.current
                AppTheme(context = context, direction = direction) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val params = remember { mutableStateOf(args) }
                        // Derived once from the initial arguments; later changes to params do not
                        // recompute it because remember has no keys.
                        val contactFragmentParameters = remember {
                            mutableStateOf(params.value.toQuickAccessContactFragmentParameters())
                        }
                        // The page count lambda is re-read by the pager, so it follows params;
                        // with no tabs the pager has zero pages.
                        val pagerState = rememberPagerState(pageCount = { params.value.tabs.size })
                        // Tabs are hidden when there is one tab or none, since a single tab gives
                        // nothing to switch between.
                        val displayQuickAccessDirectoryTabs = remember {
                            derivedStateOf { params.value.tabs.size > 1 }
                        }
                        if (displayQuickAccessDirectoryTabs.value) {
                            QuickAccessDirectoryTabs(
                                pagerState = pagerState,
                                parameters = params.value
                            )
                        }
                        QuickAccessDirectoryScreen(
                            context = context,
                            args = params.value,
                            contactCardArgs = contactFragmentParameters.value,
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
