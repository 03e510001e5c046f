/*
 * Phone rows for the contact detail screen. Each wraps a shared detail item with the phone icon.
 * On tap, it first notifies the caller and then starts an ACTION_DIAL intent with a tel: URI,
 * which opens the dialer with the number filled in.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.melvonor.core.R
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel

@Composable
fun ContactDetailItemPhone(
    item: ContactModel.Field,
    onClick: () -> Unit,
) {
    // The context is read during composition because the click lambda runs later, outside
    // composable scope, where LocalContext cannot be read.
    val context = LocalContext.current
    // The caller's callback runs before startActivity, so if it throws, the dialer never opens.
    ContactDetailItem(
        icon = R.drawable.ic_phone,
        text = item.value,
        onClick = {
            onClick()
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${item.value}")))
        },
    )
}

@Composable
fun ContactDetailItemPhoneWithLabel(
    values: List<String>,
    label: String? = null,
    onClick: (String) -> Unit,
) {
    val context = LocalContext.current
    // The same String handed to this lambda goes both to the caller and into the tel: URI, so both
    // always see the same number.
    ContactDetailItemWithLabel(
        icon = R.drawable.ic_phone,
        values = values,
        label = label,
        onClick = {
            onClick(it)
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${it}")))
        },
    )
}

@DevicePreviews
@Composable
private fun ContactDetailItemPhonePreview() {
    Column {
        ContactDetailItemPhone(
            item = ContactModel.Field("+33 1 23 45 67 89"),
            onClick = { },
        )
        ContactDetailItemPhoneWithLabel(
            values = listOf(
                "value 1",
                "value 2",
            ),
            label = "Title",
            onClick = {},
        )
    }
}
