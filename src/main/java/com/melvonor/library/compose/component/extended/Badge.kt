/*
 * Renders a numeric badge by picking one of two AppBadge calls from the count, and previews it.
 * AppNumericableBadge passes the same modifier and colors to both calls. Only a count of at least
 * 1 adds a Text label, and that label may be capped by limit. AppNumericableBadgePreview lays out
 * sample badges in two cards so that the plain, capped, uncapped and empty cases can be seen side
 * by side.
 */
package com.melvonor.library.compose.component.extended

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.BadgeDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melvonor.library.compose.component.AppBadge

/**
 * @param count the count of this badge, an empty badge is drawn if [count] < 1
 * @param modifier the [Modifier] to be applied to this Badge
 * @param containerColor the color used for the background of this badge. Defaults to
 *   [BadgeDefaults.containerColor].
 * @param contentColor the color used for the text label content of this badge
 * @param limit the maximum number shown on badge
 */
@Composable
fun AppNumericableBadge(
    count: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = BadgeDefaults.containerColor,
    contentColor: Color = contentColorFor(containerColor),
    limit: Int = Int.MAX_VALUE,
) {
    // Zero and negative counts take this branch, so AppBadge is called without a content lambda
    // and no number text is drawn.
    if (count < 1) {
        AppBadge(
            modifier = modifier,
            backgroundColor = containerColor,
            contentColor = contentColor,
        )
    } else {
        AppBadge(
            modifier = modifier,
            backgroundColor = containerColor,
            contentColor = contentColor,
        ) {
            // The cap applies only when count exceeds a non-negative limit: count 200 with limit
            // 99 gives "99+", while count 15 with the default Int.MAX_VALUE gives "15". Any
            // negative limit turns the cap off, and limit 0 shows "0+" for every positive count.
            Text(text = if (count > limit && limit > -1) "${limit}+" else "$count")
        }
    }
}

/**
 * Preview only, rendering each branch of AppNumericableBadge inside a MaterialTheme so the default
 * badge colors resolve.
 */
@Composable
@Preview(showBackground = true)
fun AppNumericableBadgePreview() {
    MaterialTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ElevatedCard(
                modifier = Modifier.padding(8.dp),
            ) {
                Row(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    AppNumericableBadge(containerColor = Color.Red, count = 2)
                    // Shows the capped case: 200 exceeds 99, so the label reads "99+".
                    AppNumericableBadge(containerColor = Color.Blue, count = 200, limit = 99)
                    AppNumericableBadge(containerColor = Color.Yellow, count = 15)
                    // With no limit given, the default Int.MAX_VALUE is never exceeded, so 1000 is
                    // shown in full.
                    AppNumericableBadge(containerColor = Color.Green, count = 1000)
                    // A count of 0 exercises the branch that adds no text.
                    AppNumericableBadge(containerColor = Color.Magenta, count = 0)
                }
            }
            ElevatedCard(
                modifier = Modifier.padding(8.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    AppNumericableBadge(containerColor = Color.Red, count = 46)
                    // Icons between the badges show how badges sit next to other content in a
                    // spaced row.
                    Icon(Icons.Filled.Home, contentDescription = "Localized description")
                    AppNumericableBadge(containerColor = Color.Blue, count = 5)
                    AppNumericableBadge(containerColor = Color.Gray, count = 0)
                    // Passing Modifier explicitly matches the default parameter, so this badge
                    // renders the same as the gray zero-count one apart from its color.
                    AppNumericableBadge(containerColor = Color.Yellow, count = 0, modifier = Modifier)
                    AppNumericableBadge(containerColor = Color.Red, count = 1)
                    Icon(Icons.Filled.Settings, contentDescription = "Localized description")
                    AppNumericableBadge(containerColor = Color.Green, count = 10)
                }
            }
        }
    }
}
