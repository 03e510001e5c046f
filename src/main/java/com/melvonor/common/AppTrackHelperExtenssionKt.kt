/*
 * Gates blocks of code on the build's release track or debug flag, in the style of Kotlin's apply,
 * run, also and let scope functions. The tracks nest by default: bravo helpers also fire on alpha
 * builds, and production helpers fire on alpha and bravo builds too, so alpha sees the most code.
 * The apply and also variants return the receiver whether or not the block ran. The run and let
 * variants return the block's result, or null when the block is skipped. Because every helper is
 * inline, the checks compile into the caller.
 */
package com.melvonor.common

import com.melvonor.common.BuildConfig.TRACK
import com.melvonor.core.utils.TrackType.ALPHA
import com.melvonor.core.utils.TrackType.BRAVO
import com.melvonor.core.utils.TrackType.PRODUCTION

// Each helper runs its block only when the build's TRACK is one of the accepted tracks.

inline fun alpha(action: () -> Unit) {
    // Exact match only, so bravo and production builds skip the action.
    if (TRACK == ALPHA.track) action.invoke()
}

inline fun <T: Any> T.applyAlpha(block: T.() -> Unit) = apply {
    if (TRACK == ALPHA.track) block.invoke(this)
}

/**
 * Returns null both when the track differs and when the block itself yields null, so callers can't
 * tell the two cases apart from the result. Like letAlpha, it passes the receiver as this.
 */
inline fun <T: Any, R> T.runAlpha(block: T.() -> R) = if (TRACK == ALPHA.track) block.invoke(this) else null

inline fun <T: Any> T.alsoAlpha(block: T.() -> Unit) = also {
    if (TRACK == ALPHA.track) block.invoke(this)
}

inline fun <T: Any, R> T.letAlpha(block: T.() -> R) = if (TRACK == ALPHA.track) block.invoke(this) else null

inline fun bravo(fallbackToAlpha: Boolean = true, action: () -> Unit) {
    // listOfNotNull drops the alpha entry when fallbackToAlpha is false. On an alpha build with
    // fallbackToAlpha = false, the list holds only BRAVO.track, so the action is skipped.
    if (listOfNotNull(if(fallbackToAlpha) ALPHA.track else null, BRAVO.track).contains(TRACK)) action.invoke()
}

inline fun <T: Any> T.applyBravo(fallbackToAlpha: Boolean = true, block: T.() -> Unit) = apply {
    if (listOfNotNull(if(fallbackToAlpha) ALPHA.track else null, BRAVO.track).contains(TRACK)) block.invoke(this)
}

inline fun <T: Any, R> T.runBravo(fallbackToAlpha: Boolean = true, block: T.() -> R) = if (listOfNotNull(if(fallbackToAlpha) ALPHA.track else null, BRAVO.track).contains(TRACK)) block.invoke(this) else null

inline fun <T: Any> T.alsoBravo(fallbackToAlpha: Boolean = true, block: T.() -> Unit) = also {
    if (listOfNotNull(if(fallbackToAlpha) ALPHA.track else null, BRAVO.track).contains(TRACK)) block.invoke(this)
}

inline fun <T: Any, R> T.letBravo(fallbackToAlpha: Boolean = true, block: T.() -> R) = if (listOfNotNull(if(fallbackToAlpha) ALPHA.track else null, BRAVO.track).contains(TRACK)) block.invoke(this) else null

inline fun production(fallbackToAlpha: Boolean = true, fallbackToBravo: Boolean = true, action: () -> Unit) {
    // With both defaults, alpha, bravo and production builds all run the action. Passing false for
    // both narrows the list to PRODUCTION.track alone.
    if (listOfNotNull(if(fallbackToAlpha) ALPHA.track else null, if(fallbackToBravo) BRAVO.track else null, PRODUCTION.track).contains(TRACK)) action.invoke()
}

inline fun <T: Any> T.applyProduction(fallbackToAlpha: Boolean = true, fallbackToBravo: Boolean = true, block: T.() -> Unit) = apply {
    if (listOfNotNull(if(fallbackToAlpha) ALPHA.track else null, if(fallbackToBravo) BRAVO.track else null, PRODUCTION.track).contains(TRACK)) block.invoke(this)
}

inline fun <T: Any, R> T.runProduction(fallbackToAlpha: Boolean = true, fallbackToBravo: Boolean = true, block: T.() -> R) = if (listOfNotNull(if(fallbackToAlpha) ALPHA.track else null, if(fallbackToBravo) BRAVO.track else null, PRODUCTION.track).contains(TRACK)) block.invoke(this) else null

inline fun <T: Any> T.alsoProduction(fallbackToAlpha: Boolean = true, fallbackToBravo: Boolean = true, block: T.() -> Unit) = also {
    if (listOfNotNull(if(fallbackToAlpha) ALPHA.track else null, if(fallbackToBravo) BRAVO.track else null, PRODUCTION.track).contains(TRACK)) block.invoke(this)
}

inline fun <T: Any, R> T.letProduction(fallbackToAlpha: Boolean = true, fallbackToBravo: Boolean = true, block: T.() -> R) = if (listOfNotNull(if(fallbackToAlpha) ALPHA.track else null, if(fallbackToBravo) BRAVO.track else null, PRODUCTION.track).contains(TRACK)) block.invoke(this) else null

/**
 * Depends only on BuildConfig.DEBUG and not on TRACK, so a debug build of any track runs the
 * action.
 */
inline fun debug(action: () -> Unit) { if(BuildConfig.DEBUG) action() }

inline fun <T: Any> T.applyDebug(block: T.() -> Unit) = apply { if(BuildConfig.DEBUG) block() }

inline fun <T: Any, R> T.runDebug(block: T.() -> R) = if(BuildConfig.DEBUG) block() else null

inline fun <T: Any> T.alsoDebug(block: T.() -> Unit) = also { if(BuildConfig.DEBUG) block() }

inline fun <T: Any, R> T.letDebug(block: T.() -> R) = if(BuildConfig.DEBUG)block() else null
