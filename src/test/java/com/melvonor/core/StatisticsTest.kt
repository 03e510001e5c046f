/*
 * Builds the host activity and lets the main looper run so Countly's start-up completes. It then
 * sends a settings-logout statistic and stops the activity, after which countlyQueued must hold
 * the event's key.
 */
package com.melvonor.core

import android.os.Looper
import com.melvonor.core.settings.utils.statistic.SettingsLogoutStatSender
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.testing.countlyQueued
import ly.count.android.sdk.Countly
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @Test
    fun activityLifeCycleDrivesCountlyAndSendersQueueTheirEvents() {
        NavHostTestActivity.startDestination = ""
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup()
        // Idling runs the work that setup posted to the main looper before isInitialized is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Countly.sharedInstance().isInitialized)

        SettingsLogoutStatSender().send()
        // stopping the activity hands the queued events to Countly's request queue
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        // Countly's queues (events, then requests once the activity stops)
        val queued = countlyQueued()
        assertTrue(queued, queued.contains("private_settings_logout"))
    }
}
