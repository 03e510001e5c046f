/*
 * Renders a scrollable screen with up to two sections: a quick-access group and a campus contacts
 * group, each shown only when the parameters allow it. A data fetch is started once when the
 * screen first enters composition. The quick-access section reads from uiState, while the contacts
 * section reads only from params. Each section turns a tap into a navigation URI, built from
 * params by either the list navigator or the details navigator, and passes it to navController.
 */
package com.melvonor.quickaccessdirectory.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.melvonor.library.compose.Dimens
import com.melvonor.quickaccessdirectory.presentation.compose.contact.ContactCampusGroup
import com.melvonor.quickaccessdirectory.presentation.compose.contact.QuickAccessGroup
import com.melvonor.quickaccessdirectory.presentation.models.uistates.QuickAccessUiState
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessContactDetailsFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessContactListFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessContactFragmentParameters

/**
 * uiState is read on every recomposition, so the quick-access group shows whatever state the
 * caller passes in after fetchData has run.
 */
@Composable
fun QuickAccessContactScreen(
    uiState: QuickAccessUiState,
    params: QuickAccessContactFragmentParameters,
    fetchData: () -> Unit,
    navController: NavController,
) {
    // Because the key is Unit, the effect runs once when the screen enters composition and is not
    // relaunched on recomposition.
    LaunchedEffect(Unit) {
        fetchData()
    }
    // The bottom padding adds the Scaffold inset to Dimens.bigSpacing. Padding comes after
    // verticalScroll, so it sits inside the scrolled content and scrolls with it.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = paddingValues.calculateBottomPadding() + Dimens.bigSpacing)
        ) {
            // This section is gated by a flag in params, not by whether uiState holds any
            // quick-access entries.
            if (params.enableQuickAccess) {
                // See-all passes uiState.quickAccess to the list navigator as it stands when the
                // lambda was composed. A single tap passes the tapped entry as the named
                // quickAccess argument to the details conversion.
                QuickAccessGroup(
                    uiState,
                    onSeeAllQuickAccessTapped = {
                        navController.navigate(
                            QuickAccessContactListFragmentNavigator.generateUri(
                                params.toQuickAccessContactListFragmentParameters(
                                    uiState.quickAccess
                                )
                            )
                        )
                    },
                    onQuickAccessTapped = {
                        navController.navigate(
                            QuickAccessContactDetailsFragmentNavigator.generateUri(
                                params.toQuickAccessContactDetailsFragmentParameters(
                                    quickAccess = it
                                )
                            )
                        )
                    }
                )
            }
            // Contacts come straight from params, so this section depends only on the parameters
            // holding at least one contact, not on fetchData.
            if (params.contacts.isNotEmpty()) {
                // See-all sends contacts, instead of quickAccess, to the same list conversion. A
                // contact tap passes the tapped item positionally to the details conversion.
                ContactCampusGroup(
                    contactData = params.contacts,
                    onSeeAllQuickAccessTapped = {
                        navController.navigate(
                            QuickAccessContactListFragmentNavigator.generateUri(
                                params.toQuickAccessContactListFragmentParameters(
                                    contacts = params.contacts
                                )
                            )
                        )
                    },
                    onContactTapped = {
                        navController.navigate(
                            QuickAccessContactDetailsFragmentNavigator.generateUri(
                                params.toQuickAccessContactDetailsFragmentParameters(it)
                            )
                        )
                    }
                )
            }
        }
    }
}
