package com.melvonor.renlevex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import com.melvonor.renlevex.presentation.RenlevexFragment
import com.melvonor.renlevex.presentation.models.RenlevexModel
import com.melvonor.renlevex.utils.navargs.RenlevexFragmentNavigator
import com.melvonor.renlevex.utils.navargs.RenlevexFragmentParameters
import com.melvonor.renlevex.utils.navargs.renlevexFragment
import com.melvonor.testing.MainHostTestActivity
import com.melvonor.testing.MapServerFiles
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RenlevexFragmentTest {

    companion object {
        /**
         * Under Robolectric, Firebase's session service is bound with no binder, and a Firebase
         * background thread then throws; Crashlytics, set up by the app, ends the JVM on an
         * uncaught exception when no default handler was there before it. This handler does what
         * the JVM does without one: it prints the exception.
         */
        @BeforeClass
        @JvmStatic
        fun printUncaughtExceptions() {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                    System.err.print("Exception in thread \"${thread.name}\" ")
                    e.printStackTrace()
                }
            }
        }
    }

    @get:Rule
    val server = TemporaryFolder()

    /** A map on the map server: its descriptor and its bundle (the map file and the places' custom data). */
    private fun publishMap(hash: String, name: String, customData: String) {
        val dir = File(server.root, hash).apply { mkdirs() }
        File(dir, "descriptor.json").writeText(
            """{"name": "$name", "sdk_type": "move", "sdk_version": "2.1.3", "sdk_min_version": "2.1.3", "zip_file": "map.zip"}"""
        )
        ZipOutputStream(File(dir, "map.zip").outputStream()).use { zip ->
            mapOf("map.json" to "{}", "custom_data.json" to customData).forEach { (file, text) ->
                zip.putNextEntry(ZipEntry(file))
                zip.write(text.toByteArray())
            }
        }
    }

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

    @Test
    fun loadsTheMapOpensThePlaceAndSwitchesMap() {
        publishMap("map-a", "Main building", """{"B101": {"name": "Room 101", "alias": "room101"}}""")
        publishMap("map-b", "Annex", "{}")
        MapServerFiles.serve(server.root)
        MainHostTestActivity.startDestination = "start"
        MainHostTestActivity.graph = {
            fragment<Fragment>("start")
            renlevexFragment("Indoor map")
        }
        val activity = Robolectric.buildActivity(MainHostTestActivity::class.java).setup().get()
        val maps = listOf(RenlevexModel("Main building", "map-a"), RenlevexModel("Annex", "map-b"))
        activity.host.navController.navigate(RenlevexFragmentNavigator.generateUri(RenlevexFragmentParameters(maps, "room101")))
        val map = eventually { (activity.host.childFragmentManager.primaryNavigationFragment as? RenlevexFragment)?.mapview }

        // The first map is downloaded and loaded; once loaded, the screen opens the info of the
        // place whose alias was asked for, half a second later.
        assertEquals("Main building", eventually { map.getCachedMapDescriptor("map-a") }.name)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        eventually { map.texts().takeIf { "Room 101" in it } }

        // The menu action lists the maps; choosing the second one loads it in place of the first.
        val menu = PopupMenu(activity, View(activity)).menu
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_custom_0))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("Annex", eventually { map.getCachedMapDescriptor("map-b")?.takeIf { map.childCount > 0 } }.name)
        assertEquals("map-b", map.mapHash)
    }
}
