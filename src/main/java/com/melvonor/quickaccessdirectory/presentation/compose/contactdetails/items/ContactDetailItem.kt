/*
 * Renders one tappable contact detail row: a tinted icon on the left and, beside it, an optional
 * title above a body text, inside a clickable Surface whose enabled state follows whether a click
 * handler was given.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.melvonor.core.R
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.library.compose.component.extended.AppTextTitleMedium

/**
 * The enabled default is computed from onClick, so a null onClick disables the Surface unless
 * enabled is set explicitly; with enabled true and a null onClick, a tap does nothing.
 */
@Composable
internal fun ContactDetailItem(
    icon: Int,
    text: String,
    label: String? = null,
    onClick: (() -> Unit)?,
    enabled: Boolean = onClick != null,
) {
    Surface(
        onClick = { onClick?.invoke() },
        enabled = enabled,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.bigSpacing, vertical = Dimens.normalSpacing),
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
            // weight(1F) gives the text column whatever width the icon leaves, so long text wraps
            // instead of widening the row.
            Column(
                modifier = Modifier
                    .weight(1F)
                    .padding(horizontal = Dimens.normalSpacing),
            ) {
                // With a null label neither the title nor its spacer is drawn, so the body text
                // stands alone.
                if (label != null) {
                    AppTextTitleMedium(label)
                    Spacer(modifier = Modifier.height(Dimens.normalSpacing))
                }

                AppTextBodyMedium(text)
            }
        }
    }
}

@DevicePreviews
@Composable
fun ContactDetailItemPreview() {
    ContactDetailItem(
        icon = R.drawable.ic_location_on,
        text = "Information",
        onClick = {},
    )
}
