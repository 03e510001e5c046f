/*
 * Checks the directory search screen against the test back end: a default search lists the
 * matching person, a one-letter query shows the server's minimum-length message, and preloaded
 * contacts are narrowed by the default search. Each case opens its route through this package's
 * openRoute, which navigates a NavHostTestActivity to the URI built by
 * DirectorySearchFragmentNavigator.generateUri; results are awaited with waitForText. The second
 * navigation reuses the same activity and controller.
 */
package com.melvonor.quickaccessdirectory

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectorySearchFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.DirectorySearchFragmentParameters
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DirectorySearchFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun listsPeopleAndShowsTheServersMinimalLength() {
        val activity = openRoute(
            DirectorySearchFragmentNavigator.generateUri(
                DirectorySearchFragmentParameters(directoryConfig, loginConfig, mapConfig, defaultSearch = "lefevre")
            )
        )
        // GET directory/search/lefevre: the stand-in matches without regard to accents
        compose.waitForText("Marc Lefèvre")

        // a one-letter query: 400 with metadata.minimal_length = 3
        activity.host.navController.navigate(
            DirectorySearchFragmentNavigator.generateUri(
                DirectorySearchFragmentParameters(directoryConfig, loginConfig, mapConfig, defaultSearch = "a")
            )
        )
        // This is a substring match because the minimum length appears inside a longer sentence.
        compose.waitForText("at least 3 characters", substring = true)
    }

    @Test
    fun filtersThePreloadedContactsWithTheDefaultSearch() {
        // Only the first and fourth arguments are set here; the other ten are null.
        fun contact(uid: String, name: String) = DirectoryUi(uid, null, null, name, null, null, null, null, null, null, null, null)
        openRoute(
            DirectorySearchFragmentNavigator.generateUri(
                DirectorySearchFragmentParameters(directoryConfig, loginConfig, mapConfig,
                    listOf(contact("p-1", "Anne Dupont"), contact("p-2", "Paul Martin")), defaultSearch = "dupont")
            )
        )
        compose.waitForText("Anne Dupont")
        // Waiting rather than asserting at once keeps the check from running before the filter has
        // dropped the non-matching contact.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Paul Martin").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Anne Dupont").assertExists()
        // This is a name outside the preloaded list; it must not appear even though it matches the
        // query.
        compose.onNodeWithText("Claire Dupont").assertDoesNotExist()
    }
}
