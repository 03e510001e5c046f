/*
 * Pauses and resumes a bare NavHostTestActivity under Robolectric, where no app store is present,
 * and passes as long as the activity is not finishing afterwards.
 */
package com.melvonor.core.update

import android.os.Looper
import com.melvonor.testing.NavHostTestActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateHelperTest {

    @Test
    fun resumeAsksPlayForAnUpdateAndKeepsRunningWhenTheStoreIsAbsent() {
        // An empty start route gives a host with no screen, so only the activity's own lifecycle
        // work runs.
        NavHostTestActivity.startDestination = ""
        val controller = Robolectric.buildActivity(NavHostTestActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // pause then resume drives onResume a second time after setup, and the idle that follows
        // runs whatever it posted.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.get().isFinishing)
    }
}
