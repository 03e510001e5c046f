/*
 * Holds optional title and content text. Once generateMarkwonValues runs with a Context, it also
 * holds their Markwon-rendered text and movement methods; until then those four fields stay null.
 */
package com.melvonor.news.presentation.models

import android.content.Context
import android.text.method.MovementMethod
import com.melvonor.core.helpers.MarkwonHelperContext

open class NewsUiHtmlText(open val title: String? = null, open val content: String? = null) {

    var titleHtmlText: CharSequence?  = null
    var titleMovementMethod: MovementMethod? = null

    var contentHtmlText: CharSequence?  = null
    var contentMovementMethod: MovementMethod? = null

    /**
     * Title and content are rendered independently, and a null source leaves its two fields
     * untouched.
     */
    fun generateMarkwonValues(context: Context) {
        title?.let { title ->
            val (htmlText, previewMovementMethod) = MarkwonHelperContext.htmlText(context, title)
            titleHtmlText = htmlText
            titleMovementMethod = previewMovementMethod
        }

        content?.let { content ->
            val (htmlText, previewMovementMethod) = MarkwonHelperContext.htmlText(context, content)
            contentHtmlText = htmlText
            contentMovementMethod = previewMovementMethod
        }
    }
}
