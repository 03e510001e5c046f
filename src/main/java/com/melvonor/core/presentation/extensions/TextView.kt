/*
 * Shows a TextView with the given plain or HTML text, or sets it GONE when the text is null or
 * empty; blank text is still shown.
 */
package com.melvonor.core.presentation.extensions

import android.widget.TextView
import com.melvonor.core.extensions.htmlText

fun displayIfText(view: TextView, data: String?) = with(view) {
    data?.takeIf { it.isNotEmpty() }?.let {
        show()
        text = it
    } ?: hide()
}

fun TextView.displayHtmlTextIfText(data: String?) {
    data?.takeIf { it.isNotEmpty() }?.let {
        show()
        htmlText = it
    } ?: hide()
}
