package com.melvonor.core.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Base64
import com.melvonor.core.presentation.extensions.resize
import java.io.ByteArrayOutputStream

fun Bitmap.rotate(degrees: Float): Bitmap {
    val width = width
    val height = height
    val matrix = Matrix()
    matrix.postRotate(degrees)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun Bitmap.toBase64(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // The image is scaled by resize(800) before encoding, and PNG is lossless, so the quality
    // value 100 has no effect on size.
    resize(800).compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    // Output is a data URI; Base64.NO_WRAP keeps it on a single line, since some consumers
    // of data URIs reject line breaks.
    return "data:image/png;base64," + Base64.encodeToString(
        byteArrayOutputStream.toByteArray(),
        Base64.NO_WRAP
    )
}
