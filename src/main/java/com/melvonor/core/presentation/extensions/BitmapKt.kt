/*
 * Bitmap helpers: one clips the image to rounded corners, the others scale it up or down to fit
 * inside a box while keeping its aspect ratio.
 */
@file:JvmName("BitmapKt")

package com.melvonor.core.presentation.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

fun Bitmap.roundCorners(): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint()
    val rect = Rect(0, 0, width, height)
    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = -0xbdbdbe
    canvas.drawRoundRect(RectF(rect), 48f, 48f, paint)
    // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the corners
    // outside its 48-pixel radius stay transparent.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)
    return output
}

fun Bitmap.resize(maxWidthOrHeight: Int) = resize(maxWidthOrHeight, maxWidthOrHeight)

fun Bitmap.resize(maxWidth: Int, maxHeight: Int): Bitmap {
    if (maxHeight > 0 && maxWidth > 0) {
        val width = this.width
        val height = this.height
        val ratioBitmap = width.toDouble() / height.toDouble()
        val ratioMax = maxWidth.toDouble() / maxHeight.toDouble()
        var finalWidth = maxWidth
        var finalHeight = maxHeight
        // Fits the bitmap inside the box: e.g. 400x200 into 100x100 gives ratioBitmap 2.0 over
        // ratioMax 1.0, so height becomes 100 / 2.0 = 50 and the result is 100x50; equal ratios
        // keep both maxima.
        if (ratioMax > ratioBitmap) {
            finalWidth = (maxHeight.toDouble() * ratioBitmap).toInt()
        } else if (ratioMax < ratioBitmap) {
            finalHeight = (maxWidth.toDouble() / ratioBitmap).toInt()
        }
        return Bitmap.createScaledBitmap(this, finalWidth, finalHeight, true)
    } else {
        // A zero or negative limit returns the same bitmap unscaled.
        return this
    }
}
