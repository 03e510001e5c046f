/*
 * Renders Markdown text, with embedded HTML, into a styled SpannableStringBuilder and pairs it
 * with the movement method that should handle taps on its links. The constructor defaults form a
 * chain: a builder is created from the context, given the plugin set, and built into a Markwon
 * instance, and all of these are handed to MarkwonHelperBase. The companion entry points create a
 * new instance on each call and differ only in whether a movement method is installed.
 */
package com.melvonor.core.helpers

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.MovementMethod

import com.melvonor.core.extensions.asSpannableStringBuilder
import com.melvonor.core.extensions.trimSpannable
import com.melvonor.core.utils.unit.Dp
import com.melvonor.core.utils.unit.roundToPx

import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import io.noties.markwon.movement.MovementMethodPlugin

import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * Each default parameter depends on the ones before it, so overriding markwonBuilder changes the
 * default base builder and the built Markwon unless those are passed too.
 */
class MarkwonHelperContext(
    context: Context,
    movementMethod: MovementMethod? = BetterLinkMovementMethod.getInstance(),
    markwonBuilder: Markwon.Builder = Markwon.builder(context),
    markwonBaseBuilder: Markwon.Builder = markwonBuilder.usePlugins(context, movementMethod),
    markwon: Markwon = markwonBaseBuilder.build()
) : MarkwonHelperBase(
    context = context,
    movementMethod = movementMethod,
    markwonBuilder = markwonBuilder,
    markwonBaseBuilder = markwonBaseBuilder,
    markwon = markwon
) {

    companion object {

        fun htmlText(context: Context, text: String): Pair<SpannableStringBuilder, MovementMethod?> {
            return getPairFromMarkwonHelper(MarkwonHelperContext(context), text)
        }

        fun htmlTextWithoutOnClick(context: Context, text: String): Pair<SpannableStringBuilder, MovementMethod?> {
            // A null movement method skips MovementMethodPlugin, and the returned pair carries
            // null as its second value.
            return getPairFromMarkwonHelper(MarkwonHelperContext(context, movementMethod = null), text)
        }

        private fun getPairFromMarkwonHelper(
            markwonHelperBase: MarkwonHelperBase,
            text: String
        ): Pair<SpannableStringBuilder, MovementMethod?> {
            // toMarkdown parses and renders in one step, so every plugin added in usePlugins
            // applies here.
            val spanned: Spanned = markwonHelperBase.markwon.toMarkdown(text)
            return Pair(
                spanned.asSpannableStringBuilder().trimSpannable(),
                markwonHelperBase.movementMethod
            )
        }

        /**
         * Plugins are registered in the order below, on the same builder that is returned, because
         * apply returns its receiver.
         */
        private fun Markwon.Builder.usePlugins(context: Context, movementMethod: MovementMethod?) =
            this.apply {

                usePlugin(CorePlugin.create())
                usePlugin(StrikethroughPlugin.create())
                usePlugin(TablePlugin.create(context))
                usePlugin(TaskListPlugin.create(context))
                usePlugin(ImagesPlugin.create())
                usePlugin(MarkwonInlineParserPlugin.create())
                usePlugin(LinkifyPlugin.create(true))
                usePlugin(LinkResolverPlugin())

                // MovementMethodPlugin is added only for a non-null movement method, so the text
                // is not made clickable when none is given.
                movementMethod?.let {
                    usePlugin(MovementMethodPlugin.create(it))
                }
                // add html support
                val lastLineSpacing = Dp(8f).roundToPx()
                usePlugin(baseHtmlPlugin(context, lastLineSpacing))
                usePlugin(themePlugin(context, lastLineSpacing))
            }
    }
}
