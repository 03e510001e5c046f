package com.melvonor.quickaccessdirectory

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.melvonor.melvonor.R
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessDirectoryFragmentType
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessDirectoryFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessDirectoryFragmentParameters
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickAccessDirectoryFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val campus = ContactModel(
        "Main campus", null, null,
        locations = listOf(ContactModel.Field("1 Example Street")),
        emails = listOf(ContactModel.Field("campus@campus.example")),
    )

    @Test
    fun showsTabsQuickAccessAndCampusThenTheListAndOneContact() {
        openRoute(
            QuickAccessDirectoryFragmentNavigator.generateUri(
                QuickAccessDirectoryFragmentParameters(
                    quickAccessConfig, directoryConfig, loginConfig,
                    listOf(QuickAccessDirectoryFragmentType.CONTACT, QuickAccessDirectoryFragmentType.SEARCH),
                    listOf(campus), true, R.drawable.logo_school, null, mapConfig
                )
            )
        )
        // the quick access entries come from GET quickaccess; the campus from the arguments
        compose.waitForText("Security desk")
        compose.onNodeWithText("Directory").assertExists()
        compose.onNodeWithText("Main campus").assertExists()

        // "see more" of the quick access group lists every entry
        compose.onAllNodesWithText("See more")[0].performClick()
        compose.waitForText("Health centre")

        // one entry's details
        compose.onNodeWithText("Health centre").performClick()
        compose.waitForText("health@campus.example")
        compose.onNodeWithText("Building C").assertExists()
    }
}
