package com.melvonor.renlevex

import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import com.melvonor.renlevex.presentation.RenlevexFragment
import com.melvonor.renlevex.presentation.models.RenlevexModel
import com.melvonor.renlevex.utils.navargs.RenlevexFragmentNavigator
import com.melvonor.renlevex.utils.navargs.RenlevexFragmentParameters
import com.melvonor.renlevex.utils.navargs.renlevexFragment
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.testing.eventually
import com.melvonor.testing.texts
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RenlevexFragmentTest {

    @Test
    fun loadsTheMapOpensThePlaceKeepsItInTheBackgroundAndSwitchesMap() {
        // the map server's maps: stubs/data/mapserver/<hash>/
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            renlevexFragment("Indoor map")
        }
        val controller = Robolectric.buildActivity(NavHostTestActivity::class.java).setup()
        val activity = controller.get()
        val maps = listOf(RenlevexModel("Main building", "YOUR_RENLEVEX_MAP_HASH"), RenlevexModel("Annex", "annex"))
        activity.host.navController.navigate(RenlevexFragmentNavigator.generateUri(RenlevexFragmentParameters(maps, "room101")))
        val map = eventually { (activity.host.childFragmentManager.primaryNavigationFragment as? RenlevexFragment)?.mapview }

        // The first map is downloaded and loaded; once loaded, the screen opens the info of the
        // place whose alias was asked for, half a second later.
        assertEquals("Main building", eventually { map.getCachedMapDescriptor("YOUR_RENLEVEX_MAP_HASH") }.name)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        eventually { map.texts().takeIf { "Room 101" in it } }

        // The app goes to the background and comes back, the screen kept: the map is still there.
        controller.pause().stop().restart().start().resume()
        eventually { map.texts().takeIf { "Room 101" in it } }

        // The menu action lists the maps; choosing the second one loads it in place of the first.
        val menu = PopupMenu(activity, View(activity)).menu
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_custom_0))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("Annex", eventually { map.getCachedMapDescriptor("annex")?.takeIf { map.childCount > 0 } }.name)
        assertEquals("annex", map.mapHash)
    }
}
