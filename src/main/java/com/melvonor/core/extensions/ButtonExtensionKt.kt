/*
 * Fades a Button in or out by animating its alpha with an ObjectAnimator. It returns null when the
 * button is already in the target state. Callers that pass autoStart = false must start the
 * returned animator themselves.
 */
package com.melvonor.core.extensions

import android.animation.ObjectAnimator
import android.view.View
import android.widget.Button
import androidx.core.animation.addListener

fun <T : Button> T.revealButton(
    autoStart: Boolean = true,
    duration: Long = 250L
): ObjectAnimator? {
    return if (visibility == View.VISIBLE) {
        null
    } else {
        ObjectAnimator.ofFloat(
            this,
            "alpha",
            0f, 1f
        ).setDuration(duration)?.apply {
            // Alpha is set to 0 before the button is shown, so it does not flash at full opacity.
            // Clicks are enabled only when the fade ends.
            addListener(onStart = { alpha = 0f; visibility = View.VISIBLE })
            addListener(onEnd = { isClickable = true })
            if (autoStart) start()
        }
    }
}

fun <T : Button> T.hideButton(
    autoStart: Boolean = true,
    finalState: Int = View.GONE,
    duration: Long = 250L,
    onStartHide: (() -> Unit)? = null,
    onEndHide: (() -> Unit)? = null,
): ObjectAnimator? {
    return if (visibility == View.INVISIBLE || visibility == View.GONE) {
        null
    } else {
        ObjectAnimator.ofFloat(
            this,
            "alpha",
            1f, 0f
        ).setDuration(duration)?.apply {
            // Clicks are disabled as the fade starts, so the fading button cannot be tapped.
            // finalState, GONE by default, is applied only at the end.
            addListener(onStart = { onStartHide?.invoke(); isClickable = false })
            addListener(onEnd = { this@hideButton.visibility = finalState; onEndHide?.invoke() })
            if (autoStart) start()
        }
    }
}
