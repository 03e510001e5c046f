/*
 * Draws a full-width clickable card that shows a photo with a title and an optional subtitle laid
 * over it. The image is loaded asynchronously from whatever model the caller passes and is cut to
 * a fixed-height band. The text sits in the bottom-left corner, drawn in white on top of the
 * image.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melvonor.core.R
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.extended.AppTextTitleMedium
import com.melvonor.library.compose.component.extended.AppTextTitleSmall

@Composable
fun ContactItem(
    title: String, subTitle: String? = null, onClick: () -> Unit,
    image: Any? = null
) {
    AppCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        content = {
            val placeholder = painterResource(id = R.drawable.campus_default)
            Box(
                contentAlignment = Alignment.BottomStart
            ) {
                // The same drawable serves as placeholder while loading and as fallback when image
                // is null. Cropping fills the 128dp band, and multiplying by gray darkens the
                // picture so the white text stays readable.
                AsyncImage(
                    model = image,
                    placeholder = placeholder,
                    fallback = placeholder,
                    contentDescription = null,
                    modifier = Modifier.height(128.dp),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(Color.Gray, BlendMode.Multiply)
                )

                // The Box's BottomStart alignment places this column over the lower-left of the
                // image, inset by bigSpacing.
                Column(
                    modifier = Modifier.padding(Dimens.bigSpacing),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppTextTitleMedium(text = title, color = Color.White, maxLines = 1)
                    // A null subTitle skips the second line entirely, leaving only the title above
                    // the padding.
                    if (subTitle != null) AppTextTitleSmall(text = subTitle, color = Color.White, maxLines = 1)
                }
            }
        }
    )
}

@DevicePreviews
@Composable
private fun ContactItemPreview() {
    // The fourth positional argument is image, here given as a drawable resource id.
    ContactItem(title = "title", subTitle = "subTitle", onClick = { }, R.drawable.campus_default)
}
