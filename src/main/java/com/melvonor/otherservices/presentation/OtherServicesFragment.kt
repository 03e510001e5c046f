/*
 * Shows a two-column grid of service cards below a full-width header, built from the fragment's
 * navigation arguments, and navigates to a card's destination when it is tapped. The Fragment
 * hosts a ComposeView whose content reads the parsed arguments once, drops null entries from the
 * service list and renders the header and cards inside AppTheme. On creation, a click statistic is
 * sent only when the arguments mark a navigation and the main activity reports
 * primaryNavigationFragmentCalled.
 */
package com.melvonor.otherservices.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.melvonor.core.extensions.requireMainActivity
import com.melvonor.library.compose.AppTheme
import com.melvonor.library.compose.Dimens
import com.melvonor.otherservices.presentation.compose.OtherServicesCard
import com.melvonor.otherservices.presentation.compose.OtherServicesHeader
import com.melvonor.otherservices.presentation.models.OtherServicesUi
import com.melvonor.otherservices.utils.navargs.OtherServicesFragmentParameters
import com.melvonor.otherservices.utils.navargs.OtherServicesNavigator
import com.melvonor.otherservices.utils.statistic.OthersServicesClickStatSender

class OtherServicesFragment : Fragment() {

    /**
     * Parsed lazily on first access, so requireArguments runs only when the content first reads
     * args, and it throws if the fragment has no arguments bundle.
     */
    private val args: OtherServicesFragmentParameters by lazy {
        OtherServicesNavigator.getParams(requireArguments())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both checks must pass before anything is sent; for example, a navigation with
        // primaryNavigationFragmentCalled false sends no statistic.
        if (OtherServicesNavigator.isNavigation(requireArguments())) {
            if (requireMainActivity().primaryNavigationFragmentCalled) {
                OthersServicesClickStatSender().send(requireContext())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // for a fragment follows its view lifecycle rather than the fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Lets the grid's scrolling take part in nested scrolling with an enclosing
                // View-based scrolling parent.
                val nestedScrollInterop = rememberNestedScrollInteropConnection()

                // Remembered so recompositions reuse the first args value instead of reading it
                // again.
                val argsRemember by remember { mutableStateOf(args) }

                // Nulls are filtered once per composition, so a list of [a, null, b] gives two
                // cards, and later recompositions keep that same filtered list.
                val otherServicesListUiRemember by remember {
                    mutableStateOf(argsRemember.otherServicesListUi.filterNotNull())
                }

                // Remembering the lambda gives every card the same callback instance across
                // recompositions.
                val onNavigate: (OtherServicesUi) -> Unit = remember {
                    { otherServicesUi ->
                        findNavController().navigate(otherServicesUi.destination)
                    }
                }

                AppTheme(LocalContext.current, LocalLayoutDirection.current) {
                    // Two fixed columns, so the header row takes the full width and the cards fill
                    // rows two at a time.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(nestedScrollInterop),
                        contentPadding = PaddingValues(Dimens.bigSpacing),
                        verticalArrangement = Arrangement.spacedBy(Dimens.normalSpacing),
                        horizontalArrangement = Arrangement.spacedBy(Dimens.normalSpacing),
                    ) {
                        // The header spans the whole row of the grid
                        item(
                            span = { GridItemSpan(maxLineSpan) },
                            contentType = "OtherServicesHeader",
                        ) {
                            OtherServicesHeader(argsRemember = argsRemember)
                        }
                        // Keys must be unique within the grid, so two services with the same icon
                        // and title pair would make it throw.
                        items(
                            otherServicesListUiRemember,
                            key = { item -> item.icon to item.title },
                            contentType = { "OtherServicesCard" },
                        ) { otherService ->
                            OtherServicesCard(
                                otherServicesUi = otherService,
                                navigateToDestination = onNavigate
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "OtherServicesFragment"
    }
}
