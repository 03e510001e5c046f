package com.melvonor.planning

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.notificationcenter.data.repository.RepositoryProvider as NotificationCenterRepositoryProvider
import com.melvonor.core.notificationcenter.domain.model.NotificationCenter
import com.melvonor.core.notificationcenter.domain.model.NotificationCenterType
import com.melvonor.core.notificationcenter.domain.usecase.implementation.NotificationUseCaseImpl
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.login.data.dataremote.worker.WorkerParams
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.planning.data.repositories.RepositoryProvider as PlanningRepositoryProvider
import com.melvonor.planning.presentation.PlanningNotificationActivity
import com.melvonor.planning.presentation.PlanningScanFragment
import com.melvonor.planning.presentation.worker.EdusignAlarmReceiver
import com.melvonor.planning.presentation.worker.PlanningAlarmReceiver
import com.melvonor.planning.presentation.worker.PlanningWorker
import com.melvonor.planning.utils.navargs.PlanningFragmentParameters
import com.melvonor.planning.utils.navargs.planningFeature
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.testing.countlyQueued
import com.melvonor.testing.appLoginConfig
import com.melvonor.testing.shownTexts
import com.melvonor.testing.waitUntil
import java.io.File
import java.time.ZonedDateTime
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * The planning sync (PlanningWorker, run as WorkManager runs it) against the back end's stand-in,
 * and the alarms it leaves. The user's groups change between two syncs through the stand-in's
 * X-Melvonor-Groups header; the plan the app showed last is its HTTP cache.
 */
@RunWith(RobolectricTestRunner::class)
class PlanningWorkerTest {

    private val app: SciencespoApplication = ApplicationProvider.getApplicationContext()
    private val planning = RemoteConfigObject("https://api.vendor.example/campus/", "planning", 0)
    private val params = PlanningFragmentParameters(planning, appLoginConfig(), 0, maxDaysNotification = 30, countlyId = "test")
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    private fun signIn() {
        RepositoryProvider(app, appLoginConfig()).loginTokenRepository.login("alice.martin").blockingAwait()
        SharedPreferencesUtilsProvider(app).userSharedPreferenceUtils.firstname = "Alice" // the profile the sign-in stores
    }

    private fun groups(vararg ids: String) = planning.copy(headers = mapOf("X-Melvonor-Groups" to ids.joinToString(",")))

    /** The plan as the list screen loads it (which leaves it in the app's cache). */
    private fun show(config: RemoteConfigObject) =
        PlanningRepositoryProvider(app, config, null, RepositoryProvider(app, appLoginConfig()).loginRefreshTokenRepository)
            .planningRepository.getPlanning().blockingGet()

    private fun sync(config: RemoteConfigObject) = TestListenableWorkerBuilder<PlanningWorker>(app)
        .setInputData(
            WorkerParams(config, appLoginConfig(), "test").toData(
                PlanningWorker.PLANNING_FRAGMENT_PARAMS_KEY to JsonHelper.moshi.adapter(PlanningFragmentParameters::class.java).toJson(params),
                PlanningWorker.MAX_DAYS_NOTIFICATION_KEY to params.maxDaysNotification,
            )
        )
        .build().doWork()

    private fun stub(path: String, body: String? = null) = OkHttpClient().newCall(
        Request.Builder().url("https://api.vendor.example/$path").apply { if (body != null) post(body.toRequestBody()) }.build()
    ).execute().use { it.body!!.string() }

    /** The back end's data reloaded (dates set relative to the load), its planning without the courses [gone]; the user signs in again. */
    private fun reload(vararg gone: String) {
        val planning = JSONObject(File("stubs/data/planning.json").readText())
        val courses = planning.getJSONArray("courses").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        planning.put("courses", JSONArray(courses.filter { it.getString("uid") !in gone }))
        stub("stub/reset", JSONObject().put("planning", planning).toString())
        signIn()
    }

    /** The next tests find the back end's own data. */
    @After
    fun restoreData() {
        stub("stub/reset", "")
    }

