/*
 * Drives the map feature through a host activity in Robolectric. One test walks the place list,
 * the search, the bottom sheet, directions and the inner plan; the other checks which analytics
 * keys a signed-in user's clicks produce. Both tests set the host's static start destination and
 * graph before building the activity, then navigate to the route built from
 * MelvonorMapFragmentParameters. They poll the RecyclerView through row until the wanted row is
 * laid out. Analytics keys are read both from the SDK's local queues and from the back end's log,
 * since an event may sit in either when the assertions run.
 */
package com.melvonor.appschomap

import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melvonor.appschomap.presentation.MelvonorMapPictureFragment
import com.melvonor.appschomap.utils.navargs.MelvonorMapFragmentParameters
import com.melvonor.appschomap.utils.navargs.appschomapFeature
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.testing.countlyQueued
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvonor.testing.appLoginConfig
import com.melvonor.testing.eventually
import com.melvonor.testing.resetStub
import com.melvonor.testing.texts
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MelvonorMapFragmentTest {

    private val loginConfig = appLoginConfig()

    /**
     * Measuring with 0 specs and laying out in a 1000 by 5000 box makes the RecyclerView bind rows
     * to search. Only rows inside that box are found, and null means none of them shows the text
     * yet.
     */
    private fun RecyclerView.row(text: String): View? {
        measure(0, 0); layout(0, 0, 1000, 5000)
        return (0 until childCount).map { getChildAt(it) }.firstOrNull { text in it.texts() }
    }

    @Test
    fun placesListSearchBottomSheetAndInnerPlan() {
        // The host reads these static fields when it is built, so they must be set before
        // buildActivity; being static, they keep their values after the test.
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            appschomapFeature("Map")
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        val locationManager = activity.getSystemService(LocationManager::class.java)
        // An enabled GPS provider with a simulated fix gives the map the user position from which
        // the sheet's distance is measured.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8550; longitude = 2.3310 })

        val params = MelvonorMapFragmentParameters(RemoteConfigObject("https://api.vendor.example/campus/", "places", 0), loginConfig, 5000)
        activity.host.navController.navigate("appschomap/" + params.convertToUri())
        val search = eventually { activity.findViewById<TextView>(R.id.search_edit_text) }
        // the map asks for the location permissions; the user grants those the manifest declares
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        // requestedPermissions is nullable in PackageInfo; the !! makes the test fail at once if
        // the manifest declares no permission.
        val declared = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        shadowOf(activity.application).grantPermissions(*asked.filter { it in declared }.toTypedArray())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        // the places in the list; a place with sub-locations lists them
        search.requestFocus()
        // Room 101 is looked for only after this click, since the sub-location rows appear under
        // the place once it is opened.
        eventually { list.row("Building A (1)") }.performClick()
        eventually { list.row("Room 101") }.performClick()

        // the bottom sheet: details, distance, directions
        val sheet = activity.findViewById<View>(R.id.bottom_sheet)
        // takeIf turns a hidden sheet into null, so the poll goes on until the sheet has left
        // STATE_HIDDEN, whatever state it then settles in.
        eventually { BottomSheetBehavior.from(sheet).state.takeIf { it != BottomSheetBehavior.STATE_HIDDEN } }
        assertEquals("Room 101", activity.findViewById<TextView>(R.id.title_bottom_sheet).text.toString())
        // an opaque surface: the list and the map don't show through it
        assertEquals(PixelFormat.OPAQUE, sheet.background?.opacity)
        assertEquals("Registrar", activity.findViewById<TextView>(R.id.detail_text_view).text.toString())
        // The user stands at latitude 48.8550 and the place at 48.8540, on the same longitude. A
        // thousandth of a degree of latitude is about 111 m, which is the distance shown.
        assertEquals("111 m", activity.findViewById<TextView>(R.id.distance_bottom_sheet).text.toString())
        activity.findViewById<View>(R.id.direction_button).performClick()
        // nextStartedActivity takes the intent the directions button started; its data carries the
        // place's coordinates as the destination.
        assertEquals("https://maps.google.com/maps?daddr=48.8540,2.3310", shadowOf(activity).nextStartedActivity.data.toString())

        // search, in titles and descriptions
        search.text = "open 8"
        // Library must be present and Room 101 gone in the same poll, so a list that still shows
        // the earlier result keeps the wait going.
        eventually { list.row("Library")?.takeIf { list.row("Room 101") == null } }

        // the inner plan opens full screen, its picture loaded
        activity.findViewById<View>(R.id.inner_plan).performClick()
        // The picture fragment becomes the host's primary navigation fragment once its destination
        // is on screen; the route check below confirms which destination that is.
        eventually { activity.host.childFragmentManager.primaryNavigationFragment as? MelvonorMapPictureFragment }
        assertTrue(activity.host.navController.currentDestination?.route!!.startsWith("appschomappicture"))
        // A non-null drawable shows the picture was loaded into the ImageView.
        eventually { activity.findViewById<ImageView>(R.id.image_view).drawable }
    }

    @Test
    fun aSignedInUsersClicksAreCountedUnderTheTitlesClicked() {
        resetStub()
        val app: SciencespoApplication = ApplicationProvider.getApplicationContext()
        // alice.martin signs in, as LoginFragment and whoami leave her
        RepositoryProvider(app, loginConfig).loginTokenRepository.login("alice.martin").blockingAwait()
        SharedPreferencesUtilsProvider(app).userSharedPreferenceUtils.firstname = "Alice"
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            appschomapFeature("Map")
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        val params = MelvonorMapFragmentParameters(RemoteConfigObject("https://api.vendor.example/campus/", "places", 0), loginConfig, 5000)
        activity.host.navController.navigate("appschomap/" + params.convertToUri())
        eventually { activity.findViewById<TextView>(R.id.search_edit_text) }.requestFocus()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        eventually { list.row("Building A (1)") }.performClick()
        eventually { list.row("Room 101") }.performClick()
        // These three clicks (place, sub-place, directions) are the events whose keys are checked
        // below.
        activity.findViewById<View>(R.id.direction_button).performClick()

        // the click events, still in Countly's queues or already at the stand-in
        val queued = countlyQueued()
        // The back end's own log of analytics calls is fetched as raw text, since events the SDK
        // has already sent are no longer in its queues.
        val sent = OkHttpClient().newCall(Request.Builder().url("https://api.vendor.example/stub/countly").build())
            .execute().use { it.body!!.string() }
        // Both parts are strings, so keys is one joined text and the checks below are substring
        // tests; keys also serves as the failure message.
        val keys = queued + sent
        // the place, then the sub-place and its directions, under their titles and not the signed-in defaults
        assertTrue(keys, listOf("Building A", "Room 101").all { it in keys })
        // None of the three default keys may appear: with a signed-in user, the clicks must be
        // logged under the place titles alone.
        assertTrue(keys, listOf("private_map_place", "private_map_subplace", "private_map_path").none { it in keys })
    }
}
