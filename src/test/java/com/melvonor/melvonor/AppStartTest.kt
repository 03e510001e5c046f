/*
 * Checks what the application sets up when it starts under Robolectric (the default dark-mode
 * preference, Firebase, a launch event and the theme), and the session manager, track utility and
 * worker manager it exposes. Each test prepares its state by writing shared preferences, the Room
 * notification table or the track DataStore directly, then calls the application's objects and
 * reads the results back from those stores or from the platform shadows. The login test shows that
 * signing in as a different user clears private data. The track test shows that a changed track
 * does so too. eventually polls values that are recorded off the test thread.
 */
package com.melvonor.melvonor

import android.app.NotificationManager
import android.app.UiModeManager
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.melvonor.core.R as CoreR
import com.melvonor.core.eventrecorder.EventRecorderProvider
import com.melvonor.core.notification.presentation.NotificationHelper
import com.melvonor.core.notificationcenter.data.datalocal.model.datamodel.NotificationCenterModel
import com.melvonor.core.notificationcenter.data.datalocal.service.LocalServiceProvider
import com.melvonor.core.utils.DarkModeUtils
import com.melvonor.core.utils.TrackUtils
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.feature.cgu.presentation.settings.implementation.CguActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app: SciencespoApplication = ApplicationProvider.getApplicationContext()

    /**
     * Reads up to 50 times, 100 ms apart, and returns the first non-null value; if every read is
     * null, the last read goes through checkNotNull, which throws IllegalStateException. It does
     * not idle the main looper, so it only waits for work done on other threads.
     */
    private fun <T> eventually(read: () -> T?): T {
        repeat(50) {
            read()?.let { return it }
            Thread.sleep(100)
        }
        return checkNotNull(read())
    }

    @Test
    fun startAppliesDarkModeRecordsLaunchAndInitialisesFirebase() {
        // On start the dark_mode preference holds the system value.
        assertEquals(
            app.getString(CoreR.string.settings_dark_mode_system_value),
            PreferenceManager.getDefaultSharedPreferences(app).getString("dark_mode", null)
        )
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        // The launch is recorded after start, so it is read through eventually; the record is
        // looked up by the application class name.
        val launch = eventually {
            EventRecorderProvider.getUiEventRecorder()
                .getUiEventLaunched(SciencespoApplication::class.java.name).blockingGet()
        }
        assertTrue(launch.count >= 1)
        assertEquals(R.style.AppTheme, app.themeId)
    }

    @Test
    fun darkModeChosenInSettingsIsApplied() {
        val dark = app.getString(CoreR.string.settings_dark_mode_dark_value)
        // commit writes synchronously, so getCurrentMode reads the dark value on the next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("dark_mode", dark).commit()
        DarkModeUtils.applyMode(DarkModeUtils.getCurrentMode(app), app)
        val uiModeManager = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // The UiModeManager shadow keeps the night mode that applyMode set.
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiModeManager).applicationNightMode)
    }

    @Test
    fun loginWithAnotherUserClearsPrivateDataAndLogoutSubscribesProspects() {
        val notifications = LocalServiceProvider.getNotificationLocalService(app).notificationDao()
        // A saved notification row that should be gone once another user logs in.
        runBlocking { notifications.save(NotificationCenterModel(1, 0, "[]", 0L, false)) }
        val prefs = SharedPreferencesUtilsProvider(app)
        prefs.userSharedPreferenceUtils.firstname = "Alice"
        prefs.userSharedPreferenceUtils.uid = "alice"
        // isLogged holds here with only a first name and uid stored.
        assertTrue(app.sessionManager.isLogged())

        // The previous uid differs from the stored one, so login treats this as a different user
        // and empties the notification-centre table, which the count of 0 checks.
        app.sessionManager.login(oldUserUid = "bob", oldLoginUid = "")
        // Room rejects queries on the main thread, which is the thread Robolectric runs the test
        // on, so the raw query goes to the IO dispatcher.
        assertEquals(0, runBlocking(Dispatchers.IO) {
            LocalServiceProvider.getNotificationLocalService(app).query("select * from notificationCenters", null).count
        })

        app.sessionManager.logout()
        assertTrue(prefs.fcmSharedPreferenceUtils.fcmGroup.contains(app.firebaseProspectRegistration))
    }

    @Test
    fun trackChangeLogsOutAndWipesData() {
        // an earlier run of the app stored the production track
        val scope = CoroutineScope(Dispatchers.IO + Job())
        // The DataStore gets its own scope, and that scope's job is cancelled and joined after the
        // write. This releases the file before TrackUtils opens it, since two active DataStores on
        // one file throw.
        val stored = PreferenceDataStoreFactory.create(scope = scope) {
            app.preferencesDataStoreFile(TrackUtils.TRACK_UTIL_DATABASE)
        }
        runBlocking {
            stored.edit { it[stringPreferencesKey("TRACK_UTIL_KEY")] = "production" }
            scope.coroutineContext[Job]!!.cancelAndJoin()
        }
        // A cache file that a track change should delete.
        val cached = File(app.cacheDir, "private/cached").apply { parentFile!!.mkdirs(); writeText("x") }

        // The stored production track differs from alpha, so isTrackChange is true. The same call
        // deletes the cached file and subscribes the device to the prospects' topic group.
        assertTrue(TrackUtils(app, "alpha").isTrackChange())
        assertFalse(cached.exists())
        assertTrue(SharedPreferencesUtilsProvider(app).fcmSharedPreferenceUtils.fcmGroup.contains(app.firebaseProspectRegistration))
    }

    @Test
    fun channelsAreRebuiltAndPendingTermsAreNotified() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        SharedPreferencesUtilsProvider(app).userSharedPreferenceUtils.firstname = "Alice"
        // With a first name stored but no terms version, isCguAccepted is false and the terms
        // notification has been posted by this point.
        assertFalse(app.workerManager.isCguAccepted())
        val terms = shadowOf(manager).getNotification(NotificationHelper.NOTIFICATION_ID_CGU)
        // tapping it opens the terms
        assertEquals(CguActivity::class.java.name, shadowOf(terms.contentIntent).savedIntent.component?.className)

        // a restart keeps the app's channels (here the terms' one) and drops those of an old version
        NotificationHelper(app).prepareNotificationChannel("old", "Old")
        app.workerManager.cleanNotificationChannels()
        assertTrue(manager.notificationChannels.none { it.id == "old" })
        assertNotNull(manager.getNotificationChannel("campus"))
        assertNotNull(manager.getNotificationChannel(terms.channelId))

        // Storing version 1 is enough for the terms to count as accepted.
        SharedPreferencesUtilsProvider(app).cguSharedPreferenceUtils.setCguVersionCode(1)
        assertTrue(app.workerManager.isCguAccepted())
    }
}
