/*
 * Shows a contact's email addresses as tappable rows that open a mail app. Both composables wrap a
 * shared detail row with the mail icon. On tap, each calls the caller's onClick first, then starts
 * an ACTION_SENDTO intent with a mailto URI built from the tapped address.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import com.melvonor.core.R
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel

@Composable
internal fun ContactDetailItemEmail(
    item: ContactModel.Field,
    onClick: () -> Unit
) {
    // The context is read during composition because the click lambda runs outside composition and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    ContactDetailItem(
        icon = R.drawable.ic_mail,
        text = item.value,
        onClick = {
            onClick.invoke()
            with(context) {
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", item.value, null))
                startActivity(emailIntent)
            }
        }
    )
}

@Composable
internal fun ContactDetailItemEmailWithLabel(
    values: List<String>,
    label: String? = null,
    onClick: (String) -> Unit
) {
    val context = LocalContext.current
    ContactDetailItemWithLabel(
        icon = R.drawable.ic_mail,
        values = values,
        label = label,
        onClick = { value ->
            onClick.invoke(value)
            with(context) {
                // The value here is the single entry the labelled row reports as tapped, not the
                // whole list.
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", value, null))
                startActivity(emailIntent)
            }
        }
    )
}

@DevicePreviews
@Composable
private fun ContactDetailItemEmailPreview() {
    // Stacks both variants for preview only, and no intent fires unless a row is tapped.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ContactDetailItemEmail(
            item = ContactModel.Field(
                value = "https://www.campus.example/"
            ),
            onClick = {}
        )
        ContactDetailItemEmailWithLabel(
            values = listOf("Value 1", "Value 2"),
            label = "Label",
            onClick = {}
        )
    }
}
