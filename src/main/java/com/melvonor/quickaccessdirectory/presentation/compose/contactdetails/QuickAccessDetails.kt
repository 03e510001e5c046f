/*
 * Renders a card for one quick-access entry: a header row with a phone icon and the title, then
 * optional location, email and phone rows. Each row appears only when its value is not null or
 * blank. Tapping a row sends a usage statistic with the current Context through the matching stat
 * sender. The location tap also passes the address up through onLocationClick. Each row's
 * ContactModel.Field is remembered and keyed on its own value, so it is rebuilt only when that
 * value changes.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contactdetails

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.AppDivider
import com.melvonor.library.compose.component.extended.AppTextTitleMedium
import com.melvonor.quickaccessdirectory.R
import com.melvonor.quickaccessdirectory.presentation.compose.IconRoundedBackground
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items.ContactDetailItemEmail
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items.ContactDetailItemLocation
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items.ContactDetailItemPhone
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessUi
import com.melvonor.quickaccessdirectory.utils.statistic.QuickAccessMailContactStatSender
import com.melvonor.quickaccessdirectory.utils.statistic.QuickAccessPhoneContactStatSender
import com.melvonor.quickaccessdirectory.utils.statistic.QuickAccessPlaceContactStatSender

/**
 * The caller handles what happens after a location tap. This composable only records the statistic
 * and forwards the non-blank location string.
 */
@Composable
fun QuickAccessDetails(
    quickaccess: QuickAccessUi,
    onLocationClick: (address: String) -> Unit
) {
    AppCard {
        Row(
            modifier = Modifier.padding(all = Dimens.bigSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header always uses the phone drawable, whichever fields are present.
            IconRoundedBackground(placeholder = com.melvonor.core.R.drawable.ic_phone)
            AppTextTitleMedium(
                text = quickaccess.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Dimens.bigSpacing)
            )
        }
        AppDivider(modifier = Modifier.fillMaxWidth())

        // This is read once here and captured by every click lambda below, so each stat sender
        // gets the same Context.
        val context = LocalContext.current
        // The Field is built before the blank check, so this remember runs in every composition
        // even when the location row is hidden.
        val locationField = remember(quickaccess.location) {
            ContactModel.Field(quickaccess.location)
        }
        // The location row, its section title and its trailing divider are shown or skipped as one
        // block.
        quickaccess.location.takeIfNotNullOrBlank()?.let { locationUri ->
            AppTextTitleMedium(
                text = stringResource(R.string.directory_detail_main_section),
                modifier = Modifier.padding(
                    start = Dimens.bigSpacing,
                    top = Dimens.bigSpacing,
                    end = Dimens.bigSpacing,
                    bottom = Dimens.normalSpacing
                )
            )
            ContactDetailItemLocation(item = locationField) {
                // The statistic is sent before the callback runs, so it is recorded even if the
                // callback navigates away.
                QuickAccessPlaceContactStatSender().send(context)
                onLocationClick(locationUri)
            }
            AppDivider(modifier = Modifier.fillMaxWidth())
        }
        // One section title covers both contact rows. For example, a blank email with phone "123"
        // still shows the title and only the phone row.
        if (quickaccess.email.isNotNullOrBlank() || quickaccess.phone.isNotNullOrBlank()) {
            AppTextTitleMedium(
                text = stringResource(R.string.directory_detail_quickaccess_section),
                modifier = Modifier.padding(
                    start = Dimens.bigSpacing,
                    top = Dimens.bigSpacing,
                    end = Dimens.bigSpacing,
                    bottom = Dimens.normalSpacing
                )
            )
        }
        // This is remembered unconditionally, like the location field, so the composition stays
        // the same whether or not the email row shows.
        val emailField = remember(quickaccess.email) {
            ContactModel.Field(quickaccess.email)
        }
        quickaccess.email.takeIfNotNullOrBlank()?.let {
            ContactDetailItemEmail(item = emailField) {
                // Unlike location, the email and phone taps pass nothing to the caller. Here the
                // lambda only sends the statistic.
                QuickAccessMailContactStatSender().send(context)
            }
        }

        val phoneField = remember(quickaccess.phone) {
            ContactModel.Field(quickaccess.phone)
        }
        quickaccess.phone.takeIfNotNullOrBlank()?.let {
            ContactDetailItemPhone(item = phoneField) {
                QuickAccessPhoneContactStatSender().send(context)
            }
        }
    }
}

/**
 * The preview fills all four fields with non-blank text, so every section and row renders at once.
 */
@DevicePreviews
@Composable
private fun QuickAccessDetailsPreview() {
    QuickAccessDetails(
        quickaccess = QuickAccessUi(
            title = "title",
            phone = "phone",
            email = "email",
            location = "location"
        ),
        onLocationClick = { }
    )
}
