/*
 * Wraps one Context so callers can read strings, drawables, dimensions and colors by resource id
 * without holding a Context themselves.
 */
package com.melvonor.core.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class ResourceProvider(
    private val context: Context
) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * Nullable as ContextCompat.getDrawable is, so callers must handle null.
     */
    fun getDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    fun getDimension(@DimenRes resId: Int): Float = context.resources.getDimension(resId)

    @ColorInt
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)
}
