/*
 * Switches views between VISIBLE and GONE, either directly or through scale or fade animations run
 * by the view's ViewPropertyAnimator. Durations default to the platform short animation time
 * resource. Show animations start from zero scale or alpha when the view was not visible. Hide
 * animations set GONE only when they end, so the view stays laid out while it shrinks or fades.
 */
package com.melvonor.core.presentation.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.IntegerRes

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showWithScaleAnimation(
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
    @IntegerRes durationRes: Int = android.R.integer.config_shortAnimTime,
    duration: Long = resources.getInteger(durationRes).toLong()
) {
    // Already-visible views keep their current scale and only animate back to full size, so repeated
    // calls don't restart the animation from zero.
    if (visibility == View.VISIBLE) {
        // Passing a null listener means a hide listener from an earlier call cannot set the view
        // GONE when this animation ends.
        animate().scaleX(1f).scaleY(1f).setDuration(duration).setInterpolator(interpolator).setListener(null)
        return
    }
    // Scale is zeroed before showing so the view does not flash at full size for a frame.
    scaleX = 0f
    scaleY = 0f
    show()
    animate().scaleX(1f).scaleY(1f).setDuration(duration).setInterpolator(interpolator).setListener(null)
}

fun View.hideWithScaleAnimation(
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
    @IntegerRes durationRes: Int = android.R.integer.config_shortAnimTime,
    duration: Long = resources.getInteger(durationRes).toLong()
) {
    // Views that are already GONE or INVISIBLE are left as they are, with no animation.
    if (visibility != View.VISIBLE) return
    animate().scaleX(0f).scaleY(0f).setDuration(duration).setInterpolator(interpolator).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Scale stays at zero after hiding; the next show from GONE zeroes it again before
            // animating up.
            hide()
        }
    })
}

fun View.showWithFadeAnimation(
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
    @IntegerRes durationRes: Int = android.R.integer.config_shortAnimTime,
    duration: Long = resources.getInteger(durationRes).toLong()
) {
    if (visibility == View.VISIBLE) {
        animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).setListener(null)
        return
    }
    // Alpha is zeroed before showing, the fade counterpart of the scale reset.
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).setListener(null)
}

fun View.hideWithFadeAnimation(
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
    @IntegerRes durationRes: Int = android.R.integer.config_shortAnimTime,
    duration: Long = resources.getInteger(durationRes).toLong()
) {
    if (visibility != View.VISIBLE) return
    animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            hide()
        }
    })
}
