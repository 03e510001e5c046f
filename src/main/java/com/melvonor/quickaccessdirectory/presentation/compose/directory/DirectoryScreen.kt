/*
 * Builds the directory tab from the screen's parameters, the bookmarked people and a NavController
 * passed in by the caller. It holds no state of its own besides scroll positions. Each destination
 * gets its own parameters, converted from QuickAccessDirectoryFragmentParameters. The matching
 * navigator encodes them, and the NavController opens them. The search card also sends a click
 * statistic before navigating. Bookmarks sit in a horizontally scrolling row nested inside the
 * vertically scrolling column.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.directory

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.library.compose.component.extended.AppTextTitleMedium
import com.melvonor.quickaccessdirectory.R
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectoryDetailsFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectorySearchFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessDirectoryFragmentParameters
import com.melvonor.quickaccessdirectory.utils.statistic.DirectorySearchClickStatSender

/**
 * The SEARCH tab: a card that opens the directory search, then the bookmarked people, each
 * opening its details.
 */
@Composable
fun DirectoryScreen(
    params: QuickAccessDirectoryFragmentParameters,
    bookmarks: List<DirectoryUi>,
    navController: NavController
) {
    // Vertical scroll lets the search card and the bookmark section scroll together when they
    // exceed the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Dimens.bigSpacing)
    ) {
        // Context is read during composition because the onClick lambda below is not composable
        // and cannot read LocalContext itself.
        val context = androidx.compose.ui.platform.LocalContext.current
        // The card is not an input. Tapping it sends the search statistic and then opens the
        // search screen, where typing happens; the statistic is sent on every tap.
        AppCard(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                DirectorySearchClickStatSender().send(context)
                navController.navigate(
                    DirectorySearchFragmentNavigator.generateUri(params.toDirectorySearchFragmentParameters())
                )
            }
        ) {
            // A row holding the search icon and the hint label.
            Row(
                modifier = Modifier.padding(Dimens.bigSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Decorative icon with no content description; the hint text next to it carries
                // the meaning.
                Icon(Icons.Default.Search, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                AppTextBodyMedium(
                    text = stringResource(R.string.directory_search_hint),
                    modifier = Modifier.padding(horizontal = Dimens.bigSpacing)
                )
            }
        }
        // With no bookmarks, both the header and the row are left out, leaving only the search
        // card.
        if (bookmarks.isNotEmpty()) {
            AppTextTitleMedium(
                text = stringResource(R.string.directory_label_main),
                modifier = Modifier.padding(vertical = Dimens.bigSpacing)
            )
            // Scrolls horizontally, on an axis different from the parent, so the row can be wider
            // than the screen.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Dimens.bigSpacing)
            ) {
                // Bookmarks appear in list order, spaced by bigSpacing.
                bookmarks.forEach {
                    // Each tap builds details parameters from the tapped DirectoryUi, so every
                    // bookmark opens its own person.
                    DirectoryBookmarkItem(directoryUi = it, onClick = {
                        navController.navigate(
                            DirectoryDetailsFragmentNavigator.generateUri(params.toDirectoryDetailsFragmentParameters(it))
                        )
                    })
                }
            }
        }
    }
}
