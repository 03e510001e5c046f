/*
 * Builds a Markwon renderer for one TextView and passes it, with its builders and movement method,
 * to MarkwonHelperBase, then sets that movement method on the view. The defaults chain:
 * markwonBaseBuilder is markwonBuilder itself (through also) with the default plugins registered,
 * and markwon is built from it. Supplying an earlier argument therefore changes what the later
 * defaults are built from.
 */
package com.melvonor.core.helpers

import android.text.method.MovementMethod
import android.widget.TextView
import com.melvonor.core.utils.unit.Dp
import com.melvonor.core.utils.unit.roundToPx
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.image.picasso.PicassoImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import io.noties.markwon.movement.MovementMethodPlugin
import me.saket.bettermovementmethod.BetterLinkMovementMethod

@Suppress("UNCHECKED_CAST")
class MarkwonHelper(
    textView: TextView,
    movementMethod: MovementMethod? = BetterLinkMovementMethod.getInstance(),
    markwonBuilder: Markwon.Builder = Markwon.builder(textView.context),
    markwonBaseBuilder: Markwon.Builder = markwonBuilder.also { markwonBaseBuilder ->
        markwonBaseBuilder.usePlugin(CorePlugin.create())
        markwonBaseBuilder.usePlugin(StrikethroughPlugin.create())
        markwonBaseBuilder.usePlugin(TablePlugin.create(textView.context))
        markwonBaseBuilder.usePlugin(TaskListPlugin.create(textView.context))
        markwonBaseBuilder.usePlugin(ImagesPlugin.create())
        markwonBaseBuilder.usePlugin(PicassoImagesPlugin.create(textView.context))
        markwonBaseBuilder.usePlugin(MarkwonInlineParserPlugin.create())
        markwonBaseBuilder.usePlugin(LinkifyPlugin.create(true))
        markwonBaseBuilder.usePlugin(MarkwonHelperBase.LinkResolverPlugin())
        /**
         * The movement-method plugin is registered only for a non-null movementMethod.
         */
        movementMethod?.let { markwonBaseBuilder.usePlugin(MovementMethodPlugin.create(it)) }
        /**
         * Both plugins receive the view's context and 8 dp rounded to whole pixels.
         */
        markwonBaseBuilder.usePlugin(baseHtmlPlugin(textView.context, Dp(8f).roundToPx()))
        markwonBaseBuilder.usePlugin(themePlugin(textView.context, Dp(8f).roundToPx()))
    },
    markwon: Markwon = markwonBaseBuilder.build(),
) : MarkwonHelperBase(
    textView.context,
    movementMethod,
    markwonBuilder,
    markwonBaseBuilder,
    markwon
) {
    init {
        // Runs after the base constructor. A null movementMethod is assigned as null, so the view
        // is left with no movement method.
        textView.movementMethod = movementMethod
    }
}
