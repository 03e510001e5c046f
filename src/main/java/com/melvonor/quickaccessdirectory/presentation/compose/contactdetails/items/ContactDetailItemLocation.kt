/*
 * Shows a contact field's value as a location row with the location icon, leaving the layout to
 * ContactDetailItem.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items

import androidx.compose.runtime.Composable

import com.melvonor.core.R
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel

@Composable
internal fun ContactDetailItemLocation(item: ContactModel.Field, onClick: () -> Unit) {
    // No label is passed and onClick is non-null, so this row is always enabled and shows only the
    // value.
    ContactDetailItem(
        icon = R.drawable.ic_location_on,
        text = item.value,
        onClick = onClick,
    )
}

@DevicePreviews
@Composable
private fun ContactDetailItemLocationPreview() {
    ContactDetailItemLocation(
        item = ContactModel.Field("1 Avenue Imaginaire, 00000 Villefictive"),
    ) {}
}
