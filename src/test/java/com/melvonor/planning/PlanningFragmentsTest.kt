/*
 * Drives the planning feature in Robolectric, through a host activity whose graph holds the
 * feature and, for the calendar, through the app's signed-in shell. Each test signs a user in
 * through the login repository and stored preferences, then opens a screen by route or by tab. It
 * then waits for the list, detail, calendar, scan or web screen to appear. Taps go through
 * dispatchTouchEvent on a root view at points computed by boundsIn, so a view lying on top takes
 * them. Tests that change the back end's planning data restore it in finally, and check-ins kept
 * in the DataStore are dropped after each test.
 */
package com.melvonor.planning

import android.content.ClipboardManager
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.gouvinb.calendarview2.CalendarView2
import com.melvonor.gouvinb.dayview2.DayView2Event
import com.melvonor.kevinvivor.stickyheader.HeaderStore
import com.melvonor.kevinvivor.stickyheader.StickyHeadersItemDecoration
import com.melvonor.lib.webview.PayloadRecorder
import com.melvonor.lib.webview.WebViewFragment
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.melvonor.configprovider.implementations.PlanningConfigProvider
import com.melvonor.melvonor.presentation.PrivateActivity
import com.melvonor.planning.data.datalocal.services.implementation.edusignDataStore
import com.melvonor.planning.presentation.PlanningCalendarFragment
import com.melvonor.planning.presentation.PlanningDetailFragment
import com.melvonor.planning.presentation.PlanningListFragment
import com.melvonor.planning.presentation.PlanningScanFragment
import com.melvonor.planning.utils.PlanningFeatureSessionManager
import com.melvonor.planning.utils.PlanningSharedPreferencesUtils
import com.melvonor.planning.utils.navargs.PlanningListFragmentNavigator
import com.melvonor.planning.utils.navargs.PlanningScanFragmentNavigator
import com.melvonor.planning.utils.navargs.PlanningScanFragmentParameters
import com.melvonor.planning.utils.navargs.planningFeature
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.testing.appLoginConfig
import com.melvonor.testing.eventually
import com.melvonor.testing.resetStub
import com.melvonor.testing.shownTexts
import com.melvonor.testing.texts
import com.melvonor.testing.withText
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.melvonor.melvonor.R as AppR

@RunWith(RobolectricTestRunner::class)
class PlanningFragmentsTest {

    private val app: SciencespoApplication = ApplicationProvider.getApplicationContext()
    private val loginConfig = appLoginConfig()

    // the app's planning settings
    private val params = PlanningConfigProvider(app).navParameters

    /** The check-ins stored by one test would outlive it (the app keeps one DataStore per process). */
    @After
    fun forgetCheckIns() = PlanningFeatureSessionManager(app).loginWithAnotherUser()

