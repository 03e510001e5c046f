/*
 * Lays out an icon beside a column that holds an optional title and one clickable text line per
 * value. Each line reports its own string to the caller, so one row can offer several separate
 * targets.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.extended.AppTextTitleMedium

/**
 * When `onClick` is null, the lines still render as clickable text but taps do nothing.
 */
@Composable
fun ContactDetailItemWithLabel(
    @DrawableRes icon: Int,
    values: List<String>,
    label: String? = null,
    onClick: ((String) -> Unit)?
) {
    // Top alignment keeps the icon level with the first text line when several values make the
    // column tall.
    Row(
        modifier = Modifier.padding(Dimens.bigSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(painterResource(icon), contentDescription = null, tint = MaterialTheme.colorScheme.primary)

        Column(
            modifier = Modifier.padding(horizontal = Dimens.normalSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Without a label, neither the title nor its spacer is drawn, so the first value sits
            // at the top.
            label?.let {
                AppTextTitleMedium(it)
                Spacer(modifier = Modifier.height(Dimens.normalSpacing))
            }
            // The first value gets no top padding, so the gap under the title comes only from the
            // spacer. For example, "Information", "value 1", "value 2" gives title, spacer, "value
            // 1" at 0dp, then "value 2" after `normalSpacing`. An empty list leaves just the icon
            // and optional title.
            values.forEachIndexed { i, t ->
                ClickableText(
                    text = AnnotatedString(t),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = if (i == 0) 0.dp else Dimens.normalSpacing),
                    style = MaterialTheme.typography.bodyMedium,
                    onClick = { onClick?.invoke(t) }
                )
            }
        }
    }
}

@DevicePreviews
@Composable
fun ContactDetailItemWithLabelPreview() {
    // The preview shows the labeled case with two values.
    ContactDetailItemWithLabel(
        icon = com.melvonor.core.R.drawable.ic_location_on,
        values = listOf("value 1", "value 2"),
        label = "Information",
        onClick = {}
    )
}
