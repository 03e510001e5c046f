/*
 * Renders text with clickable links and a search highlight. The raw string goes through
 * parseAndLinkifyText, and the "url" and "hashtag" annotations in the resulting AnnotatedString
 * drive both tap handling and accessibility actions, each of which routes through
 * onNestedUriClick. The highlight is computed inside the text's layout callback, which stores the
 * layout and a highlight Path in remembered state. The drawBehind modifier then paints that Path
 * under the glyphs. Taps can only resolve after a first layout has been recorded.
 */
package com.melvonor.library.compose.htmltext

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.melvonor.core.extensions.buildBasicTabs
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.launchAppOrLink
import com.melvonor.core.extensions.takeIfNotEmpty
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppText
import java.text.Normalizer
import java.util.Locale

/**
 * These annotation tags are shared by the tap handler, the accessibility actions and
 * onNestedUriClick. A tapped annotation with any other tag is found by the tap handler but matches
 * no branch of the when in onNestedUriClick.
 */
private const val HASHTAG_STR = "hashtag"
private const val URL_STR = "url"

/**
 * When onUriClick is null, onNestedUriClick opens links itself; when it is given, it receives the
 * tag and the annotation item instead. The query is matched ignoring case and accents.
 */
@Composable
fun HtmlLinkifyHighLightText(
    text: String,
    modifier: Modifier = Modifier,
    query: String = String.empty,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    highLightColor: Color = Color(0xAAFF9900),
    onUriClick: ((type: String, url: String) -> Unit)? = null,
) {
    val context = LocalContext.current
    // Written by onTextLayout and read by the tap handler, so a tap that arrives before the first
    // layout is dropped by the ?.let.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Pixel radius for the highlight corners, converted with the current density.
    val roundedCornerRadius = with(LocalDensity.current) { Dimens.normalSpacing.toPx() }
    // Holds the highlight shape built in onTextLayout; null means no match, and drawBehind then
    // draws nothing.
    val highlightedBackground = remember { mutableStateOf<Path?>(Path()) }
    // Recomputed on every recomposition without remember; the remember blocks below are keyed on
    // its result.
    val linkedString = text.parseAndLinkifyText(MaterialTheme.colorScheme.primary)

    // Decides whether the pointer-input and semantics modifiers are attached at all.
    val isLinkPresent = linkedString.getStringAnnotations(
        start = 0,
        end = linkedString.length.dec()
    ).any { it.tag == URL_STR || it.tag == HASHTAG_STR }

    val urlAnnotations = remember(linkedString) {
        linkedString.getStringAnnotations(URL_STR, 0, linkedString.lastIndex).map { URL_STR to it }
    }
    val hashtagAnnotations = remember(linkedString) {
        linkedString.getStringAnnotations(
            HASHTAG_STR,
            0,
            linkedString.lastIndex
        ).map { HASHTAG_STR to it }
    }
    // URL annotations come first, then hashtags, so accessibility actions are listed in that order
    // rather than in text order.
    val linkAnnotations = remember(linkedString) {
        buildList {
            addAll(urlAnnotations)
            addAll(hashtagAnnotations)
        }
    }


    // drawBehind is chained on the result of the whole if-expression, so highlighting works
    // whether or not links exist.
    val finalModifier = if (isLinkPresent) {
        // Keyed on linkedString and onUriClick, so the gesture detector restarts with fresh values
        // when either changes.
        modifier.pointerInput(linkedString, onUriClick) {
            detectTapGestures(
                onTap = { pos ->
                    textLayoutResult.value?.let { layout ->
                        val position = layout.getOffsetForPosition(pos)
                        // Takes the first annotation of any tag that covers the tapped character
                        // offset; a tap outside annotated text returns without action.
                        val annotation = linkedString.getStringAnnotations(
                            start = position,
                            end = position
                        ).firstOrNull() ?: return@let
                        onNestedUriClick(context, annotation.tag, annotation.item, onUriClick)
                    }
                }
            )
        }.semantics {
            // One custom action per link, labelled with the linked text, for example "Link
            // (#news)"; returning true reports the action as handled.
            customActions = (
                linkAnnotations.map { anno ->
                    CustomAccessibilityAction(
                        label = "Link (${
                            linkedString.subSequence(
                                anno.second.start,
                                anno.second.end
                            )
                        })",
                        action = {
                            onNestedUriClick(context, anno.first, anno.second.item, onUriClick)
                            true
                        }
                    )
                }
            )
        }
    } else {
        modifier
    }.drawBehind {
        // Reads the state, so the drawing is redone whenever onTextLayout stores a new Path.
        highlightedBackground.value?.let {
            drawPath(path = it, color = highLightColor, style = Fill)
        }
    }

    // onTextLayout runs on each new layout, and the highlight is rebuilt there because its
    // bounding boxes need the layout result.
    AppText(
        modifier = finalModifier,
        text = linkedString,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        onTextLayout = { result ->
            textLayoutResult.value = result
            // Accent- and case-insensitive search of the query inside the text
            highlightedBackground.value = query.takeIfNotEmpty()?.let { queryText ->
                val queryEscaped = Normalizer.normalize(queryText, Normalizer.Form.NFD)
                    .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), String.empty)
                    .lowercase(Locale.getDefault())
                // Both sides get the same NFD split, combining-mark removal and lowercasing, so a
                // query of "Été" matches "ete" in the text.
                val normalizedText = Normalizer.normalize(text, Normalizer.Form.NFD)
                    .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), String.empty)
                    .lowercase(Locale.getDefault())
                // Only the first occurrence is highlighted, and the offsets found in the
                // normalized text are passed directly to the layout.
                val startOffset = normalizedText.indexOf(queryEscaped)
                val endOffset = normalizedText.lastIndex
                if (startOffset == -1) {
                    null
                } else {
                    // The end is clamped to lastIndex. For "Un été chaud" and the query "ete", the
                    // normalized text is "un ete chaud", so start is 3 and end is min(6, 11) = 6.
                    // One box is returned for each line the range spans.
                    val boundingBoxes = result.getBoundingBoxesForRange(
                        startOffset,
                        minOf(startOffset + queryEscaped.length, endOffset)
                    )
                    val newPath = Path()
                    val roundedCornerForTopStart =
                        CornerRadius(roundedCornerRadius, roundedCornerRadius)
                    // The first box gets rounded left corners and the last box gets rounded right
                    // corners, so a match that wraps across lines looks like one pill. A
                    // single-line match is rounded on all four corners, and middle lines stay
                    // square.
                    boundingBoxes.forEachIndexed { index, rect ->
                        val startTopCorner =
                            if (index == 0) roundedCornerForTopStart else CornerRadius.Zero
                        val endBotCorner =
                            if (index == boundingBoxes.indices.last) roundedCornerForTopStart else CornerRadius.Zero
                        newPath.addRoundRect(
                            RoundRect(
                                rect = rect,
                                topLeft = startTopCorner,
                                topRight = endBotCorner,
                                bottomRight = endBotCorner,
                                bottomLeft = startTopCorner
                            )
                        )
                    }
                    newPath
                }
            }

            onTextLayout.invoke(result)
        },
        style = style,
    )
}

/**
 * Dispatches a link by its annotation tag. A caller's callback takes precedence over the built-in
 * opening, and any other tag does nothing.
 */
private fun onNestedUriClick(
    context: Context,
    type: String,
    link: String,
    onUriClick: ((type: String, url: String) -> Unit)? = null
) {
    when (type) {
        URL_STR -> {
            if (onUriClick != null) {
                onUriClick(URL_STR, link)
            } else {
                // Without a callback, the URL is handed to the Custom Tabs builder extensions
                // along with the given context.
                val tabsBuilder = CustomTabsIntent.Builder()
                tabsBuilder
                    .buildBasicTabs(context)
                    .launchAppOrLink(context, link = link)
            }
        }

        // Without a callback, a hashtag becomes a fixed hashtag-page URL with every "#" removed,
        // so "#news" ends in "/hashtag/news".
        HASHTAG_STR -> {
            if (onUriClick != null) {
                onUriClick(HASHTAG_STR, link)
            } else {
                val tabsBuilder = CustomTabsIntent.Builder()
                tabsBuilder
                    .buildBasicTabs(context)
                    .launchAppOrLink(context, link = "https://www.facebook.com/hashtag/${link.replace("#", "")}")
            }
        }
    }
}
