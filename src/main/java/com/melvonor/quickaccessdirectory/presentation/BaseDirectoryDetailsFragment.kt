package com.melvonor.quickaccessdirectory.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.library.compose.AppTheme
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectoryDetailsFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.viewmodels.DirectoryViewModel
import com.melvonor.quickaccessdirectory.presentation.viewmodels.factories.DirectoryViewModelFactory
import com.melvonor.quickaccessdirectory.utils.statistic.DirectoryClickStatSender

abstract class BaseDirectoryDetailsFragment : Fragment() {

    /**
     * Lazy because fragment arguments are only readable once attached; reading before that makes
     * requireArguments throw.
     */
    internal val args by lazy {
        DirectoryDetailsFragmentNavigator.getParams(requireArguments())
    }
    /**
     * The factory only runs on first access, so requireContext and args are read while attached;
     * the view model outlives view recreation.
     */
    private val viewModel: DirectoryViewModel by viewModels {
        DirectoryViewModelFactory(
            requireContext(),
            args.remoteConfigObject,
            RepositoryProvider(requireContext(), args.loginConfig).getLoginRefreshTokenRepository() as RefreshTokenRepository
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onCreateView, so the stat is sent once per fragment instance
        // rather than on every view recreation; it runs again after recreation from saved state.
        DirectoryClickStatSender().send(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view lifecycle so it does not outlive the
            // fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val context = LocalContext.current
                // Remembered so recomposition keeps the same state instead of re-reading args each
                // time.
                val directory = remember { mutableStateOf(args.directory) }
                AppTheme(
                    context = context,
                    layoutDirection = LocalLayoutDirection.current
                ) {
                    DirectoryDetailsScreen(context, viewModel, directory.value, ::onLocationClick)
                }
            }
        }
    }

    /**
     * Subclasses decide how a tapped location is opened.
     */
    abstract fun onLocationClick(location: String)
}
