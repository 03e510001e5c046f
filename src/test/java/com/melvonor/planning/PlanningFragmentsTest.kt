package com.melvonor.planning

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.melvonor.BuildConfig
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.planning.presentation.PlanningDetailFragment
import com.melvonor.planning.presentation.PlanningListFragment
import com.melvonor.planning.utils.navargs.PlanningFragmentParameters
import com.melvonor.planning.utils.navargs.PlanningListFragmentNavigator
import com.melvonor.planning.utils.navargs.planningFeature
import com.melvonor.testing.NavHostTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlanningFragmentsTest {

    private val app: SciencespoApplication = ApplicationProvider.getApplicationContext()
    private val loginConfig = LoginConfig(
        "https://api.vendor.example/campus/", "https://api.vendor.example/campus/", "oauth/token",
        "oauth/refresh", 0, "campus", "YOUR_GOOGLE_CLIENT_ID", BuildConfig.SCOPES.toList(), "whoami"
    )

    private fun <T> eventually(read: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        return checkNotNull(read())
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Signs alice.martin in and opens the course list; answers the list once its courses are shown. */
    private fun openList(): Pair<NavHostTestActivity, RecyclerView> {
        // stubs/data/planning.json: alice.martin follows L2-A and ECO-1, plus the course for everyone
        RepositoryProvider(app, loginConfig).loginTokenRepository.login("alice.martin").blockingAwait()
        val params = PlanningFragmentParameters(
            RemoteConfigObject("https://api.vendor.example/campus/", "planning", 0),
            loginConfig, 0, maxDaysNotification = 30, countlyId = "test"
        )
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            planningFeature("Planning", params)
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        activity.host.navController.navigate(PlanningListFragmentNavigator.generateUri(params))
        val list = eventually {
            val fragment = activity.host.childFragmentManager.primaryNavigationFragment as? PlanningListFragment
            fragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return activity to list
    }

    @Test
    fun showsTheUpcomingCoursesOfTheUsersGroupsByDay() {
        val (activity, list) = openList()
        val titles = list.texts()
        assertTrue(titles.containsAll(listOf("Microeconomics", "Statistics tutorial", "Welcome lecture")))
        assertTrue("Game theory" !in titles)
        assertTrue(activity.findViewById<View>(R.id.empty_card_view).visibility != View.VISIBLE)
    }

    @Test
    fun theDetailShowsTheCourseAndOpensCopiesItsLinks() {
        val (activity, list) = openList()
        list.getChildAt(0).performClick()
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
        assertEquals("https://zoom.example/j/1", shadowOf(activity).nextStartedActivity.dataString)
        visio.performLongClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("https://zoom.example/j/1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        detail.findViewById<ViewGroup>(R.id.text_view_planning_detail_lms_list).getChildAt(0).performClick()
        assertEquals("https://lms.example/c/1", shadowOf(activity).nextStartedActivity.dataString)
    }
}