    /** Signs the user in (alice.martin unless told) and opens a planning screen. */
    private fun open(route: String, login: String = "alice.martin"): NavHostTestActivity {
        // The sign-in comes before the host is built, and the static graph is set before
        // buildActivity reads it.
        signIn(login)
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            planningFeature("Planning", params)
        }
        return Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
            .also { it.host.navController.navigate(route) }
    }

    private fun signIn(login: String) {
        // stubs/data/planning.json: alice.martin follows L2-A and ECO-1 (and C-4, a course of every group)
        RepositoryProvider(app, loginConfig).loginTokenRepository.login(login).blockingAwait()
        // the profile the sign-in stores, the terms accepted
        SharedPreferencesUtilsProvider(app).run { userSharedPreferenceUtils.firstname = login; cguSharedPreferenceUtils.setCguVersionCode(1) }
    }

    /** Signs alice.martin in and opens the Planning tab of the app's signed-in shell; answers the list once its courses are shown. */
    private fun openPlanningTab(): Pair<PrivateActivity, RecyclerView> {
        // The shell's bottom navigation item for Planning is found by its title and selected, as a
        // user tap would select it.
        signIn("alice.martin")
        val activity = Robolectric.buildActivity(PrivateActivity::class.java).setup().get()
        val tabs = activity.findViewById<BottomNavigationView>(AppR.id.activity_private_nav_view)
        // first throws if no item has the title Planning, which fails the test at once.
        tabs.selectedItemId = tabs.menu.children.first { it.title == "Planning" }.itemId
        // The list counts only once its adapter holds an item, so an empty first binding does not
        // end the wait.
        return activity to eventually {
            (activity.screen() as? PlanningListFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
    }

    /** Opens the course list; answers the list once its courses are shown. */
    private fun openList(): Pair<NavHostTestActivity, RecyclerView> {
        val activity = open(PlanningListFragmentNavigator.generateUri(params))
        val list = eventually {
            // The host's primary navigation fragment is the screen on show; while navigation is
            // under way, the cast gives null and the poll goes on.
            val fragment = activity.host.childFragmentManager.primaryNavigationFragment as? PlanningListFragment
            fragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        list.lay()
        return activity to list
    }

    private fun View.lay() {
        // Exact 1080 by 4000 specs give a phone-width, tall layout, so the list places its rows
        // and later bounds come from this layout.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * The activity's primary fragment is the nav host, and its own primary child is the
     * destination on screen; it is used with both the test host and the app's shell.
     */
    private fun FragmentActivity.screen(): Fragment? = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /** Where [this] lies in [root]. */
    private fun View.boundsIn(root: View): Rect {
        // Starts from the view's own size at 0,0 and adds each ancestor's left and top up to root.
        // root must be an ancestor, or the walk reaches a parent that is not a View and the cast
        // throws.
        val bounds = Rect(0, 0, width, height)
        var view = this
        while (view !== root) { bounds.offset(view.left, view.top); view = view.parent as View }
        return bounds
    }

    /** A finger's tap on the middle of [view], given to [root]: the view on top there takes it. */
    private fun tap(root: ViewGroup, view: View) {
        // The tap lands on the view's centre in root's coordinates, so whichever child is on top
        // at that point receives it.
        val at = view.boundsIn(root)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN and UP both carry 0 as down time and event time; the click comes from the UP.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        }
        // A click from a touch is posted to the looper rather than run inside the UP event, so
        // idling lets its effect happen before the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun requests(path: String) = JSONArray(OkHttpClient().newCall(
        Request.Builder().url("https://api.vendor.example/stub/requests?path=$path").build()
    ).execute().use { it.body!!.string() })

    @Test
    fun showsTheUpcomingCoursesOfTheUsersGroupsByDay() {
        val (activity, list) = openList()
        val titles = list.texts()
        assertTrue(titles.containsAll(listOf("Microeconomics", "Statistics tutorial", "Welcome lecture")))
        // Game theory shows only after the groups change in the groups test, so here it must be
        // missing.
        assertTrue("Game theory" !in titles)
        assertTrue(activity.findViewById<View>(R.id.empty_card_view).visibility != View.VISIBLE)

        // a day's sticky header: its date over its weekday, in a start column beside the day's courses
        val headers = StickyHeadersItemDecoration::class.java.getDeclaredField("headerStore").apply { isAccessible = true }
            .get(list.getItemDecorationAt(0)) as HeaderStore<*>
        // Climbing from the title to the ancestor whose parent is the list gives the row view that
        // the ViewHolder holds.
        val course = generateSequence(list.withText("Statistics tutorial")) { it.parent as? View }.first { it.parent == list }
        val header = headers.getHeaderViewByItem(list.getChildViewHolder(course))!!
        val tomorrow = LocalDate.now().plusDays(1)
        // Statistics tutorial is tomorrow's course, so its header shows tomorrow as "d MMM" and
        // then "EEE d", formatted in the default locale.
        assertEquals(listOf("d MMM", "EEE d").map { tomorrow.format(DateTimeFormatter.ofPattern(it)) }, header.texts())
        val (date, weekday) = listOf(R.id.dayNumber, R.id.dayWeek).map { header.findViewById<View>(it).boundsIn(header) }
        // Both texts must have a size and must not overlap; their bounds make up the failure
        // message.
        assertTrue("$date $weekday", !Rect.intersects(date, weekday) && !date.isEmpty && !weekday.isEmpty)
        // The date column must end at or before the row's left edge, so it sits beside the courses
        // and not over them.
        assertTrue(header.findViewById<View>(R.id.dateContainer).boundsIn(header).right <= course.left)
    }

    @Test
    fun aCourseOverSeveralDaysIsListedAgainOnItsNextDayBeforeThatDaysLaterCourses() {
        // the back end's planning with two more courses of L2-A: one from tomorrow afternoon to noon in two days, one the day after tomorrow at noon
        val planning = JSONObject(File("stubs/data/planning.json").readText())
        planning.getJSONArray("courses")
            .put(JSONObject(mapOf("_groups" to listOf("L2-A"), "uid" to "C-6", "summary" to "Summer school", "description" to "Markets",
                "dtstart" to "{now+1d@14:00}", "dtend" to "{now+3d@12:00}", "timezone" to "Europe/Paris", "location" to "Room 3")))
            .put(JSONObject(mapOf("_groups" to listOf("L2-A"), "uid" to "C-7", "summary" to "Lab session", "description" to "Data",
                "dtstart" to "{now+2d@12:00}", "dtend" to "{now+2d@13:00}", "timezone" to "Europe/Paris", "location" to "Lab 1")))
        // The whole altered planning object replaces the back end's data until the finally block
        // resets it.
        resetStub(JSONObject().put("planning", planning).toString())
        try {
            val (_, list) = openList()
            // Worked case: Summer school runs from day+1 at 14:00 to day+3 at noon, so it is
            // listed on day+1 and again at the top of day+2, before Lab session at 12:00 that day.
            // take(3) keeps those first three titles.
            assertEquals(listOf("Summer school", "Summer school", "Lab session"),
                list.texts().filter { it == "Summer school" || it == "Lab session" }.take(3))
        } finally {
            resetStub()
        }
    }

    @Test
    fun aUserWhoseGroupsHaveNoCourseIsToldSo() {
        // stubs/data: carol.petit follows L3-C, a group with no course
        val activity = open(PlanningListFragmentNavigator.generateUri(params), "carol.petit")
        // isShown, unlike visibility, counts the card only when it and all its parents are
        // visible.
        val empty = eventually { activity.findViewById<View>(R.id.empty_card_view).takeIf { it.isShown } }
        // The card's shown texts must be exactly this one message, with no other text.
        assertEquals(listOf("No course planned"), empty.shownTexts())
    }

    @Test
    fun theDetailShowsTheCourseAndOpensCopiesItsLinks() {
        val (activity, list) = openList()
        // the first course, where the list shows it, is not under the calendar's button: a tap on it opens it
        val screen = activity.screen()!!.requireView() as ViewGroup
        screen.lay()
        val first = list.getChildAt(0)
        // The row and the calendar button must not overlap, because the tap below goes to
        // whichever view is on top.
        assertTrue(!Rect.intersects(first.boundsIn(screen), screen.findViewById<View>(R.id.fabToFirst).boundsIn(screen)))
        tap(screen, first)
        val detail = eventually {
            (activity.host.childFragmentManager.primaryNavigationFragment as? PlanningDetailFragment)?.view
                ?.takeIf { "Microeconomics" in it.texts() }
        }
        val texts = detail.texts()
        assertTrue(texts.containsAll(listOf("Lecture 5: markets", "J. Tirole", "Amphitheatre A")))
        // the check-in is open and alice has not signed yet
        val checkIn = detail.findViewById<View>(R.id.include_planning_detail_edusign)
        assertEquals(View.VISIBLE, checkIn.visibility)
        assertTrue("Check in" in checkIn.texts())

        val visio = detail.findViewById<ViewGroup>(R.id.text_view_planning_detail_visio_list).getChildAt(0)
        visio.performClick()
        // nextStartedActivity takes this intent, so the LMS check below reads a fresh one.
        assertEquals("https://zoom.example/j/1", shadowOf(activity).nextStartedActivity.dataString)
        visio.performLongClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The long click puts the link on the system clipboard as the first item of the clip.
        assertEquals("https://zoom.example/j/1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        detail.findViewById<ViewGroup>(R.id.text_view_planning_detail_lms_list).getChildAt(0).performClick()
        assertEquals("https://lms.example/c/1", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theCalendarDotsTheDaysWithCoursesAndItsTimelineGoesByOneThreeOrSevenDays() {
        // the app's shell on Robolectric's screen, the smallest normal one (320x470 dp)
        val (activity, list) = openPlanningTab()
        // The list's parent holds both the list and the calendar button, so the tap within it
        // reaches the button.
        val screen = list.parent as ViewGroup
        tap(screen, screen.findViewById(R.id.fabToFirst))
        val calendar = eventually { (activity.screen() as? PlanningCalendarFragment)?.takeIf { it.view != null } }
        val root = calendar.requireView() as ViewGroup
        // the month, then the day bar, then the timeline, none over another, all on the screen above the tabs
        val parts = listOf(R.id.calendar_view2, R.id.planning_calendar_day_bar_prev, R.id.planning_calendar_day_bar_text_date,
            R.id.planning_calendar_day_bar_next, R.id.planning_calendar_viewpager2_dayview2).map { root.findViewById<View>(it).boundsIn(root) }
        // Each part must have a size and lie inside the root. The index loop compares each part
        // only with those before it, so every pair is tested once: 10 pairs for five parts.
        assertTrue(parts.toString(), parts.all { !it.isEmpty && Rect(0, 0, root.width, root.height).contains(it) }
            && parts.indices.all { i -> (0 until i).none { Rect.intersects(parts[it], parts[i]) } })
        val today = LocalDate.now()
        val dayBar = root.findViewById<TextView>(R.id.planning_calendar_day_bar_text_date)
        val timeline = root.findViewById<ViewPager2>(R.id.planning_calendar_viewpager2_dayview2)
        // ViewPager2's first child is its inner RecyclerView, and the view at currentItem is the
        // page on show; a page with no view gives an empty list.
        fun shownDay() = (timeline.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(timeline.currentItem)?.texts().orEmpty()
        // The day bar shows dates as LocalDate.toString() writes them. The wait ends only when the
        // bar shows today and today's page holds Microeconomics.
        eventually { dayBar.text.takeIf { it == today.toString() && "Microeconomics" in shownDay() } }

        // the month draws a dot under each day that has a course: today, +1 (C-2), +2 (C-5), +3 (C-4)
        val month = root.findViewById<CalendarView2>(R.id.calendar_view2)
        val drawn = mutableListOf<String>()
        // This Canvas records each drawn string instead of drawing it, so the test sees the
        // month's texts in drawing order.
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text }
        }
        // The month view is found by its content description, the standalone month name and year,
        // and drawn once onto the recording canvas.
        month.allViews.first { it.contentDescription == YearMonth.now().format(DateTimeFormatter.ofPattern("LLLL yyyy")) }.draw(canvas)
        // A day number followed by a text starting with ∙ marks a dotted day. Worked case: drawn
        // [..., "14", "∙", "15", ...] yields the 14th; the number is parsed with toInt and set
        // into today's month.
        val dotted = drawn.zipWithNext().filter { (_, next) -> next.startsWith("∙") }.map { today.withDayOfMonth(it.first.toInt()) }
        // Days today to today+3 are expected, but those in the next month are dropped, since only
        // this month's view was drawn; on a month's last day, only today remains.
        assertEquals((0L..3L).map { today.plusDays(it) }.filter { it.month == today.month }, dotted)

        // the next day, by the day bar as by a swipe
        tap(root, root.findViewById(R.id.planning_calendar_day_bar_next))
        // One second of looper time lets the page's scroll animation finish before the day is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the scroll's animation
        eventually { dayBar.text.takeIf { it == today.plusDays(1).toString() } }
        // The month's selected date moves with the timeline.
        assertEquals(today.plusDays(1), month.date)
        assertTrue("Statistics tutorial" in shownDay() && "Microeconomics" !in shownDay())
        // the day's one course, alone at its time, takes the timeline's whole width
        val course = generateSequence(timeline.withText("Statistics tutorial")) { it.parent as? View }.first { it.tag is DayView2Event }
        assertEquals((course.parent as View).width, course.width)
        tap(root, root.findViewById(R.id.planning_calendar_day_bar_prev))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        eventually { dayBar.text.takeIf { it == today.toString() } }

        // three days from today, then seven
        calendar.visibleDayCount = 3
        eventually { shownDay().takeIf { "Research seminar" in it } }
        // With three days, tomorrow's Statistics tutorial is on the page but the Welcome lecture
        // is not; only seven days bring it in.
        assertTrue("Statistics tutorial" in shownDay() && "Welcome lecture" !in shownDay())
        calendar.visibleDayCount = 7
        eventually { shownDay().takeIf { "Welcome lecture" in it } }
    }

    @Test
    fun theGroupsDialogChecksGroupsStoresThemAndThePlanIsLoadedForThem() {
        val (activity, list) = openList()
        // The log is filtered to the exact plan path, which drops /campus/planning/groups and any
        // other path returned for this query.
        fun planLoads() = requests("/campus/planning").let { all -> (0 until all.length()).map { all.getJSONObject(it) }.filter { it.getString("path") == "/campus/planning" } }
        val before = planLoads().size
        // The options menu is built by hand with the item the feature uses and handed to the
        // activity, so that the screen sets it up.
        val menu = MenuBuilder(activity).apply { add(0, R.id.action_custom_0, 0, "") }
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        val groups = menu.findItem(R.id.action_custom_0)
        assertTrue(groups.isVisible)
        var dialog: AlertDialog? = null
        fun openGroups() {
            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, groups)
            // A new dialog is awaited by identity, so a later opening does not pick up the
            // previous dialog that ShadowDialog still holds.
            dialog = eventually { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== dialog } }
        }
        // getView with no convertView builds a fresh row from the adapter on each call, so ticks
        // read the adapter's current state.
        fun row(i: Int) = dialog!!.listView.let { it.adapter.getView(i, null, it) }
        fun ticks() = (0..2).map { row(it).findViewById<CompoundButton>(R.id.entry_compound).isChecked }
        fun confirm() {
            dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        openGroups()
        // Opening the dialog fetches the groups, so the last logged request for that path must be
        // this call.
        assertEquals("/campus/planning/groups", requests("planning/groups").let { it.getJSONObject(it.length() - 1).getString("path") })

        // check-box rows, each enabled: a tap checks its group
        assertEquals(listOf("Bachelor 2 - group A", "Economics - tutorial 1", "Master 1 - group B"), (0..2).flatMap { row(it).texts() })
        assertEquals(listOf(true, true, true), (0..2).map { row(it).findViewById<CompoundButton>(R.id.entry_compound).isEnabled })
        row(1).performClick()
        row(2).performClick()
        // The taps on the second and third rows leave [false, true, true]: each tap changes only
        // its own row.
        assertEquals(listOf(false, true, true), ticks())
        confirm()

        // Confirming stores exactly the ticked groups, by id, in the planning preferences.
        assertEquals(setOf("ECO-1", "M1-B"), PlanningSharedPreferencesUtils(app).groups.map { it.id }.toSet())
        // the plan, loaded again at once (not the cached answer for the former groups), asks for them: their courses are listed
        val load = eventually { planLoads().getOrNull(before) }
        // The groups header is a comma-separated list; it is compared as a set, so its order does
        // not matter.
        assertEquals(setOf("ECO-1", "M1-B"), load.getJSONObject("headers").optString("x-melvonor-groups").split(",").toSet())
        // Game theory appears and Microeconomics goes, which shows the list was rebuilt from the
        // new load.
        eventually { list.texts().takeIf { "Game theory" in it && "Microeconomics" !in it } }

        // each opening shows the stored groups: M1-B unticked, ECO-1 alone is stored and shown
        openGroups()
        assertEquals(listOf(false, true, true), ticks())
        row(2).performClick()
        confirm()
        assertEquals(listOf("ECO-1"), PlanningSharedPreferencesUtils(app).groups.map { it.id })
        openGroups()
        // After the third row is unticked, only ECO-1 is stored, and the third opening shows
        // [false, true, false].
        assertEquals(listOf(false, true, false), ticks())
    }

    @Test
    fun checkInIsRefusedOutsideItsSlotOtherwiseSignsTheScannedCodeOnce() {
        Robolectric.setupContentProvider(MlKitInitProvider::class.java) // ML Kit starts with the app's process, from its provider
        val (activity, _) = openList()
        fun checkIn(course: String): PlanningScanFragment {
            // Popping back to the list route, which stays on the stack, returns from whatever
            // screen the previous call left, so checkIn can run more than once.
            activity.host.navController.popBackStack(PlanningListFragmentNavigator.urlWithArgName, false)
            val list = eventually {
                (activity.screen() as? PlanningListFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
            }.apply { lay() }
            // The click on the row, found by climbing to the list's direct child, opens that
            // course's detail.
            generateSequence(list.withText(course)) { it.parent as? View }.first { it.parent == list }.performClick()
            val detail = eventually { (activity.screen() as? PlanningDetailFragment)?.view?.takeIf { course in it.texts() } }
            detail.findViewById<ViewGroup>(R.id.text_view_planning_detail_edusign_list).getChildAt(0).performClick()
            return eventually { activity.screen() as? PlanningScanFragment }
        }
        fun PlanningScanFragment.message() = eventually {
            // Only a visible error message counts, and its text is what the call returns.
            view?.findViewById<TextView>(R.id.error_message)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        }

        // tomorrow's course: its slot is not open yet
        assertEquals("Check-in for Statistics tutorial is closed", checkIn("Statistics tutorial").message())

        // the course under way: the scanner's part, a QR code read in the room, handed to the screen as the scanner does
        val scan = checkIn("Microeconomics")
        val qr = "https://edusign.example/qr/LMS-1?edusign"
        // A dynamic proxy implements BarcodeSource with a QR code whose raw and display values are
        // the scanned text. Every other method answers null, so no other method with a primitive
        // return type may be called: the proxy throws on a null for one.
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
            when (method.name) { "getRawValue", "getDisplayValue" -> qr; "getFormat" -> Barcode.FORMAT_QR_CODE; "getValueType" -> Barcode.TYPE_TEXT; else -> null }
        } as BarcodeSource
        // The barcode goes straight into the view model, without the camera.
        scan.viewModel.setBarcode(Barcode(source))
        eventually { requests("edusign/sign").length().takeIf { it > 0 } }
        val signed = JSONObject(requests("edusign/sign").getJSONObject(0).getString("body"))
        // The sign request carries the course uid, the id found in the QR path, the course title,
        // and the scanned text as the assertion.
        assertEquals(listOf("C-1", "LMS-1", "Microeconomics", qr), listOf("uid", "lms_id", "title", "assertion").map { signed.getString(it) })

        // the answered page opens in the in-app browser; the page's script reports the accepted signature
        val web = eventually { activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as? WebViewFragment }
        val webView = web.requireView().findViewById<WebView>(com.melvonor.lib.webview.R.id.web_view)
        val page = shadowOf(webView).lastLoadedUrl
        assertTrue(page, page.startsWith("https://api.vendor.example/campus/edusign/page/"))
        // The page is fetched from the back end to check that it calls recordPayload with
        // accept-signature.
        val html = OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
        assertTrue(html.contains("recordPayload('accept-signature')"))
        // at the page's start the app injects its script (assets/override.js), which reports to the recorder too
        shadowOf(webView).webViewClient.onPageStarted(webView, page, null)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("recorder.recordPayload"))
        (shadowOf(webView).getJavascriptInterface("recorder") as PayloadRecorder).recordPayload("accept-signature")
        // The JavaScript interface was called directly, as the page's script would call it; the
        // toast and the stored key confirm the check-in.
        eventually { ShadowToast.getTextOfLatestToast()?.takeIf { it == "You are checked in" } }
        // The DataStore's keys name the courses checked in, so C-1 must be among them.
        eventually { runBlocking { app.edusignDataStore.data.first() }.asMap().keys.map { it.name }.takeIf { "C-1" in it } }

        // the same course again: already registered
        val now = ZonedDateTime.now()
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z")
        // The scan screen is opened by route with a slot from ten minutes ago to eighty minutes
        // ahead. The slot is therefore open, and only the stored check-in can refuse it.
        activity.host.navController.navigate(PlanningScanFragmentNavigator.generateUri(
            PlanningScanFragmentParameters.fromPlanningFeatureParameters(params, "C-1", "LMS-1", "Microeconomics",
                now.minusMinutes(10).format(format), now.plusMinutes(80).format(format))
        ))
        // The identity check makes sure the new screen is read, not the earlier fragment.
        val again = eventually { (activity.screen() as? PlanningScanFragment)?.takeIf { it !== scan } }
        assertEquals("You are already checked in for Microeconomics", again.message())
        // The back end still holds one sign request: the second attempt is refused before anything
        // is sent.
        assertEquals(1, requests("edusign/sign").length())
    }
}
