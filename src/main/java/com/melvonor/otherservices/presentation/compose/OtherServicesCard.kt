/*
 * Builds one clickable Material card from an OtherServicesUi, looking up its icon and title by
 * resource id at composition time. The card keeps no state, and choosing where a click leads is
 * left to the caller.
 */
package com.melvonor.otherservices.presentation.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melvonor.library.compose.Dimens
import com.melvonor.otherservices.presentation.models.OtherServicesUi

/**
 * One tile of the other services grid: the service icon above its title; a click hands the tile to
 * navigateToDestination.
 */
@Composable
internal fun OtherServicesCard(
    otherServicesUi: OtherServicesUi,
    navigateToDestination: (OtherServicesUi) -> Unit,
) {
    // The click hands back the same OtherServicesUi this card was given, so the caller tells the
    // tiles apart by that object alone.
    Card(
        onClick = { navigateToDestination(otherServicesUi) },
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The Column fills the card and centres its children horizontally, so the icon and the
        // title line up on one vertical axis inside the card padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.bigSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // contentDescription is null, so accessibility services get no label from the icon;
            // the tile is named only by the title text below it.
            Icon(
                painter = painterResource(otherServicesUi.icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            // Top padding separates the title from the icon, and centred text keeps a wrapped
            // title under the icon.
            Text(
                text = stringResource(otherServicesUi.title),
                modifier = Modifier.padding(top = Dimens.normalSpacing),
                style = MaterialTheme.typography.titleSmall,
                textAlign = TextAlign.Center,
            )
        }
    }
}
