/*
 * Renders the quick access section from QuickAccessUiState and two callbacks; it holds no state of
 * its own. The header button and the card contents are chosen from isLoading and quickAccess. Each
 * row tap reports the QuickAccessUi it belongs to.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.AppCircularProgressIndicator
import com.melvonor.library.compose.component.AppText
import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.library.compose.component.extended.AppTextTitleMedium
import com.melvonor.quickaccessdirectory.R
import com.melvonor.quickaccessdirectory.presentation.compose.QuickAccessDirectoryContactItem
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessUi
import com.melvonor.quickaccessdirectory.presentation.models.uistates.QuickAccessUiState

/**
 * Quick access section: a header with a "see more" button, then a card listing the entries, a
 * spinner while loading, or a no-data text.
 */
@Composable
fun QuickAccessGroup(
    uiState: QuickAccessUiState,
    onSeeAllQuickAccessTapped: () -> Unit,
    onQuickAccessTapped: (QuickAccessUi) -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = Dimens.bigSpacing)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) stretches the title so that the optional button sits at the end of the
            // row.
            AppTextTitleMedium(
                text = stringResource(R.string.quickaccess_header),
                modifier = Modifier.weight(1f).padding(vertical = Dimens.normalSpacing)
            )
            // "See more" appears only when there are entries, so it is absent both while loading
            // an empty list and when there is no data.
            if (uiState.quickAccess.isNotEmpty()) {
                TextButton(onClick = onSeeAllQuickAccessTapped) {
                    AppText(
                        stringResource(R.string.quickaccess_see_more_button),
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }
        // The card is always drawn. Only its contents change between the spinner, the no-data text
        // and the rows.
        AppCard(modifier = Modifier.fillMaxWidth()) {
            // Branch order matters. A spinner shows only while loading with nothing to show yet,
            // so a refresh over existing data keeps the old rows. For example, isLoading=true with
            // 3 entries falls to else and shows 3 rows. isLoading=false with 0 entries shows the
            // no-data text.
            when {
                uiState.isLoading && uiState.quickAccess.isEmpty() -> Column(
                    modifier = Modifier.fillMaxWidth().padding(Dimens.bigSpacing),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Centred by the surrounding column's horizontal alignment.
                    AppCircularProgressIndicator()
                }
                // Reached when the list is empty and nothing is loading.
                uiState.quickAccess.isEmpty() -> AppTextBodyMedium(
                    stringResource(R.string.quickaccess_content_no_data),
                    Modifier.fillMaxWidth().padding(Dimens.bigSpacing),
                    textAlign = TextAlign.Center
                )
                else -> uiState.quickAccess.forEach {
                    // Only the title and tap are passed, so each row shows the placeholder icon.
                    QuickAccessDirectoryContactItem(name = it.title, onClick = { onQuickAccessTapped(it) })
                }
            }
        }
    }
}
