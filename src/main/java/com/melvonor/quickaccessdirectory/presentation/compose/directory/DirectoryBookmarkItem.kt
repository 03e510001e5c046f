/*
 * Draws a tappable bookmark tile for one directory entry: a round picture loaded asynchronously,
 * then the entry's name centred beneath it. The single size parameter sets both the picture's
 * diameter and the text width, so the tile stays one column wide. A device preview renders it with
 * sample data.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.directory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melvonor.library.compose.DevicePreviews
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi

@Composable
fun DirectoryBookmarkItem(
    directoryUi: DirectoryUi,
    size: Dp = 96.dp,
    onClick: () -> Unit,
) {
    // Giving Surface the onClick makes the whole tile, picture and text, one click target.
    Surface(
        onClick = onClick,
        color = MaterialTheme.colorScheme.background,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The placeholder drawable shows while the picture loads; Crop fills the square before
            // clipping, so non-square pictures are not letterboxed.
            AsyncImage(
                model = directoryUi.picture,
                contentDescription = directoryUi.name,
                modifier = Modifier
                    .size(size)
                    .clip(RoundedCornerShape(size)),
                placeholder = painterResource(id = com.melvonor.core.R.drawable.profile_default),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.size(Dimens.normalSpacing))
            // Capping at two lines within the picture's width keeps long names from widening the
            // tile.
            AppTextBodyMedium(
                text = directoryUi.name.toString(),
                modifier = Modifier.width(size),
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
        }
    }
}

@DevicePreviews
@Composable
private fun DirectoryBookmarkItemPreview() {
    DirectoryBookmarkItem(directoryUi = DirectoryUi("uid", null, null, "Jeanne Martin", null, null, null, null, null, null, null, null), onClick = {})
}
