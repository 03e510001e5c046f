package com.melvonor.quickaccessdirectory.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.library.compose.AppTheme
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectorySearchFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.viewmodels.DirectoryViewModel
import com.melvonor.quickaccessdirectory.presentation.viewmodels.factories.DirectoryViewModelFactory

class DirectorySearchFragment : Fragment() {
    /**
     * Parsed lazily because arguments are only guaranteed attached once the fragment is created;
     * reading before that makes requireArguments throw.
     */
    private val args by lazy { DirectorySearchFragmentNavigator.getParams(requireArguments()) }

    /**
     * The factory needs a Context and the navigation arguments, so it must not be resolved before
     * the fragment is attached.
     */
    internal val viewModel: DirectoryViewModel by viewModels {
        DirectoryViewModelFactory(
            requireContext(),
            args.remoteConfigObject,
            RepositoryProvider(
                requireContext(),
                args.loginConfig,
            ).loginRefreshTokenRepository
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Keeps the composition alive across fragment back-stack transitions and disposes it only
        // when the view's lifecycle owner is destroyed, so state held in remember survives until
        // the view itself goes away.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            val context = LocalContext.current
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            // Wrapped in state so the screen reads one stable params object across recompositions.
            val argsParams = remember { mutableStateOf(args) }
            // Preloaded mode is on only when the caller passed at least one contact; an empty list
            // falls back to live searching.
            val usePreloadData =
                remember(argsParams.value.preloadedContacts) {
                    mutableStateOf(argsParams.value.preloadedContacts.isNotEmpty())
                }

            // Keyed on Unit so the default search runs once per composition, not on every
            // recomposition; null or blank defaults trigger no search.
            LaunchedEffect(Unit) {
                argsParams.value.defaultSearch.takeIfNotNullOrBlank()?.let {
                    viewModel.searchDirectory(it)
                }
            }

            // Re-runs only when the preloaded list changes; an empty list leaves the view model
            // untouched.
            LaunchedEffect(argsParams.value.preloadedContacts) {
                if (argsParams.value.preloadedContacts.isNotEmpty()) {
                    viewModel.setPreloadedContact(argsParams.value.preloadedContacts)
                }
            }

            AppTheme(context = context,
                layoutDirection = LocalLayoutDirection.current) {
                DirectorySearchScreen(
                    params = argsParams.value,
                    viewModel = viewModel,
                    navController = findNavController(),
                    isPreload = usePreloadData.value,
                    focusManager = focusManager,
                    softwareKeyboardController = keyboardController
                )
            }
        }
    }
}
