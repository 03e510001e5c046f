/*
 * Shows one contact as a vertical stack of cards: an image header, a card of text sections built
 * from the model's lists, and, if coordinates exist, a fixed map with a marker. ContactDetails
 * reads everything from the ContactModel it is given and holds no state of its own apart from the
 * map's remembered camera and fade-in alpha. Clicks on location, email and phone items first send
 * a statistic through the matching sender, using the Context captured at the start; location
 * clicks then pass the field value on to onLocationClick. The email, phone and custom sections
 * appear only when their lists are non-empty. A preview renders a sample model.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contactdetails

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melvonor.library.compose.DevicePreviews
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.extended.AppTextTitleMedium
import com.melvonor.quickaccessdirectory.R
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items.ContactDetailItem
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items.ContactDetailItemEmail
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items.ContactDetailItemLocation
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items.ContactDetailItemPhone
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items.ContactDetailItemTimetable
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items.ContactDetailItemUrl
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel
import com.melvonor.quickaccessdirectory.utils.statistic.ContactMailContactStatSender
import com.melvonor.quickaccessdirectory.utils.statistic.ContactPhoneContactStatSender
import com.melvonor.quickaccessdirectory.utils.statistic.ContactPlaceContactStatSender
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState

@Composable
fun ContactDetails(
    contact: ContactModel,
    onLocationClick: (String) -> Unit) {
    // Read once here because LocalContext can only be read during composition, while the click
    // lambdas and the map style loader below run later and reuse this captured value.
    val context = LocalContext.current

    Column {
        // One painter serves as both placeholder while Coil loads contact.img and fallback when
        // contact.img is null, so the header never shows an empty 128dp box in those cases.
        val defaultPainter = painterResource(com.melvonor.core.R.drawable.campus_default)
        AppCard {
            AsyncImage(
                model = contact.img,
                contentDescription = null,
                modifier = Modifier.height(128.dp),
                placeholder = defaultPainter,
                fallback = defaultPainter,
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.height(Dimens.bigSpacing))
        AppCard {
            Column {
                // The extra normalSpacing on the vertical padding makes this heading row taller
                // than the section headings below it.
                AppTextTitleMedium(
                    text = contact.campus.toString(),
                    modifier = Modifier.padding(
                        horizontal = Dimens.bigSpacing,
                        vertical = Dimens.bigSpacing + Dimens.normalSpacing
                    )
                )
                Divider(modifier = Modifier.fillMaxWidth())
                AppTextTitleMedium(
                    text = stringResource(R.string.directory_detail_main_section),
                    modifier = Modifier.padding(
                        top = Dimens.bigSpacing,
                        start = Dimens.bigSpacing,
                        end = Dimens.bigSpacing,
                        bottom = Dimens.normalSpacing,
                    )
                )
                // Rows are emitted in the order timetables, locations, then URLs, one row per
                // field; an empty list simply adds no rows.
                contact.timetables.forEach {
                    ContactDetailItemTimetable(item = it)
                }
                contact.locations.forEach {
                    ContactDetailItemLocation(item = it) {
                        // The statistic is sent before the callback, so it is recorded even if
                        // onLocationClick navigates away.
                        ContactPlaceContactStatSender().send(context)
                        onLocationClick(it.value)
                    }
                }
                contact.url.forEach {
                    ContactDetailItemUrl(item = it) {}
                }
                Divider(modifier = Modifier.fillMaxWidth())
                AppTextTitleMedium(
                    text = stringResource(R.string.directory_detail_campus_section),
                    modifier = Modifier.padding(Dimens.bigSpacing)
                )
                // Both the group and its trailing spacer sit inside the check, so an empty email
                // list leaves neither a header nor a gap.
                if (contact.emails.isNotEmpty()) {
                    ContactDetailItemGroup(
                        title = stringResource(R.string.directory_detail_emails)) {
                        contact.emails.forEach { email ->
                            ContactDetailItemEmail(item = email) {
                                ContactMailContactStatSender().send(context)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(Dimens.normalSpacing))
                }
                // Same pattern as emails: the phone group and its spacer appear only when at least
                // one phone exists.
                if (contact.phones.isNotEmpty()) {
                    ContactDetailItemGroup(
                        title = stringResource(R.string.directory_detail_phones)) {
                        contact.phones.forEach { phone ->
                            ContactDetailItemPhone(item = phone) {
                                ContactPhoneContactStatSender().send(context)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(Dimens.normalSpacing))
                }
                // This section brings its own divider and heading, so with no custom fields the
                // card ends right after the phone group.
                if (contact.custom.isNotEmpty()) {
                    Divider(modifier = Modifier.fillMaxWidth())
                    AppTextTitleMedium(
                        text = stringResource(R.string.directory_detail_other_section),
                        modifier = Modifier.padding(
                            top = Dimens.bigSpacing,
                            start = Dimens.bigSpacing,
                            end = Dimens.bigSpacing,
                        )
                    )
                    // Each custom field shows its own icon and value.
                    contact.custom.forEach { field ->
                        ContactDetailItem(
                            icon = field.icon,
                            text = field.value,
                            onClick = {},
                        )
                    }
                }
            }
        }
        // This spacer is emitted even when latLng is null, leaving a trailing gap under the
        // details card.
        Spacer(modifier = Modifier.height(Dimens.bigSpacing))
        // The whole map card is skipped when the contact has no coordinates.
        contact.latLng?.let { campusLocation ->
            AppCard {
                // The init block runs only when the camera state is first created, so the camera
                // starts centred on the campus at zoom 17 and keeps that position across
                // recompositions.
                val cameraPositionState = rememberCameraPositionState {
                    position = CameraPosition.fromLatLngZoom(campusLocation, 17f)
                }
                // The map starts fully transparent and onMapLoaded sets this to 1, so the card
                // shows nothing until the tiles are ready instead of a blank grey map; being
                // remembered, it stays at 1 afterwards.
                val alphaState = remember { mutableFloatStateOf(0f) }

                // Re-evaluated on each recomposition, so switching the system theme swaps between
                // the night style from the raw resource and the default style.
                val mapStyleOptions = if (isSystemInDarkTheme()) {
                    MapStyleOptions.loadRawResourceStyle(context, com.melvonor.core.R.raw.map_night_mode_settings)
                } else {
                    null // Utiliser null pour le style par défaut
                }

                val mapProperties = MapProperties(mapStyleOptions = mapStyleOptions)

                // Every gesture and on-map control is turned off, making the map a fixed view of
                // the campus; only the map toolbar stays on, so tapping the marker can still offer
                // the Maps toolbar actions.
                val mapUiSettings = MapUiSettings(
                    compassEnabled = false,
                    indoorLevelPickerEnabled = false,
                    mapToolbarEnabled = true,
                    myLocationButtonEnabled = false,
                    rotationGesturesEnabled = false,
                    scrollGesturesEnabled = false,
                    scrollGesturesEnabledDuringRotateOrZoom = false,
                    tiltGesturesEnabled = false,
                    zoomControlsEnabled = false,
                    zoomGesturesEnabled = false,
                )

                // The fixed 256dp height is needed because the map has no intrinsic size inside
                // the Column.
                GoogleMap(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(256.dp)
                        .alpha(alphaState.value),
                    cameraPositionState = cameraPositionState,
                    properties = mapProperties,
                    uiSettings = mapUiSettings,
                    onMapLoaded = {
                        alphaState.value = 1f
                    }
                ) {
                    // The marker uses the same coordinates as the camera target, so it sits at the
                    // centre of the fixed view.
                    Marker(state = MarkerState(position = campusLocation))
                }
            }
        }
    }
}

@DevicePreviews
@Composable
private fun ContactDetailsPreview() {
    // The model's arguments are positional, so their order has to follow ContactModel's
    // constructor; the lambda ignores location clicks in the preview.
    ContactDetails(
        ContactModel("Sample Campus",
            com.melvonor.core.R.drawable.campus_default,
            LatLng(48.86836, 2.35650),
            listOf(ContactModel.Field("1 Example Street, 00000 Sample City")),
            listOf(ContactModel.Field("team@mail.example")),
            listOf(ContactModel.Field("+00 0 00 00 00 00")),
            listOf(ContactModel.Field("9:00 - 18:30"))),
        onLocationClick = {},
    )
}
