package com.melvonor.library.compose.htmltext

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

/**
 * Parses HTML content and converts it to an [AnnotatedString] for Jetpack Compose,
 * handling specific HTML tags and preserving links and styles.
 *
 * @param linkColor The color to be used for hyperlinks.
 * @return AnnotatedString containing the text and styled spans.
 */
fun String.parseAndLinkifyText(
    linkColor: Color,
) : AnnotatedString {

    // Parse HTML text into a Spanned object
    val spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

    // Convert Spanned to AnnotatedString and apply necessary styling
    return spanned.toAnnotatedString(linkColor)
}

/**
 * Converts a Spanned (Android) to an AnnotatedString (Compose).
 *
 * supports hashtags in the format #hashtag
 *
 * @param linkColor The color to be used for hyperlinks.
 */
private fun Spanned.toAnnotatedString(
    linkColor: Color,
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    val text = this.toString()

    // The whole text is appended first; every style below is an overlay on these same offsets.
    builder.append(text)

    // Extract various spans (hyperlink, bold, italic, foreground, underline, strikethrough)
    val urlSpans = this.getSpans(0, this.length, URLSpan::class.java)
    val styleSpans = this.getSpans(0, this.length, StyleSpan::class.java)
    val colorSpans = this.getSpans(0, this.length, ForegroundColorSpan::class.java)
    val underlineSpans = this.getSpans(0, this.length, UnderlineSpan::class.java)
    val strikethroughSpans = this.getSpans(0, this.length, StrikethroughSpan::class.java)

    // Regex to detect hashtags and URLs in the plain text
    val hashtagPattern = Regex("#([A-Za-z0-9_-àèìòùÀÈÌÒÙáéíóúýÁÉÍÓÚÝâêîôûÂÊÎÔÛãñõÃÑÕäëïöüÿÄËÏÖÜŸçÇÅå]+)")
    val hashtagMatches = hashtagPattern.findAll(text)

    // This pattern runs on the plain text, so links already styled from HTML spans are matched and
    // annotated a second time.
    val urlPattern = Regex("((http|https)://)*(www\\.)?([a-z\\d-]+)\\.[a-z]{2,5}(:\\d{1,5})?(/[a-z\\d!#$&'()*+:;=?@\\[\\]%-_.~]*)*")
    val urlMatches = urlPattern.findAll(text)

    // Shared link style for hyperlinks and hashtags
    val linkStyle = SpanStyle(
        color = linkColor,
        textDecoration = TextDecoration.Underline,
    )

    /** Handling all supported tags **/

    // 1. Hyperlinks
    for (span in urlSpans) {
        val start = this.getSpanStart(span)
        val end = this.getSpanEnd(span)
        // Span offsets come from the Spanned, which matches the appended text one to one, so they
        // index the builder directly.
        builder.addStyle(linkStyle, start, end)
        builder.addStringAnnotation(
            tag = "url",
            annotation = span.url,
            start = start,
            end = end,
        )
    }

    // 1.2 Non-HTML Links
    for (match in urlMatches) {
        val start = match.range.first
        // Spans added after this one on the same range take precedence in the merged style.
        val end = match.range.last + 1 // range end is inclusive
        builder.addStyle(linkStyle, start, end)
        // Both HTML and plain-text links share the "url" tag, so a click handler reading that tag
        // sees both kinds.
        builder.addStringAnnotation("url", match.value, start, end)
    }

    // 2. Foreground color spans
    for (span in colorSpans) {
        val start = this.getSpanStart(span)
        val end = this.getSpanEnd(span)
        // Android stores the color as an ARGB int, which the Color(Int) constructor reads
        // directly.
        builder.addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
    }

    // 3. Bold, italic, and bold+italic spans
    for (span in styleSpans) {
        val start = this.getSpanStart(span)
        val end = this.getSpanEnd(span)
        // Other style values fall through the when and add no style.
        when (span.style) {
            Typeface.BOLD -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
            Typeface.ITALIC -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
            Typeface.BOLD_ITALIC -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
        }
    }

    // 4. Underline spans
    for (span in underlineSpans) {
        val start = this.getSpanStart(span)
        val end = this.getSpanEnd(span)
        builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
    }

    // 5. Strikethrough spans
    for (span in strikethroughSpans) {
        val start = this.getSpanStart(span)
        val end = this.getSpanEnd(span)
        builder.addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
    }

    // 6. Hashtags in the plain text (with # symbol)
    for (match in hashtagMatches) {
        val start = match.range.first
        // IntRange.last is inclusive while addStyle takes an exclusive end, so one is added;
        // "#tag" at index 0 gives 0 to 4.
        val end = match.range.last + 1 // range end is inclusive
        builder.addStyle(linkStyle, start, end)
        // The annotation holds the full match including the leading '#'.
        builder.addStringAnnotation("hashtag", match.value, start, end)
    }

    // Overlapping styles are all kept; later ones win where they set the same attribute.
    return builder.toAnnotatedString()
}
