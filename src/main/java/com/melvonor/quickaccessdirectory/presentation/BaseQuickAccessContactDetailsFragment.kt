/*
 * Renders a details screen in Compose inside a fragment, driven by navigation arguments that are
 * parsed once, on first use. onCreateView builds a themed, scrollable column that shows the quick
 * access entry and then the contact, each only when the arguments carry it. Both detail
 * composables send location taps to the abstract onLocationClick, so a subclass decides what a tap
 * does. The arguments must be set before the view is composed, because that is when args is first
 * read.
 */
package com.melvonor.quickaccessdirectory.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.melvonor.library.compose.AppTheme
import com.melvonor.library.compose.Dimens
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.ContactDetails
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.QuickAccessDetails
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessContactDetailsFragmentNavigator

/**
 * Shows one quick access entry or one campus contact, whichever the arguments carry.
 */
abstract class BaseQuickAccessContactDetailsFragment : Fragment() {

    /**
     * Parsed lazily on first read, which happens during composition. requireArguments throws
     * IllegalStateException when the fragment has no arguments. The property is internal so that
     * subclasses in this module can read the same parsed parameters.
     */
    internal val args by lazy {
        QuickAccessContactDetailsFragmentNavigator.getParams(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle owner is destroyed. That owner
        // is the fragment's view lifecycle, so the composition does not outlive a view torn down
        // while the fragment sits on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(context = LocalContext.current, layoutDirection = LocalLayoutDirection.current) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(Dimens.bigSpacing)
                ) {
                    // With both present, the quick access details come first, then a spacer, then
                    // the contact. With neither present, the column renders nothing.
                    args.quickAccess?.let {
                        QuickAccessDetails(quickaccess = it, onLocationClick = ::onLocationClick)
                        // The spacer only separates the two blocks, so it is emitted only when a
                        // quick access entry was shown.
                        Spacer(modifier = Modifier.height(Dimens.bigSpacing))
                    }
                    args.contact?.let {
                        ContactDetails(contact = it, onLocationClick = ::onLocationClick)
                    }
                }
            }
        }
    }

    /**
     * Receives the location string from either QuickAccessDetails or ContactDetails.
     */
    abstract fun onLocationClick(location: String)
}
