/*
 * Runs the quick access directory screen end to end. The first test starts PublicActivity with
 * QuickAccessDirectoryConfigProvider's route in the worker-navigate extra. It waits for quick
 * access entries from the back end, opens the campus details and clicks the mail, phone and web
 * rows, collecting the intents the activity starts. It then goes back, expands the quick access
 * group and opens one entry's details. The second test opens the screen through openRoute with one
 * contact that has only a name, and checks that no literal "null" is rendered as its subtitle.
 */
package com.melvonor.quickaccessdirectory

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.melvonor.core.R
import com.melvonor.core.worker.BaseWorkerManager
import com.melvonor.melvonor.configprovider.implementations.QuickAccessDirectoryConfigProvider
import com.melvonor.melvonor.presentation.PublicActivity
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessDirectoryFragmentType
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessDirectoryFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessDirectoryFragmentParameters
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuickAccessDirectoryFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTabsQuickAccessAndCampusThenTheListAndOneContact() {
        // the route the other services' contacts tile opens, in the signed-out shell
        val app: Application = ApplicationProvider.getApplicationContext()
        // PublicActivity receives the route in the WORKER_NAVIGATE_URL extra; the waits below
        // expect it to open on that screen.
        val intent = Intent(app, PublicActivity::class.java)
            .putExtra(BaseWorkerManager.WORKER_NAVIGATE_URL, QuickAccessDirectoryConfigProvider(app).generateUri())
        val activity = Robolectric.buildActivity(PublicActivity::class.java, intent).setup().get()

        // the quick access entries come from GET quickaccess; the campus from the app's config provider
        compose.waitForText("Security desk")
        compose.onNodeWithText("Directory").assertExists()

        // the campus's details: mail, phone and web page start their apps
        compose.onNodeWithText("Main campus").performClick()
        compose.waitForText("campus@example.org")
        // Each row is scrolled into view before its click, because the details can extend past the
        // visible area.
        listOf("campus@example.org", "+33 1 00 00 00 00", "https://www.example.org/").forEach {
            compose.onNodeWithText(it).performScrollTo().performClick()
        }
        val started = mutableSetOf<String>()
        // The started intents are drained on each poll because they may arrive only after the main
        // looper runs. Intents without data are skipped. Uri.decode makes encoded characters, such
        // as the spaces in the phone number, compare as they are written. The set reaches 3 once
        // the mail, dial and view intents have all arrived.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.data != null }.forEach { started += "${it.action} ${Uri.decode(it.dataString)}" }
            started.size == 3
        }
        assertEquals(setOf("${Intent.ACTION_SENDTO} mailto:campus@example.org", "${Intent.ACTION_DIAL} tel:+33 1 00 00 00 00",
            "${Intent.ACTION_VIEW} https://www.example.org/"), started)
        // Going back leaves the campus details and returns to the list, where "Security desk" is
        // awaited again.
        activity.onBackPressedDispatcher.onBackPressed()

        // "see more" of the quick access group lists every entry
        compose.waitForText("Security desk")
        // The first "See more" belongs to the quick access group; the test relies on that order.
        compose.onAllNodesWithText("See more")[0].performClick()
        compose.waitForText("Health centre")

        // one entry's details
        compose.onNodeWithText("Health centre").performClick()
        compose.waitForText("health@campus.example")
        compose.onNodeWithText("Building C").assertExists()
    }

    @Test
    fun showsNoSubtitleForACampusWithoutAddress() {
        // ContactModel is given only the name "Annex", with its other two arguments null.
        openRoute(
            QuickAccessDirectoryFragmentNavigator.generateUri(
                QuickAccessDirectoryFragmentParameters(quickAccessConfig, directoryConfig, loginConfig,
                    listOf(QuickAccessDirectoryFragmentType.CONTACT), listOf(ContactModel("Annex", null, null)),
                    image = R.drawable.campus_default, remoteConfigMelvonorMap = mapConfig)
            )
        )
        compose.waitForText("Annex")
        // A null field must not be turned into the text "null" as a subtitle.
        compose.onNodeWithText("null").assertDoesNotExist()
    }
}
