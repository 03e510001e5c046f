/*
 * Renders one post as a card. Two actions open links: a tap on the card opens the post's Facebook
 * address, and the optional button opens the external link. Both go through the buildBasicTabs and
 * launchAppOrLink extensions and then send the same link-click statistic. The search query to
 * highlight comes only from the SearchItem subtype, so other items highlight nothing. Optional
 * parts (picture, content, date, link) are drawn only when present.
 */
package com.melvonor.social.presentation.compose

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Link
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melvonor.core.extensions.buildBasicTabs
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.launchAppOrLink
import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.library.compose.component.extended.AppTextBodySmall
import com.melvonor.library.compose.htmltext.HtmlLinkifyHighLightText
import com.melvonor.social.presentation.models.FacebookUiItem
import com.melvonor.social.utils.statistic.SocialFacebookLinkClickStatSender

/**
 * A card for one post, like YoutubeItem: tapping it opens the post on Facebook; below the optional
 * picture it shows the title, the content, the date, the like and share counts, and a button to the
 * post's external link when it has one.
 */
@Composable
fun FacebookItem(item: FacebookUiItem) {
    // Read during composition so the click lambdas can use it.
    val context = LocalContext.current
    // The link is launched first and the statistic is sent afterwards, on every tap.
    AppCard(
        onClick = {
            CustomTabsIntent.Builder().buildBasicTabs(context).launchAppOrLink(context, link = item.facebookFormatUrl)
            SocialFacebookLinkClickStatSender().send(context)
        },
    ) {
        // The image box is fixed at 16:9 of the card width with cropping, so space is reserved
        // before the image loads and the card height does not depend on the image's own size.
        item.picture.takeIfNotNullOrBlank()?.let { picture ->
            AsyncImage(model = picture, contentDescription = null, modifier = Modifier.aspectRatio(16f / 9f), contentScale = ContentScale.Crop)
        }
        // This spacer is emitted even when there is no picture, so the title always has top
        // spacing.
        Spacer(modifier = Modifier.height(Dimens.bigSpacing))
        // Only a search result carries a query to highlight.
        val highlightText = (item as? FacebookUiItem.SearchItem)?.query ?: String.empty

        // The title is highlighted with the same query as the content; for non-search items the
        // query is empty.
        HtmlLinkifyHighLightText(
            text = item.title,
            modifier = Modifier.padding(horizontal = Dimens.bigSpacing),
            query = highlightText,
            style = MaterialTheme.typography.titleLarge,
        )
        // The content is shown only when takeIfNotNullOrBlank returns a value, and then gets its
        // own spacer above it.
        item.content.takeIfNotNullOrBlank()?.let { content ->
            Spacer(modifier = Modifier.height(Dimens.normalSpacing))
            // The content is capped at 10 lines with an ellipsis; the title above has no cap.
            HtmlLinkifyHighLightText(
                text = content,
                modifier = Modifier.padding(horizontal = Dimens.bigSpacing),
                query = highlightText,
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 10,
            )
        }

        // Separates the text from the footer row.
        Spacer(modifier = Modifier.height(Dimens.bigSpacing))

        // The footer holds the date on the left and the counts and optional link button on the
        // right.
        Row(modifier = Modifier.padding(horizontal = Dimens.bigSpacing), verticalAlignment = Alignment.CenterVertically) {
            // When there is no date, the weighted row below still keeps the counts at the end.
            item.startFormatted?.let { startFormatted ->
                AppTextBodyMedium(startFormatted, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // weight(1f) gives this inner row all the width the date leaves, and Arrangement.End
            // pins the counts to its right edge.
            Row(modifier = Modifier
                .weight(1f)
                .fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                // A decorative icon at a fixed 18.dp; the number after it carries the meaning.
                Icon(Icons.Rounded.ThumbUp, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                // A small gap between the like icon and its count.
                Spacer(modifier = Modifier.width(Dimens.smallSpacing))
                // Printed as a raw number, for example 12500 shows as "12500".
                AppTextBodySmall(item.likeCount.toString())
                // A wider gap separates the like group from the share group.
                Spacer(modifier = Modifier.width(Dimens.normalSpacing))
                // The share icon is drawn the same way as the like icon.
                Icon(Icons.Rounded.Share, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                // A small gap between the share icon and its count.
                Spacer(modifier = Modifier.width(Dimens.smallSpacing))
                // Printed as a raw number, the same as the like count.
                AppTextBodySmall(item.shareCount.toString())
                // The button is placed after the share count, inside the right-aligned row. It
                // opens the post's external link rather than the Facebook address and sends the
                // same statistic.
                item.externalLink.takeIfNotNullOrBlank()?.let { link ->
                    TextButton(onClick = {
                        CustomTabsIntent.Builder().buildBasicTabs(context).launchAppOrLink(context, link = link)
                        SocialFacebookLinkClickStatSender().send(context)
                    }) {
                        // An icon-only button with no content description.
                        Icon(Icons.Rounded.Link, contentDescription = null)
                    }
                }
            }
        }
        // Bottom padding inside the card.
        Spacer(modifier = Modifier.height(Dimens.bigSpacing))
    }
}
