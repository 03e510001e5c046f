package com.melvonor.core.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.melvonor.core.helpers.MarkwonHelper

var TextView.htmlText: CharSequence
    get() = text
    set(value) {
        setText(MarkwonHelper(this).markwon.toMarkdown(value.toString()).asSpannableStringBuilder().trimSpannable())
    }

var TextView.htmlTextWithoutOnClick: CharSequence
    get() = text
    set(value) {
        // Trims no leading newlines and at most one trailing newline, unlike htmlText, which trims
        // all of them.
        setText(MarkwonHelper(this, null).markwon.toMarkdown(value.toString()).asSpannableStringBuilder().trimSpannable(0, 1))
    }

var TextView.compoundDrawablesRelativeStart: Drawable?
    get() = compoundDrawablesRelative.getOrNull(0)
    set(value) {
        setCompoundDrawablesWithIntrinsicBoundsExt(start = value)
    }

var TextView.compoundDrawablesRelativeTop: Drawable?
    get() = compoundDrawablesRelative.getOrNull(1)
    set(value) {
        setCompoundDrawablesWithIntrinsicBoundsExt(top = value)
    }

var TextView.compoundDrawablesRelativeEnd: Drawable?
    get() = compoundDrawablesRelative.getOrNull(2)
    set(value) {
        setCompoundDrawablesWithIntrinsicBoundsExt(end = value)
    }

var TextView.compoundDrawablesRelativeBottom: Drawable?
    get() = compoundDrawablesRelative.getOrNull(3)
    set(value) {
        setCompoundDrawablesWithIntrinsicBoundsExt(bottom = value)
    }

/**
 * Sets Drawables to be displayed at the start, top, end, and
 * bottom of the text using [TextView.setCompoundDrawablesRelativeWithIntrinsicBounds]
 */
fun TextView.setCompoundDrawablesWithIntrinsicBoundsExt(
    start: Drawable? = compoundDrawablesRelativeStart,
    top: Drawable? = compoundDrawablesRelativeTop,
    end: Drawable? = compoundDrawablesRelativeEnd,
    bottom: Drawable? = compoundDrawablesRelativeBottom
) {
    // Takes the four drawables in start, top, end, bottom order; each default reuses the current
    // relative drawable, so a setter changes only one side.
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

/**
 * Calculates and assigns the maximum possible lines integer for a given string. This
 * implementation differs from [android.widget.TextView.getMaxLines], it's calculated
 * directly as `view.height / view.lineHeight` minus two, and assigned to the view using
 * [android.widget.TextView.setMaxLines] when the text has more lines than that.
 *
 * @param string: String that represents the full text
 * @param isOneShot to remove the layout listener after its first layout change
 * @param reassign action to reassign the view text, the last argument is an indication
 * that a previous text was already assigned, useful for optimization
 */
fun TextView.calculateMaxLinesOfText(
    string: String,
    isOneShot: Boolean = false,
    reassign: TextView.(string: String, hasText: Boolean) -> Unit = { str, _ -> setText(str) }
) = object : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oL: Int, oT: Int, oR: Int, oB: Int) {
        // The one-shot listener removes itself before doing its work, so the reassign below cannot
        // trigger it again.
        if (isOneShot) this@calculateMaxLinesOfText.removeOnLayoutChangeListener(this)

        // Integer division: a height of 500 and a lineHeight of 48 give 10 lines, and the view
        // then gets 10 - 2 = 8.
        val maxLines = this@calculateMaxLinesOfText.height / this@calculateMaxLinesOfText.lineHeight

        if (this@calculateMaxLinesOfText.lineCount > maxLines) {
            // Clamped at zero so that views shorter than two lines never get a negative maxLines.
            this@calculateMaxLinesOfText.maxLines = (maxLines - 2).coerceAtLeast(0)

            // Passes true because the text was already assigned once, before the listener ran.
            reassign(this@calculateMaxLinesOfText, string, true)
        }
    }
}.let { onLayoutChangeListener ->
    (tag as? View.OnLayoutChangeListener)?.also(::removeOnLayoutChangeListener)
    // The listener is kept in the view's tag so a later call can find it and remove it first,
    // which stops listeners from piling up; this overwrites any other tag value.
    tag = onLayoutChangeListener
    addOnLayoutChangeListener(onLayoutChangeListener)
}

/**
 * Calculates and assigns the maximum possible lines integer for a given string. This
 * implementation differs from [android.widget.TextView.getMaxLines], it's calculated
 * directly as `view.height / view.lineHeight` minus two, and assigned to the view using
 * [android.widget.TextView.setMaxLines] when the text has more lines than that.
 *
 * @param assign action to assign the view text, the last argument is an indication that
 * a previous text was already assigned, useful for optimization
 */
fun TextView.setTextAndCalculateMaxLines(
    string: String,
    isOneShot: Boolean = false,
    assign: TextView.(string: String, hasText: Boolean) -> Unit = { str, _ -> setText(str) }
) {
    // The text is set first so lineCount reflects the new string when the layout listener checks
    // it.
    assign(string, false)

    calculateMaxLinesOfText(string, isOneShot, assign)
}

/**
 * Similar to [setText] but this implementation sets the view [View.GONE]
 * when the new text is null or blank (`value.isNullOrBlank()`)
 *
 * @param value new text be applied to the view
 */
fun TextView.setTextOrGone(value: String?) {
    (value.takeIfNotNullOrBlank()
        ?.let { assignedValue ->
            setText(assignedValue)

            true
        }
        ?: false)
        .let { withText ->
            visibility = if (withText) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
}
