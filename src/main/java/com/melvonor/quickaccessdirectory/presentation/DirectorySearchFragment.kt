/*
 * Shows a searchable contact directory as a Compose screen inside a Fragment. The fragment parses
 * its navigation arguments and builds the view model through a factory. Effects then either run a
 * remote search with the default query or, when preloaded contacts were passed, hand those
 * contacts to the view model and filter them locally. The private composable draws a search bar
 * and a result area driven by the view model's state flow and error flow, and submitted queries
 * use the same local-or-remote choice. Tapping a result navigates to the details screen through a
 * URI built from the parameters and the chosen item.
 */
package com.melvonor.quickaccessdirectory.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.library.compose.AppTheme
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.EmptyCard
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.AppCircularProgressIndicator
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.quickaccessdirectory.R
import com.melvonor.quickaccessdirectory.presentation.compose.QuickAccessDirectoryContactItem
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryErrorUi
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectoryDetailsFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectorySearchFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.DirectorySearchFragmentParameters
import com.melvonor.quickaccessdirectory.presentation.viewmodels.DirectoryViewModel
import com.melvonor.quickaccessdirectory.presentation.viewmodels.factories.DirectoryViewModelFactory

class DirectorySearchFragment : Fragment() {
    /**
     * Lazy so requireArguments() runs on first access, once arguments are attached, and the bundle
     * is parsed only once per fragment instance.
     */
    private val args by lazy { DirectorySearchFragmentNavigator.getParams(requireArguments()) }

