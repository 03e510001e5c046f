/*
 * Loads images into an ImageView through Coil, plain, darkened or circle-cropped, with the
 * placeholder shown while loading and for error and null data. Every request goes to a private
 * view target that sets the result drawable and then runs onSuccess. On failure, the data's string
 * form is retried as base64 text. Only if that also fails is the placeholder set and onError run.
 * Loading is asynchronous: enqueue returns at once and the callbacks come later.
 */
package com.melvonor.core.presentation.extensions

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Base64
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.ViewTarget
import coil.transform.CircleCropTransformation
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.presentation.image.transformations.DarkenTransformation

/**
 * This custom target ignores the error drawable Coil passes in, so what is shown on failure is
 * left entirely to the onError callback.
 */
private fun ImageView.viewTarget(onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null) = object : ViewTarget<ImageView> {
    override val view = this@viewTarget
    override fun onSuccess(result: Drawable) {
        setImageDrawable(result)
        onSuccess?.invoke()
    }

    override fun onError(error: Drawable?) {
        onError?.invoke()
    }
}

fun ImageView.displayImage(data: Any, placeholder: Drawable? = null, onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
    context.imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(data)
            .placeholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)
            .target(viewTarget(onSuccess) {
                // This trailing lambda fills the onError parameter, since onSuccess is passed by
                // position.
                onErrorDisplayImage(data, placeholder, onError)
            })
            .build()
    )
}

fun ImageView.displayDarkenedImage(data: Any, placeholder: Drawable? = null, onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
    context.imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(data)
            .placeholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)
            .transformations(DarkenTransformation())
            .target(viewTarget(onSuccess) {
                onErrorDisplayImage(data, placeholder, onError)
            })
            .build()
    )
}

fun ImageView.displayCircledImage(data: Any, placeholder: Drawable? = null, onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
    context.imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(data)
            .placeholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)
            .transformations(
                CircleCropTransformation()
            )
            .target(
                viewTarget(
                    onSuccess = onSuccess,
                    onError = { onErrorDisplayImage(data, placeholder, onError) }
                )
            )
            .build()
    )
}

private fun ImageView.onErrorDisplayImage(data: Any, placeholder: Drawable? = null, onError: (() -> Unit)? = null) {
    // The base64 retry runs only when isNotNullOrBlank holds for the string form, so a failed URL
    // string is also tried and usually fails to decode.
    if (!(data.toString().isNotNullOrBlank() && displayImageBase64(data.toString()))) {
        setImageDrawable(placeholder)
        onError?.invoke()
    }
}

/**
 * Returns true only when a bitmap was decoded and set on the view; decoding exceptions are printed
 * and give false.
 */
fun ImageView.displayImageBase64(base64Text: String): Boolean {
    try {
        // Only the PNG data-URI prefix is stripped, keeping the part after its comma as the
        // payload; other text is decoded whole.
        val imageBytes = base64Text.startsWith("data:image/png;base64,").let {
            if (it) {
                base64Text.split(",")[1]
            } else base64Text
        }.encodeToByteArray()
        val decodedImage = Base64.decode(imageBytes, Base64.DEFAULT)
        val image = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.size)
        return image?.let {
            setImageBitmap(it)
            true
        } ?: false
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
