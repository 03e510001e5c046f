/*
 * Draws one clickable row of a list from plain strings and a click callback. The callers shown in
 * this module, the contact list fragment and QuickAccessGroup, pass only name and onClick, so
 * their rows show the placeholder icon and no second line.
 */
package com.melvonor.quickaccessdirectory.presentation.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.melvonor.core.R
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.library.compose.component.extended.AppTextTitleMedium

/**
 * One row of a contact list: round picture (or person icon), the name and, when given, the type
 * below it; the whole row is clickable.
 */
@Composable
fun QuickAccessDirectoryContactItem(
    name: String,
    type: String? = null,
    picture: String? = null,
    onClick: () -> Unit
) {
    // clickable comes before padding in the chain, so the touch area and ripple cover the padded
    // space as well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(Dimens.bigSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null picture falls back to the person placeholder drawable from the core module's
        // resources.
        IconRoundedBackground(image = picture, placeholder = R.drawable.ic_person)
        Column(modifier = Modifier.padding(horizontal = Dimens.bigSpacing)) {
            // Kept to one line with an ellipsis, so long names cannot make a row taller.
            AppTextTitleMedium(text = name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The second line exists only when a type is supplied.
            type?.let {
                AppTextBodyMedium(text = it, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
