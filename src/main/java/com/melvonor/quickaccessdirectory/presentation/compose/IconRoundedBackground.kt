/*
 * Draws a round icon that loads any image model asynchronously with Coil and shows a tinted
 * placeholder drawable while loading or when the model is null. The remembered scale and filter
 * states start in icon mode. A successful load switches them so the loaded picture is cropped to
 * fill the circle untinted. A corner radius equal to the full size makes the clip and background
 * round.
 */
package com.melvonor.quickaccessdirectory.presentation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melvonor.core.R
import com.melvonor.library.compose.DevicePreviews

@Composable
fun IconRoundedBackground(
    image: Any? = null,
    placeholder: Int? = null,
    size: Dp = 40.dp,
    iconColor: Color = MaterialTheme.colorScheme.onSecondary,
    backgroundColor: Color = MaterialTheme.colorScheme.secondary
) {
    // A null placeholder leaves placeholder and fallback empty, so only the background colour
    // shows until a load succeeds.
    val painter = placeholder?.let {
        painterResource(id = it)
    }
    // None draws the placeholder icon at its own size rather than stretching it.
    var scale by remember { mutableStateOf<ContentScale>(ContentScale.None) }
    // The tint applies iconColor to the icon and is cleared on success so loaded images keep their
    // own colours.
    var filter by remember { mutableStateOf<ColorFilter?>(ColorFilter.tint(iconColor)) }
    AsyncImage(
        model = image,
        contentDescription = null,
        contentScale = scale,
        placeholder = painter,
        fallback = painter,
        colorFilter = filter,
        onSuccess = {
            scale = ContentScale.Crop
            filter = null
        },
        modifier = Modifier
            .size(size)
            .clip(
                RoundedCornerShape(
                    size
                )
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(
                    size
                )
            )
    )
}

/**
 * With no image model, the fallback person icon is shown tinted on the secondary colour.
 */
@DevicePreviews
@Composable
fun IconRoundedBackgroundPreview() {
    IconRoundedBackground(
        placeholder = R.drawable.ic_person
    )
}
