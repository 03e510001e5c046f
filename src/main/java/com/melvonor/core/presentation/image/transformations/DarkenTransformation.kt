/*
 * Darkens an image for the Coil loader: it copies the bitmap as mutable, redraws the copy onto
 * itself through a gray multiply filter, and returns the copy.
 */
package com.melvonor.core.presentation.image.transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import coil.size.Size
import coil.transform.Transformation

class DarkenTransformation : Transformation {
    companion object {
        const val KEY = "DARKEN_TRANSFORMATION"
    }

    override val cacheKey: String = KEY

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val bitmap = input.copy(input.config, true)
        val filter = PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
        val paint = Paint().apply { colorFilter = filter }

        val canvas = Canvas(bitmap)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        // The input is recycled here, so nothing may use it after transform returns.
        input.recycle()

        return bitmap
    }
}
