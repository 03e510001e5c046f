package com.melvonor.library.compose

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
        autoLinkMask = Linkify.WEB_URLS
        linksClickable = true
        setLinkTextColor(linkColor.toArgb())
        // With null, the view keeps its own default line limit.
        maxLines?.let { this.maxLines = it }
      }
    },
    modifier = modifier,
    update = { textView ->
      textView.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
  )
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
