/*
 * Builds the two Markwon plugins that MarkwonHelperContext registers last. One enables HTML
 * parsing and adds a custom tag handler. The other sets the theme and adds spacing after block
 * elements. Both receive the same lastLineSpacing in pixels, so HTML and Markdown blocks end with
 * equal gaps.
 */
@file:JvmName("MarkwonHelperKt")

package com.melvonor.core.helpers

import android.content.Context
import android.graphics.Color

import com.melvonor.core.utils.unit.Dp
import com.melvonor.core.utils.unit.roundToPx
import com.google.android.material.R
import com.google.android.material.color.MaterialColors

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.LastLineSpacingSpan
import io.noties.markwon.html.HtmlPlugin

import org.commonmark.node.BlockQuote
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.ListBlock

/**
 * Unclosed HTML tags are accepted, and the default tag handlers stay active alongside the added
 * decoration handler.
 */
internal fun baseHtmlPlugin(context: Context, lastLineSpacing: Int) = HtmlPlugin.create { plugin ->
    plugin.allowNonClosedTags(true)
        .excludeDefaults(false)
        .addHandler(MarkwonHelperBase.HtmlDecorationHandler(context, lastLineSpacing))
}

internal fun themePlugin(
    context: Context,
    lastLineSpacing: Int
) =
    object : AbstractMarkwonPlugin() {
        // The six multipliers map to heading levels 1 to 6, scaling H1 to 1.2 times the base text
        // size down to H6 at 0.7 times. The heading break is transparent with zero height, so no
        // rule shows under headings. The link colour comes from the theme's colorPrimary, and the
        // string names that attribute in the error if it cannot be resolved.
        override fun configureTheme(builder: MarkwonTheme.Builder) {
            builder
                .headingTextSizeMultipliers(
                    floatArrayOf(
                        1.2f,
                        1.1f,
                        1.0f,
                        0.9f,
                        0.8f,
                        0.7f
                    )
                )
                .headingBreakColor(Color.TRANSPARENT)
                .headingBreakHeight(Dp(0f).roundToPx())
                .bulletWidth(Dp(4f).roundToPx())
                .linkColor(
                    MaterialColors.getColor(
                        context,
                        R.attr.colorPrimary,
                        "colorPrimary"
                    )
                )
        }

        // appendFactory keeps the existing spans and adds a new LastLineSpacingSpan for each
        // heading, list, block quote and image node, placing lastLineSpacing pixels below its last
        // line.
        override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
            builder
                .appendFactory(
                    Heading::class.java
                ) { _, _ -> LastLineSpacingSpan(lastLineSpacing) }
                .appendFactory(
                    ListBlock::class.java
                ) { _, _ -> LastLineSpacingSpan(lastLineSpacing) }
                .appendFactory(
                    BlockQuote::class.java
                ) { _, _ -> LastLineSpacingSpan(lastLineSpacing) }
                .appendFactory(
                    Image::class.java
                ) { _, _ -> LastLineSpacingSpan(lastLineSpacing) }
        }
    }
