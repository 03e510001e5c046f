/*
 * Shows one centred message in a card that spans the full width, plus a preview with sample text.
 */
package com.melvonor.library.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.extended.AppTextBodyMedium

@Composable
fun EmptyCard(message: String, modifier: Modifier = Modifier) {
    // fillMaxWidth is added after the caller's modifier, so the card always spans the available
    // width.
    AppCard(
        modifier = modifier.fillMaxWidth()
    ) {
        // The text fills the card's width so that centring applies across the whole card, with 16
        // dp padding inside.
        AppTextBodyMedium(
            text = message,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.bigSpacing),
        )
    }
}

@DevicePreviews
@Composable
fun EmptyCardPreview() {
    EmptyCard(message = "Empty message")
}
