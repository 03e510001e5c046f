package com.melvonor.library.compose

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.google.android.material.textview.MaterialTextView

/**
 * Composable qui permet d'afficher du code HTML dans une View.
 * @param text texte à afficher
 * @param modifier modifier
 * @param textStyle style du texte
 * @param linkColor couleur des liens
 * @param textColor couleur du texte
 * @param replaceAdditionalEscape booléen qui définit s'il faut remplacer les caractères \\' par '
 * @param maxLines nombre maximal de lignes
 */
@Composable
fun HtmlText(
  text: String,
  modifier: Modifier = Modifier,
  textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
  linkColor: Color = MaterialTheme.colorScheme.primary,
  textColor: Color? = null,
  replaceAdditionalEscape: Boolean = false,
  maxLines: Int? = null
) {
  // The escape is replaced once per change of text or flag, not on every recomposition; with the
  // flag off the text is passed through as is.
  val htmlText by remember(text, replaceAdditionalEscape) {
    mutableStateOf(if (replaceAdditionalEscape) text.replace("\\'", "'") else text)
  }
  // The factory runs only once per view, so later changes to textColor, linkColor or maxLines are
  // not applied; only the HTML content is refreshed in update.
  AndroidView(
    factory = { context ->
      MaterialTextView(context).apply {
        if (textColor != null) setTextColor(textColor.toArgb())
        movementMethod = LinkMovementMethod.getInstance()
        linksClickable = true
        setLinkTextColor(linkColor.toArgb())
        // With null, the view keeps its own default line limit.
        maxLines?.let { this.maxLines = it }
      }
    },
    modifier = modifier,
    update = { textView ->
      textView.text = linkifyKeepingSpans(htmlText)
    }
  )
}

private fun linkifyKeepingSpans(html: String): Spannable {
  val spannable = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
  val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java).map {
    it to intArrayOf(spannable.getSpanStart(it), spannable.getSpanEnd(it), spannable.getSpanFlags(it))
  }
  Linkify.addLinks(spannable, Linkify.WEB_URLS)
  spans.forEach { (span, range) ->
    spannable.setSpan(span, range[0], range[1], range[2])
  }
  return spannable
}

@DevicePreviews
@Composable
private fun HtmlTextPreview() {
  // The text contains a literal backslash before the apostrophe, which the flag turns into a plain
  // apostrophe.
  HtmlText(
    text = "Jusqu\\'à <strong>50€</strong> <strike>50€</strike>",
    replaceAdditionalEscape = true
  )
}
