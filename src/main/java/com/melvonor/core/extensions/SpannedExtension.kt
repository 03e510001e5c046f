/*
 * Casts to SpannableStringBuilder; any other Spanned type throws ClassCastException.
 */
package com.melvonor.core.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned

fun Spanned.asSpannableStringBuilder() = this as SpannableStringBuilder
