/*
 * Shows a contact's URL field as a detail row with a web icon. A tap first runs the caller's
 * callback, then builds a custom tab intent and passes the field's value to `launchAppOrLink`.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.melvonor.core.extensions.buildBasicTabs
import com.melvonor.core.extensions.launchAppOrLink
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel

@Composable
fun ContactDetailItemUrl(
    item: ContactModel.Field,
    onClick: () -> Unit
) {
    // Read here, during composition, because composition locals cannot be read inside the click
    // lambda, which runs later outside composition.
    val context = LocalContext.current

    ContactDetailItem(
        icon = com.melvonor.core.R.drawable.ic_web,
        text = item.value,
        onClick = {
            onClick.invoke()
            CustomTabsIntent.Builder()
                .buildBasicTabs(context)
                .launchAppOrLink(ctx = context, link = item.value)
        },
    )
}

@DevicePreviews
@Composable
private fun ContactDetailItemUrlPreview() {
    // The preview uses a sample URL with an empty callback.
    ContactDetailItemUrl(item = ContactModel.Field("https://www.sample-site.example/"), onClick = {})
}
