/*
 * Keeps the Markwon instance, its builders and its movement method for a helper, and serves as a
 * Context themed with the application's theme. LinkResolverPlugin resets the link resolver.
 * HtmlDecorationHandler turns the style, color and face attributes of font, span and p tags into
 * Android text spans, which Markwon's HTML support requests through getSpans.
 */
package com.melvonor.core.helpers

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.MovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.utils.OsUtils
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolverDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.core.spans.LastLineSpacingSpan
import io.noties.markwon.html.CssInlineStyleParser
import io.noties.markwon.html.CssProperty
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.html.tag.SimpleTagHandler

@Suppress("UNCHECKED_CAST")
open class MarkwonHelperBase(
    context: Context,
    val movementMethod: MovementMethod?,
    val markwonBuilder: Markwon.Builder,
    var markwonBaseBuilder: Markwon.Builder,
    val markwon: Markwon
) : ContextWrapper(context.also {
    /**
     * Sets the theme on the passed context itself before wrapping it. The cast throws
     * ClassCastException unless the application context is a BaseApplication.
     */
    it.setTheme((it.applicationContext as BaseApplication).themeId)
}) {
    class LinkResolverPlugin() : AbstractMarkwonPlugin() {
        override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
            super.configureConfiguration(builder)
            // Replaces the configuration's link resolver with Markwon's LinkResolverDef.
            builder.linkResolver(LinkResolverDef())
        }
    }

    // lastLineSpacingSpan is the spacing handed to LastLineSpacingSpan for every p tag.
    class HtmlDecorationHandler(private val context: Context, private val lastLineSpacingSpan: Int) : SimpleTagHandler() {
        override fun supportedTags(): MutableList<String> = mutableListOf("font", "span", "p");

        /**
         * Builds up to five spans, and listOfNotNull drops the absent ones. For example, <span
         * style="color:#ff0000;text-decoration:underline"> yields a red ForegroundColorSpan and an
         * UnderlineSpan, while a span with none of these attributes gives an empty array.
         */
        override fun getSpans(configuration: MarkwonConfiguration, renderProps: RenderProps, tag: HtmlTag): Any? {
            val styleAttribute = tag.attributes()["style"]
            val cssProperties = styleAttribute?.let { CssInlineStyleParser.create().parse(it) }
            val colorCssProperty = cssProperties?.firstOrNull { it.key() == "color" }
            val backgroundColorCssProperty = cssProperties?.firstOrNull { it.key() == "background-color" }
            val textDecorationCssProperty = cssProperties?.firstOrNull { it.key() == "text-decoration" }
            // Takes the first hex color in the text-decoration value. Color.parseColor accepts
            // only the 6- and 8-digit forms, so a 3- or 4-digit match such as #f00 falls back to
            // the theme color below.
            val textDecorationColor = textDecorationCssProperty?.value()?.let { "#[a-fA-F0-9]{6,8}|#[a-fA-F0-9]{3,4}".toRegex().find(it)?.value }
            val fontFamily = textDecorationCssProperty?.value()?.let { "monospace|(sans-)?serif".toRegex().find(it)?.value }
            val textDecorationUnderline = textDecorationCssProperty?.value()?.let { "underline".toRegex().find(it)?.value }
            val colorAttribute = tag.attributes()["color"]
            val fontFamilyAttribute = tag.attributes()["face"]

            // Fallback text color from the theme, used when the chosen color string fails to
            // parse.
            var color = MaterialColors.getColor(context, R.attr.colorOnSurface, "colorOnSurface")
            return listOfNotNull(
                if (tag.name() == "p") LastLineSpacingSpan(lastLineSpacingSpan) else null,
                when {
                    // Only one foreground color is applied. A CSS color wins over a hex in
                    // text-decoration, which wins over the color attribute.
                    colorCssProperty != null -> ForegroundColorSpan(
                        try {
                            color = Color.parseColor(colorCssProperty.value())
                            color
                        } catch (_: IllegalArgumentException) {
                            color
                        }
                    )
                    textDecorationColor != null -> ForegroundColorSpan(
                        try {
                            color = Color.parseColor(textDecorationColor)
                            color
                        } catch (_: IllegalArgumentException) {
                            color
                        }
                    )
                    colorAttribute != null -> ForegroundColorSpan(
                        try {
                            color = Color.parseColor(colorAttribute)
                            color
                        } catch (_: IllegalArgumentException) {
                            color
                        }
                    )
                    else -> null
                },
                backgroundColorCssProperty?.let {
                    // An unparsable background color drops the span instead of falling back.
                    try {
                        BackgroundColorSpan(Color.parseColor(it.value()))
                    } catch (_: IllegalArgumentException) {
                        null
                    }
                },
                fontFamily?.let { getTypeFace(it) }
                    ?: fontFamilyAttribute?.let { getTypeFace(it) },
                textDecorationUnderline?.let { UnderlineSpan() }
            ).toTypedArray()
        }

        /**
         * Maps a family name to a TypefaceSpan. The Typeface constructor is used only when
         * OsUtils.isPostPie() is true, since it needs API 28. Any other name, such as a face of
         * Arial, gives Typeface.DEFAULT on that path or a null family on the older one.
         */
        private fun getTypeFace(typefaceStr: String) =
            if (OsUtils.isPostPie()) {
                TypefaceSpan(
                    when (typefaceStr) {
                        "monospace" -> Typeface.MONOSPACE
                        "sans-serif" -> Typeface.SANS_SERIF
                        "serif" -> Typeface.SERIF
                        else -> Typeface.DEFAULT
                    }
                )
            } else {
                TypefaceSpan(
                    // will accept only `monospace`, `sans-serif` and `serif`, otherwise normal type face will be used
                    when (typefaceStr) {
                        "monospace", "sans-serif", "serif" -> typefaceStr
                        else -> null
                    }
                )
            }
    }
}
