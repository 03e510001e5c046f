/*
 * Removes leading and trailing newline characters from a SpannableStringBuilder in place and
 * returns the same builder, so the calls chain. Each side counts its newlines and deletes at most
 * its limit.
 */
package com.melvonor.core.extensions

import android.text.SpannableStringBuilder

fun SpannableStringBuilder.trimSpannable(start: Int = Int.MAX_VALUE, end: Int = Int.MAX_VALUE): SpannableStringBuilder =
    trimStartSpannable(start).trimEndSpannable(end)

fun SpannableStringBuilder.trimStartSpannable(maxCharRemoved: Int = Int.MAX_VALUE): SpannableStringBuilder {
    var str = toString()
    var charRemoved = 0

    while (str.isNotEmpty() && str.startsWith("\n")) {
        str = str.substring(1)
        charRemoved += 1
    }

    // With three leading newlines and a limit of 1, only the first newline is deleted.
    return delete(0, charRemoved.coerceAtMost(maxCharRemoved))
}

fun SpannableStringBuilder.trimEndSpannable(maxCharRemoved: Int = Int.MAX_VALUE): SpannableStringBuilder {
    var str = toString()
    var charRemoved = 0

    while (str.isNotEmpty() && str.endsWith("\n")) {
        str = str.substring(0, str.length - 1)
        charRemoved += 1
    }

    return delete(length - charRemoved.coerceAtMost(maxCharRemoved), length)
}
