/*
 * Matches, excerpts and highlights a search query inside text while ignoring case and accents.
 * Each path decomposes both strings with NFD, strips combining marks with the shared regex and
 * lowercases them, so "Café" and "cafe" compare equal. containsIgnoreCaseAndAccents and subText
 * first strip HTML tags through Jsoup. The class holds only the compiled regex.
 */
package com.melvonor.core.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.widget.TextView
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.htmlText
import org.jsoup.Jsoup
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class SearchUtils() {
    /**
     * Matches runs of the combining accent marks that NFD splits off accented letters.
     */
    private val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    fun containsIgnoreCaseAndAccents(
        text: String,
        query: String?
    ): Boolean {
        val normalizedQuery = Normalizer.normalize(query, Normalizer.Form.NFD)
            .replace(regex, String.empty)
            .lowercase(Locale.getDefault())

        val normalizedText = Jsoup.parse(text).text()
            .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
            .replace(regex, String.empty)
            .lowercase(Locale.getDefault())

        // An empty query matches any text, because every string contains the empty string.
        return normalizedText.contains(normalizedQuery.lowercase(Locale.getDefault()))
    }

    private fun subTextNormalize(text: String?): String =
        Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace(regex, String.empty)
            .lowercase(Locale.getDefault())

    /**
     * The query is compiled as a regex, so characters like "." or "(" act as pattern syntax; a
     * query that is not a valid pattern leaves the text whole.
     */
    fun subText(text: String, limitation: Int, query: String?): String {
        val cleanText = subTextNormalize(Jsoup.parse(text).text())
        val pattern = try {
            Pattern.compile(subTextNormalize(query))
        } catch (e: PatternSyntaxException) {
            return text
        }
        // Match offsets come from the tag-stripped, normalized text but are used to cut the raw
        // text argument.
        val matcher = pattern.matcher(cleanText)
        var append = false
        var prepend = false
        var _text = text

        if (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            // Example: limitation 10 and a match at 25..30 in a 35-character text give _start 15
            // and _end clamped to 35, so the result is "[...]" plus characters 15 to 35, with no
            // trailing marker.
            val _start = if (start > limitation) {
                prepend = true
                start - limitation
            } else 0

            var _end = end + limitation
            if (_end >= text.length) {
                append = false
                _end = text.length
            } else {
                append = true
            }

            _text = _text.substring(_start, _end)

            if (prepend) {
                _text = "[...]$_text"
            }
            if (append) {
                _text += "[...]"
            }
        }
        // Without a match the raw text is returned unchanged, HTML included.
        return _text
    }

    private fun highlightNormalize(text: String?): String =
        Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace(regex, String.empty)
            .lowercase(Locale.getDefault())

    fun setHighLightedText(textView: TextView, search: String?, text: String? = textView.text.toString()) {
        val normalizedText = highlightNormalize(text)
        val normalizedSearch = highlightNormalize(search)
        // Only the first position is looked up in the normalized text; later ones are searched in
        // the raw text, starting from the end of the previous span.
        var indexOf = normalizedText.indexOf(normalizedSearch)
        // An empty search matches everywhere and would never advance
        if (indexOf < 0 || normalizedSearch.isEmpty()) {
            textView.htmlText = text ?: ""
        } else {
            val spannable: Spannable = SpannableString(text)
            var length: Int = normalizedSearch.length
            while (indexOf >= 0) {
                // Both span ends are clamped to the raw text length so setSpan is never given
                // offsets past the end.
                val i = indexOf.coerceAtMost(text?.length ?: 0)
                val j = (indexOf + length).coerceAtMost(text?.length ?: 0)
                spannable.setSpan(
                    BackgroundColorSpan(Color.parseColor("#AAFF9900")),
                    i,
                    j,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                indexOf = text?.indexOf(normalizedSearch, j) ?: 0
            }
            textView.text = spannable
            textView.movementMethod = null
        }
    }
}
