/*
 * Shows a contact's timetable text, for example "9:00 - 18:30", in a detail row with the clock
 * icon. It passes null for onClick, so the row gets no click handler, unlike the phone rows.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items

import androidx.compose.runtime.Composable
import com.melvonor.core.R
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel

@Composable
fun ContactDetailItemTimetable(
    item: ContactModel.Field,
) {
    ContactDetailItem(
        icon = R.drawable.ic_access_time,
        text = item.value,
        onClick = null,
    )
}

@DevicePreviews
@Composable
private fun ContactDetailItemTimetablePreview() {
    ContactDetailItemTimetable(
        item = ContactModel.Field("9:00 - 18:30"),
    )
}
