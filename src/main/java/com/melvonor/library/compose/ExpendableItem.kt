/*
 * Builds a full-width collapsible row: a click anywhere on the surface flips a remembered expanded
 * flag, which rotates a down-arrow icon through an animated angle and shows the caller's content
 * only while expanded. animateContentSize smooths the height change when the content appears or
 * disappears. A preview renders it collapsed with empty content.
 */
package com.melvonor.library.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.melvonor.core.extensions.empty
import com.melvonor.library.compose.component.extended.AppTextTitleMedium

@Composable
fun ExpandableItem(
    label: String,
    content: @Composable () -> Unit
) {
    // The flag lives in this call site's composition, so it starts collapsed each time the item
    // enters composition and callers cannot set it.
    var expanded by remember { mutableStateOf(false) }
    // Collapsed uses 360 rather than 0, so the arrow looks unrotated, and each toggle animates a
    // half turn between 360 and 180 degrees.
    val rotation by animateFloatAsState(if (expanded) 180f else 360f, label = String.empty)

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded }
            .animateContentSize(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearOutSlowInEasing
                )
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.padding(Dimens.bigSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppTextTitleMedium(
                    text = label,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation)
                )
            }
            // Collapsing removes the content from composition, so any state remembered inside it
            // is lost.
            if (expanded) {
                content()
            }
        }
    }
}

@Preview
@Composable
fun ExpandableItemPreview() {
    ExpandableItem(
        label = "Wesh t'es qui ?",
        content = {}
    )
}
