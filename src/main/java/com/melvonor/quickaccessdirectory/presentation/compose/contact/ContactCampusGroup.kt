/*
 * Renders the campus contacts section from data and callbacks passed in by the caller; it holds no
 * state of its own. Each card tap reports the ContactModel behind it, and the header button
 * reports through its own callback. Unlike QuickAccessGroup, it has no loading or empty state:
 * with an empty list it shows only the header.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppText
import com.melvonor.library.compose.component.extended.AppTextTitleMedium
import com.melvonor.quickaccessdirectory.R
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel

/**
 * Campus contacts section: a header with a "see more" button, then one picture card per campus.
 */
@Composable
fun ContactCampusGroup(
    contactData: List<ContactModel>,
    onSeeAllQuickAccessTapped: () -> Unit,
    onContactTapped: (ContactModel) -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = Dimens.bigSpacing)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the row width the button does not use, which pushes
            // the button to the end.
            AppTextTitleMedium(
                text = stringResource(R.string.contact_label),
                modifier = Modifier.weight(1f).padding(vertical = Dimens.normalSpacing)
            )
            // This button is shown whether or not contactData is empty.
            TextButton(onClick = onSeeAllQuickAccessTapped) {
                AppText(
                    stringResource(R.string.quickaccess_see_more_button),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
        // Maps each contact the same way QuickAccessContactListFragment does: the campus text as
        // the title, and the first location's value, or null, as the subtitle.
        contactData.forEach { contact ->
            ContactItem(
                title = contact.campus.toString(),
                subTitle = contact.locations.firstOrNull()?.value,
                onClick = { onContactTapped(contact) },
                image = contact.img
            )
            // A spacer follows every card, including the last.
            Spacer(modifier = Modifier.height(Dimens.normalSpacing))
        }
    }
}
