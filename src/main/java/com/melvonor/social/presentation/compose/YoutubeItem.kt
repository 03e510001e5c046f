/*
 * Renders one YouTube entry as a clickable card that opens the video link and records the click.
 * The card shows an optional 16:9 thumbnail, an HTML title and content, and a footer row with the
 * start date and view count. When the item is a search result, its query is highlighted in both
 * the title and the content. A preview at the end builds a sample item and converts it to a search
 * item so the highlighting can be seen.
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
import androidx.compose.material.icons.rounded.RemoveRedEye
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.library.compose.component.extended.AppTextBodySmall
import com.melvonor.library.compose.htmltext.HtmlLinkifyHighLightText
import com.melvonor.social.presentation.models.YoutubeUiItem
import com.melvonor.social.utils.statistic.SocialYoutubeLinkClickStatSender

@Composable
fun YoutubeItem(item: YoutubeUiItem) {
    // The context is read here during composition because the onClick lambda is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    // A null or blank url makes the click do nothing, so no tab is opened and no click statistic
    // is sent.
    AppCard(
        onClick = {
            item.url.takeIfNotNullOrBlank()?.let { url ->
                CustomTabsIntent.Builder().buildBasicTabs(context).launchAppOrLink(context, link = url)
                // The statistic is sent only after the launch call returns, so if launching
                // throws, no click is recorded.
                SocialYoutubeLinkClickStatSender().send(context)
            }
        },
    ) {
        // The thumbnail is drawn only for a non-blank picture and is cropped to fill a 16:9 box,
        // so images with other ratios lose their edges.
        item.picture.takeIfNotNullOrBlank()?.let { picture ->
            AsyncImage(model = picture, contentDescription = null, modifier = Modifier.aspectRatio(16f / 9f), contentScale = ContentScale.Crop)
        }
        Spacer(modifier = Modifier.height(Dimens.bigSpacing))
        // The search query of a search result is highlighted in the title and the content
        val highlightText by remember(item) {
            // Keying remember on item recomputes the query whenever a different item is shown.
            // Items that are not search results give an empty query, so nothing is highlighted; a
            // search item with query "neu" highlights "neu" inside "neutralité".
            mutableStateOf((item as? YoutubeUiItem.SearchItem)?.query ?: "")
        }

        // The title is always rendered, even when content and picture are absent, so every card
        // has at least this line.
        HtmlLinkifyHighLightText(
            text = item.title,
            modifier = Modifier.padding(horizontal = Dimens.bigSpacing),
            query = highlightText.ifBlank { String.empty },
            style = MaterialTheme.typography.titleLarge,
        )
        // The content and its normalSpacing spacer are skipped together when the content is null
        // or blank, so the title is followed directly by the bigSpacing gap.
        item.content.takeIfNotNullOrBlank()?.let { content ->
            Spacer(modifier = Modifier.height(Dimens.normalSpacing))

            // Long content is cut to 10 lines and ended with an ellipsis.
            HtmlLinkifyHighLightText(
                text = content,
                modifier = Modifier.padding(horizontal = Dimens.bigSpacing),
                query = highlightText.ifBlank { String.empty },
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 10,
            )
        }

        Spacer(modifier = Modifier.height(Dimens.bigSpacing))

        Row(modifier = Modifier.padding(horizontal = Dimens.bigSpacing), verticalAlignment = Alignment.CenterVertically) {
            // The start date is shown only when it is non-null; a blank string would still be
            // rendered.
            item.startFormatted?.let { startFormatted ->
                AppTextBodyMedium(
                    startFormatted,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // Weight 1f gives this inner row all the remaining width, so End arrangement keeps the
            // eye icon and view count at the right edge whether or not a date is shown.
            Row(modifier = Modifier
                .weight(1f)
                .fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Rounded.RemoveRedEye,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(modifier = Modifier.width(Dimens.smallSpacing))
                // The view count is shown exactly as stored, with no number formatting here.
                AppTextBodySmall(item.viewCount)
            }
        }
        Spacer(modifier = Modifier.height(Dimens.bigSpacing))
    }
}

@DevicePreviews
@Composable
fun YoutubeItemComposable() {
    // The sample is passed through toSearchItem("neu"), so if that returns a SearchItem, the
    // preview also shows query highlighting in the title and content.
    YoutubeItem(
        item = YoutubeUiItem(
            "Sous l'oeil de nos experts | La neutralité à l’épreuve de la guerre",
            "La question de la neutralité en Europe, notamment en période de conflit comme c’est le cas actuellement en Ukraine, est complexe et dépend des politiques spécifiques de chaque pays. En général, la neutralité d'un pays est souvent déterminée par sa politique étrangère, ses alliances et ses engagements internationaux.\n\n\nClaire Dumont – Moreau, Maîtresse de conférences en Science politique et Directrice du département de Science politique de la Faculté de Sciences sociales, d'Economie et de Droit (FSEJ) de l’IEX prend la parole sur ce sujet d’actualité en répondant à ces deux questions : Mais qu’est que la neutralité ? Y a-t-il encore des Etats neutres en Europe ?",
            "youtube",
            "2023-12-12 08:38:12 +0000",
            "https://i.ytimg.com/vi/oGiprwsgv5U/maxresdefault.jpg",
            "https://www.youtube.com/watch?v=oGiprwsgv5U",
            "72",
        ).toSearchItem("neu"),
    )
}
