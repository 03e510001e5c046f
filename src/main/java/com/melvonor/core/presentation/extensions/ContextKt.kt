/*
 * Context helpers for building toasts, running or choosing code by login state, and launching an
 * app or its store page, a website or a Maps query.
 */
@file:JvmName("ContextKt")

package com.melvonor.core.presentation.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.presentation.IntentConsts

/**
 * Each toast builder only creates the Toast; callers must call show() on the result.
 */
fun Context.longToast(
    @StringRes messageId: Int
) = Toast.makeText(this, getString(messageId), Toast.LENGTH_LONG)

fun Context.shortToast(
    @StringRes messageId: Int
) = Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT)

fun Context.longToast(
    message: CharSequence
) = Toast.makeText(this, message, Toast.LENGTH_LONG)

fun Context.shortToast(
    message: CharSequence
) = Toast.makeText(this, message, Toast.LENGTH_SHORT)

fun Context?.doIfConnected(
    connectedBlock: () -> Unit,
    disconnectedBlock: (() -> Unit)? = null,
) = this?.run {
    // takeIf keeps the context only when the session manager reports a login; since connectedBlock
    // returns Unit, the elvis branch runs only when not logged in, and a null receiver runs
    // neither block.
    takeIf { requireBaseSessionManager().isLogged() }
        ?.let { connectedBlock() }
        ?: run { disconnectedBlock?.invoke() }
}

fun <T> Context?.getIfConnected(
    connectedBlock: () -> T,
    disconnectedBlock: () -> T,
) = this?.run {
    // Returns null for a null receiver; a null from connectedBlock also falls through to
    // disconnectedBlock.
    takeIf { requireBaseSessionManager().isLogged() }
        ?.let { connectedBlock() }
        ?: disconnectedBlock()
}

fun Context.goToPlayStoreOrLaunchIntent(packageName: String) {
    packageManager
        .getLaunchIntentForPackage(packageName)
        ?.run {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
        ?: run {
            val intent = Intent(Intent.ACTION_VIEW)
            try {
                // The market scheme is tried first; if no activity handles it, the https prefix is
                // used instead.
                startActivity(intent.configureExternalIntent(IntentConsts.MARKET_URL_PREFIX, packageName))
            } catch (e: ActivityNotFoundException) {
                startActivity(intent.configureExternalIntent(IntentConsts.PLAYSTORE_URL_PREFIX, packageName))
            }
        }
}

fun Context.goToWebsite(url: String) {
    Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
        startActivity(this)
    }
}

fun Context.goToGoogleMaps(query: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/maps?daddr=$query")))
}