    private fun notification(title: String): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }

    @Test
    @Config(qualifiers = "w411dp-h1200dp")
    fun aSyncNotifiesTheNewChangedAndRemovedCoursesOnceTheTermsAreAccepted() {
        // every group followed (the app's cache answers only for the same groups); the list showed the plan before C-2 came in
        val all = groups("L2-A", "ECO-1", "M1-B")
        reload("C-2")
        show(all) // C-1, C-3, C-4, C-5
        val loads = JSONArray(stub("stub/requests?path=/campus/planning")).length()
        assertTrue(sync(all) is ListenableWorker.Result.Failure)
        assertEquals(loads, JSONArray(stub("stub/requests?path=/campus/planning")).length())
        assertEquals(null, notification("Planning updated"))

        // a second later the back end's data is reloaded: C-2 comes in, C-3 is gone, C-5, set relative to the load, moves
        Thread.sleep(1100)
        reload("C-3")
        SharedPreferencesUtilsProvider(app).cguSharedPreferenceUtils.setCguVersionCode(1)
        assertTrue(sync(all) is ListenableWorker.Result.Success)

        val posted = notification("Planning updated")!!
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(PlanningNotificationActivity::class.java.name, open.component!!.className)
        val data = open.getStringExtra("NOTIFICATION_DATA")!!
        val changes = JSONArray(data).let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        assertEquals(listOf("ADDED" to "C-2", "UPDATED" to "C-5", "DELETED" to "C-3"),
            changes.map { it.getString("type") to it.getJSONObject("item").getString("uid") })
        val screen = Robolectric.buildActivity(PlanningNotificationActivity::class.java, open).setup().get()
        waitUntil { screen.findViewById<View>(android.R.id.content).shownTexts().containsAll(listOf("Statistics tutorial", "Research seminar", "Game theory")) }

        // the notification centre keeps it, and the statistic is queued
        var entries: List<NotificationCenter> = emptyList()
        NotificationUseCaseImpl(NotificationCenterRepositoryProvider(app).notificationRepositoryImpl).getNotifications(30).observeForever { entries = it }
        waitUntil { entries.isNotEmpty() }
        assertEquals(NotificationCenterType.PLANNING to data, entries.first().let { it.type to it.items })
        // a further change gets its own entry, listed first
        reload("C-2", "C-3")
        assertTrue(sync(all) is ListenableWorker.Result.Success)
        waitUntil { entries.first().items != data }
        assertEquals(data, entries.getOrNull(1)?.items)
        val queued = countlyQueued()
        assertTrue(queued, queued.contains("private_notification_planning_pull"))
    }

    @Test
    fun alarmsRingBeforeVideoCoursesAndAtCheckInOpeningsAndGoWithTheirCourses() {
        SharedPreferencesUtilsProvider(app).cguSharedPreferenceUtils.setCguVersionCode(1)
        ShadowAlarmManager.setCanScheduleExactAlarms(true) // the user allowed exact alarms
        val followed = groups("ECO-1", "M1-B")
        reload("C-3")
        show(followed) // C-2, C-4
        reload()
        assertTrue(sync(followed) is ListenableWorker.Result.Success) // C-3 (video) comes in

        fun alarmFor(receiver: Class<*>) = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }
        val video = alarmFor(PlanningAlarmReceiver::class.java).single()
        assertEquals(AlarmManager.RTC_WAKEUP, video.type)
        // stubs/data/planning.json: Game theory starts {now+2d@14:00}, Statistics tutorial's check-in opens {now+1d@09:55}
        val day = ZonedDateTime.now().withSecond(0).withNano(0)
        assertEquals(day.plusDays(2).withHour(13).withMinute(50).toEpochSecond(), video.triggerAtTime / 1000)
        val checkIn = alarmFor(EdusignAlarmReceiver::class.java).single()
        assertEquals(AlarmManager.RTC_WAKEUP, checkIn.type)
        assertEquals(day.plusDays(1).withHour(9).withMinute(55).toEpochSecond(), checkIn.triggerAtTime / 1000)

        // ten minutes before Game theory (AlarmManager sends the alarm's intent): a notification that opens its video link
        video.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val reminder = notification("Your video course starts soon")!!
        assertEquals("Game theory starts in 10 minutes", reminder.extras.getString(Notification.EXTRA_TEXT))
        val link = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW to "https://teams.example/m/3", link.action to link.dataString)

        // the check-in of Statistics tutorial opens: its notification leads to the scan route
        checkIn.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val route = shadowOf(notification("Check-in open")!!.contentIntent).savedIntent.getStringExtra("WORKER_NAVIGATE_URL")!!
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            planningFeature("Planning", params)
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        activity.host.navController.navigate(route) // as the app's private activity follows it
        waitUntil { (activity.host.childFragmentManager.primaryNavigationFragment as? PlanningScanFragment)?.view?.findViewById<TextView>(R.id.error_message)?.text == "Check-in for Statistics tutorial is closed" }

        // Game theory is gone at the next sync, and so is its alarm; the check-in alarm stays
        reload("C-3")
        assertTrue(sync(followed) is ListenableWorker.Result.Success)
        assertEquals(emptyList<Any>(), alarmFor(PlanningAlarmReceiver::class.java))
        assertEquals(1, alarmFor(EdusignAlarmReceiver::class.java).size)
    }
}
