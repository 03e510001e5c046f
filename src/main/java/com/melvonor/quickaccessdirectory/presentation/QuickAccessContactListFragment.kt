/*
 * Lists the quick access entries and campus contacts carried in the navigation arguments, in a
 * scrollable Compose column hosted by a fragment. Each tap builds detail parameters from the
 * current args, adding only the tapped entry or contact. The navigator turns those parameters into
 * a destination, and the fragment's NavController opens it. When both lists are empty, a single
 * no-data card is shown instead. The arguments are parsed lazily on first read during composition,
 * so they must be present by then.
 */
package com.melvonor.quickaccessdirectory.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.melvonor.library.compose.AppTheme
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.quickaccessdirectory.R
import com.melvonor.quickaccessdirectory.presentation.compose.QuickAccessDirectoryContactItem
import com.melvonor.quickaccessdirectory.presentation.compose.contact.ContactItem
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessContactDetailsFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessContactListFragmentNavigator

/**
 * Every quick access entry and every campus contact passed in the arguments; a tap opens its
 * details.
 */
class QuickAccessContactListFragment : Fragment() {

    /**
     * requireArguments throws when the fragment was created without arguments. Parsing happens
     * once per fragment instance.
     */
    private val args by lazy { QuickAccessContactListFragmentNavigator.getParams(requireArguments()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(context = LocalContext.current, layoutDirection = LocalLayoutDirection.current) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(Dimens.bigSpacing)
                ) {
                    // Shows the no-data card only when both lists are empty. The two blocks below
                    // check their own lists, so this card never appears next to any entries.
                    if (args.quickAccess.isEmpty() && args.contacts.isEmpty()) {
                        AppCard {
                            AppTextBodyMedium(
                                text = stringResource(R.string.quickaccess_content_no_data),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(Dimens.bigSpacing),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                    // All quick access entries share one card, and the card is left out when there
                    // are none, so no empty card frame is drawn.
                    if (args.quickAccess.isNotEmpty()) {
                        AppCard {
                            args.quickAccess.forEach {
                                // Only the title is passed, so type and picture stay null and each
                                // row shows the person placeholder icon with no second line.
                                QuickAccessDirectoryContactItem(name = it.title, onClick = {
                                    navigateToDetails(args.toQuickAccessContactDetailsFragmentParameters(quickAccess = it))
                                })
                            }
                        }
                    }
                    // Each contact gets its own item outside any card, followed by a spacer; the
                    // last one is followed by a spacer too.
                    args.contacts.forEach {
                        // The subtitle is the first location's value, or null when the contact has
                        // no locations.
                        ContactItem(
                            title = it.campus.toString(),
                            subTitle = it.locations.firstOrNull()?.value,
                            onClick = {
                                navigateToDetails(args.toQuickAccessContactDetailsFragmentParameters(contact = it))
                            },
                            image = it.img
                        )
                        Spacer(modifier = Modifier.height(Dimens.normalSpacing))
                    }
                }
            }
        }
    }

    /**
     * Receives fully built parameters, so both tap paths share one navigation route.
     */
    private fun navigateToDetails(
        params: com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessContactDetailsFragmentParameters
    ) {
        // The destination passed to the NavController comes from
        // QuickAccessContactDetailsFragmentNavigator.generateUri, which keeps the encoding of the
        // parameters in the navigator.
        findNavController().navigate(QuickAccessContactDetailsFragmentNavigator.generateUri(params))
    }
}
