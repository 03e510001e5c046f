/*
 * Holds optional title, content and location text and, once generateMarkwonValues runs with a
 * Context, a rendered CharSequence and MovementMethod for each. Each non-null field goes
 * separately to MarkwonHelperContext.htmlText, and the returned pair is unpacked into the matching
 * properties. Until that call, or for a null field, those properties stay null.
 */
package com.melvonor.events.presentation.models

import android.content.Context
import android.text.method.MovementMethod
import com.melvonor.core.helpers.MarkwonHelperContext

open class EventsUiHtmlText(
    open val title: String? = null,
    open val content: String? = null,
    open val location: String? = null
) {
    var titleHtmlText: CharSequence? = null
    var contentHtmlText: CharSequence? = null
    var locationHtmlText: CharSequence? = null
    var contentMovementMethod: MovementMethod? = null
    var locationMovementMethod: MovementMethod? = null
    var titleMovementMethod: MovementMethod? = null

    /**
     * Reads the open properties through their getters, so overrides in a subclass supply the text
     * rendered here.
     */
    fun generateMarkwonValues(context: Context) {
        title?.let {
            MarkwonHelperContext.htmlText(context, it).let { (htmlText, movementMethod) ->
                titleHtmlText = htmlText
                titleMovementMethod = movementMethod
            }
        }
        content?.let {
            MarkwonHelperContext.htmlText(context, it).let { (htmlText, movementMethod) ->
                contentHtmlText = htmlText
                contentMovementMethod = movementMethod
            }
        }
        location?.let {
            MarkwonHelperContext.htmlText(context, it).let { (htmlText, movementMethod) ->
                locationHtmlText = htmlText
                locationMovementMethod = movementMethod
            }
        }
    }
}
