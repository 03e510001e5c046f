/*
 * Builds a themed Custom Tabs intent and opens it with a deep link first, falling back to a web
 * link. buildBasicTabs configures the builder it is called on with colors, title, sharing, URL-bar
 * hiding and optional slide animations, then builds it; launchAppOrLink runs on that built intent.
 */
package com.melvonor.core.extensions

import android.content.Context
import android.util.Log
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.R
import com.google.android.material.color.MaterialColors

private const val TAG = "CustomTabsIntent"

/**
 * Default colors come from the theme's colorPrimary and colorSecondary; the strings only label the
 * error MaterialColors raises when an attribute is missing.
 */
fun CustomTabsIntent.Builder.buildBasicTabs(
    ctx: Context,
    @ColorInt toolbarColor: Int = MaterialColors.getColor(
        ctx,
        R.attr.colorPrimary,
        "colorPrimary"
    ),
    @ColorInt secondaryToolbarColor: Int = MaterialColors.getColor(
        ctx,
        R.attr.colorSecondary,
        "colorSecondary"
    ),

    animate: Boolean = true,
): CustomTabsIntent {

    val colorSchemeParams = CustomTabColorSchemeParams.Builder()
        .setToolbarColor(toolbarColor)
        .setSecondaryToolbarColor(secondaryToolbarColor)
        .setNavigationBarColor(toolbarColor)
        .build()

    this.setDefaultColorSchemeParams(colorSchemeParams)
        .setShowTitle(true)
        .setShareState(CustomTabsIntent.SHARE_STATE_ON)
        .setUrlBarHidingEnabled(true)

    // The tab enters from the right and exits to the right, so opening and closing mirror each
    // other.
    if (animate) {
        setExitAnimations(
            ctx,
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        setStartAnimations(
            ctx,
            com.melvonor.core.R.anim.slide_in_right,
            com.melvonor.core.R.anim.slide_out_left
        )
    }
    return this.build()
}

fun CustomTabsIntent.launchAppOrLink(
    ctx: Context,
    deeplink: String? = null,
    link: String? = null,
) {
    Log.d(
        TAG,
        "launchAppOrLink: link = $link ///// deeplink = $deeplink"
    )
    // Nothing opens when both targets are null or blank.
    if (deeplink.isNullOrBlank() && link.isNullOrBlank()) return
    else if ((deeplink.isNullOrBlank()) && link.isNotNullOrBlank())
        link.toValidUri()?.let {
            launchUrl(ctx, it)
        }
    else if (deeplink.isNotNullOrBlank())
        // Any exception, including the NullPointerException from !! when toValidUri returns null,
        // falls back to link; an exception from that second launch is not caught.
        try {
            launchUrl(
                ctx,
                deeplink.toValidUri()!!
            )
        } catch (exc: Exception) {
            link.toValidUri()?.let {
                launchUrl(ctx, it)
            }
        }
}
