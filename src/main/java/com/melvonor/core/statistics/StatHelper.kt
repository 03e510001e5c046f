/*
 * Wraps the shared Countly instance: init configures it with an app id chosen by login state and a
 * stored device id, the lifecycle methods forward to it, and the send methods record events or
 * views. Every StatHelper uses that same shared instance.
 */
package com.melvonor.core.statistics

import android.app.Activity
import android.content.Context
import android.util.Log
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.utils.sharedpreference.GlobalSharedPreferencesUtils
import ly.count.android.sdk.Countly
import ly.count.android.sdk.CountlyConfig

class StatHelper(val config: StatHelperConfig? = null) {

    companion object {
        private const val TAG = "StatHelper"

        const val IS_ABLE_TO_SEND_DISPLAY_EVENT_STATUS =
            "IS_ABLE_TO_SEND_DISPLAY_EVENT_STATUS"

        private const val COUNTLY_LINK = "https://dashboards.example"
    }

    private val statSender: Countly = Countly.sharedInstance()

    fun init(context: Context) {
        try {
            statSender.init(
                CountlyConfig(context, getCountlyAppId(context), COUNTLY_LINK).setLoggingEnabled(
                    config?.loggingEnabled ?: false
                ).setDeviceId(GlobalSharedPreferencesUtils(context).getUuid())
            )
        } catch (e: RuntimeException) {
            // A failed init is only logged, never rethrown.
            Log.e(TAG, "Countly cannot be initialized.", e)
        }
    }

    private fun getCountlyAppId(ctx: Context): String? {
        // When logged in, the private id is used unless it is empty, then the public one; e.g.
        // private "" and public "p1" give "p1". A null config gives null.
        return if (ctx.requireBaseSessionManager().isLogged()) {
            config?.privateCountlyAppId?.takeIf { it.isNotEmpty() } ?: config?.publicCountlyAppId
        } else {
            config?.publicCountlyAppId
        }
    }

    fun onCreate(activity: Activity) {
        // Static Countly call; the activity is not used.
        Countly.applicationOnCreate()
    }

    fun onStart(activity: Activity) {
        statSender.onStart(activity)
    }

    fun onStop() {
        statSender.onStop()
    }

    /**
     * Blank keys such as "  " are dropped without recording.
     */
    fun sendClickStat(key: String) {
        if (key.isNotBlank()) statSender.events().recordEvent(
            key
        )
    }

    fun sendDisplayStat(key: String) {
        if (key.isNotBlank()) statSender.views().startAutoStoppedView(
            key
        )
    }
}