    /**
     * The factory lambda runs only when no view model exists yet for this fragment, and that first
     * access happens inside the composition. Context and args are therefore read after the
     * fragment is attached.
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
        // Ties disposal of the composition to the fragment's view lifecycle, so the UI is torn
        // down in onDestroyView even while the fragment stays on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            val context = LocalContext.current
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            // Keeps the parsed arguments across recompositions; nothing shown writes to it, so
            // every read sees the arguments the fragment was created with.
            val argsParams = remember { mutableStateOf(args) }
            // Selects preloaded mode when the argument list is non-empty. The effects below and
            // the search bar's submit handler all branch on this flag, and it is recomputed only
            // if the preloaded list changes.
            val usePreloadData =
                remember(argsParams.value.preloadedContacts) {
                    mutableStateOf(argsParams.value.preloadedContacts.isNotEmpty())
                }

            // Keyed on Unit so the default search runs once per composition, not on every
            // recomposition; null or blank defaults trigger no search. In preloaded mode the
            // default search is applied together with the preloaded contacts below.
            LaunchedEffect(Unit) {
                if (!usePreloadData.value) {
                    argsParams.value.defaultSearch.takeIfNotNullOrBlank()?.let {
                        viewModel.searchDirectory(it)
                    }
                }
            }

            // Re-keyed on the preloaded list, so it runs once at first composition and again only
            // if that list changes; an empty list does nothing. The contacts are stored first and
            // then filtered locally by the non-blank default search. For example, three preloaded
            // contacts with default search "an" are stored, then searched locally with "an".
            LaunchedEffect(argsParams.value.preloadedContacts) {
                if (argsParams.value.preloadedContacts.isNotEmpty()) {
                    viewModel.setPreloadedContact(argsParams.value.preloadedContacts)
                    argsParams.value.defaultSearch.takeIfNotNullOrBlank()?.let {
                        viewModel.searchLocalDirectory(argsParams.value.preloadedContacts, it)
                    }
                }
            }

            // Wraps the screen in the app theme using the current context and the layout direction
            // supplied by the composition.
            AppTheme(context = context,
                layoutDirection = LocalLayoutDirection.current) {
                DirectorySearchScreen(
                    parameters = argsParams.value,
                    model = viewModel,
                    navController = findNavController(),
                    usePreloadData = usePreloadData.value,
                    focusManager = focusManager,
                    keyboardController = keyboardController
                )
            }
        }
    }
}

/**
 * Stateless apart from the query text; it reads everything from the view model's flows and the
 * passed parameters. The opt-in is required by the experimental Material3 SearchBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DirectorySearchScreen(
    parameters: DirectorySearchFragmentParameters,
    model: DirectoryViewModel,
    navController: NavController,
    usePreloadData: Boolean,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?
) {
    // Only the bottom inset from the Scaffold is applied; the top is handled by the row's own
    // padding.
    Scaffold { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = innerPadding.calculateBottomPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.bigSpacing, Dimens.normalSpacing, Dimens.bigSpacing, 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Starts from the default search, or an empty string when there is none. The
                // remember has no key, so later recompositions never reset what the user typed.
                var search by remember { mutableStateOf(parameters.defaultSearch ?: "") }
                // With active fixed to false and a no-op onActiveChange, the bar never expands
                // into its results view, which is why the content lambda is empty. Results appear
                // in the column below instead.
                SearchBar(
                    query = search,
                    onQueryChange = { search = it },
                    onSearch = {
                        if (usePreloadData) {
                            // Filters the same preloaded list given in the arguments, so local
                            // searches never reach the remote source.
                            model.searchLocalDirectory(parameters.preloadedContacts, it)
                        } else {
                            // After either search the handler clears focus and hides the keyboard;
                            // the controller can be null, hence the safe call.
                            model.searchDirectory(it)
                        }
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    },
                    active = false,
                    onActiveChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 0.dp),
                    placeholder = { Text(stringResource(R.string.directory_name)) },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    shape = MaterialTheme.shapes.medium,
                    colors = SearchBarDefaults.colors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        inputFieldColors = SearchBarDefaults.inputFieldColors()
                    ),
                    tonalElevation = 0.dp,
                    windowInsets = WindowInsets(left = 0.dp)
                ) {

                }
            }
            // Collection pauses while the lifecycle is below STARTED and resumes with the latest
            // value.
            val uiState by model.uiState.collectAsStateWithLifecycle()
            // Error events start from a code of -1, which the when below maps to the initial
            // description text before any search result arrives.
            val searchError by model.onSearchResultError.collectAsStateWithLifecycle(initialValue = DirectoryErrorUi(-1))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.bigSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Loading takes priority, so a spinner replaces both old results and any error
                // message while a search runs.
                if (uiState.isLoading) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        AppCircularProgressIndicator()
                    }
                } else if (uiState.directoryList.isEmpty()) {
                    // Branches are checked in order: a null error means "not found", -1 shows the
                    // description, and 400 shows the too-short message. For example, code 400 with
                    // minimalLength 3 formats that message with 3, while 400 without a minimum and
                    // any other code show the generic failure.
                    val text = when {
                        searchError == null -> stringResource(R.string.directory_search_not_found)
                        searchError?.code == -1 -> stringResource(R.string.directory_search_description)
                        searchError?.code == 400 -> searchError?.minimalLength?.let {
                            stringResource(R.string.directory_error_search_too_short, it)
                        } ?: stringResource(R.string.directory_search_fail)

                        else -> stringResource(R.string.directory_search_fail)
                    }
                    EmptyCard(text)
                } else {
                    // A non-empty result list is shown whatever the current error value, because
                    // the error text is used only when the list is empty.
                    AppCard {
                        LazyColumn {
                            // Each click converts the screen parameters plus the tapped item into
                            // details parameters, encodes them as a URI and navigates with it.
                            items(uiState.directoryList) { item ->
                                QuickAccessDirectoryContactItem(
                                    name = item.name.toString(),
                                    type = item.type,
                                    onClick = {
                                        navController.navigate(
                                            DirectoryDetailsFragmentNavigator.generateUri(
                                                parameters.toDirectoryDetailsFragmentParameters(
                                                    item
                                                )
                                            )
                                        )
                                    },
                                    picture = item.picture
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
