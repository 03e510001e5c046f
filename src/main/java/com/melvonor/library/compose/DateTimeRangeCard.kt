/*
 * Shows a day label above a start and an end value inside a primary-coloured card, plus a preview
 * filled with placeholder strings. The card's own content stacks vertically: a spacer first, then
 * an inner column painted with the background colour, so the card colour shows only as a band
 * above that column.
 */
package com.melvonor.library.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.library.compose.component.extended.AppTextTitleMedium

/**
 * The modifier has no default value, so every caller must pass one, even a bare Modifier.
 */
@Composable
fun DateTimeRangeCard(
    day: String,
    start: String,
    end: String,
    modifier: Modifier
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onBackground
        )
    ) {
        // This 8 dp spacer lies outside the inner column's background, so it stays visible as a
        // primary-coloured strip at the card's top.
        Spacer(modifier = Modifier.height(Dimens.normalSpacing))
        // The background comes before the padding, so the background colour also fills the 8 dp
        // padding around the texts.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(Dimens.normalSpacing)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The day may wrap to two lines, while the start and end values are each cut to one
            // line.
            AppTextTitleMedium(day, maxLines = 2)
            Spacer(modifier = Modifier.height(Dimens.smallSpacing))
            AppTextBodyMedium(start, maxLines = 1)
            AppTextBodyMedium(end, maxLines = 1)
        }
    }
}

@DevicePreviews
@Composable
fun DateTimeRangeCardPreview() {
    // The preview passes a bare Modifier because the parameter has no default.
    DateTimeRangeCard("day", "start", "end", modifier = Modifier)
}
