/*
 * Checks the library screen for a signed-in student against the stub back end: the two tab titles,
 * loans whose return dates are coloured by how near they are, renewal through a confirmation
 * dialog or through a web page, and the holds tab. The test resets the stub and takes tokens from
 * its OAuth endpoint. It writes them to the login preferences before the route is opened, so the
 * screen starts with a stored session. Each check of the list first waits with awaitMain for a
 * text to appear, because the data arrive after the screen is shown. The helpers work on whatever
 * screen the activity currently shows, so they keep working after the list is reloaded.
 */
package com.melvonor.library

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.utils.sharedpreference.LoginSharedPreferencesUtils
import com.melvonor.library.utils.navargs.libraryFragment
import com.melvonor.melvonor.configprovider.implementations.LibraryConfigProvider
import com.melvonor.press.awaitMain
import com.melvonor.press.openRoute
import com.melvonor.press.screen
import com.melvonor.press.stub
import com.melvonor.press.textView
import com.melvonor.press.visibleTexts
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The library (route library/{…}) for a signed-in student against stubs/data/library.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // all three loans on screen
class LibraryFragmentTest {

    /**
     * The test's application, used to resolve colours and to reach the login preferences
     * singleton.
     */
    private val app: BaseApplication = ApplicationProvider.getApplicationContext()

    // the login preferences are a singleton that outlives this test's application
    @After
    fun signOut() = LoginSharedPreferencesUtils.getInstance(app).clear()

    /**
     * Resolves a colour resource to its ARGB int so that it can be compared with
     * TextView.currentTextColor.
     */
    private fun color(id: Int) = ContextCompat.getColor(app, id)

    /**
     * Climbs from the TextView with this title up through its parents and stops when the next
     * parent is the RecyclerView, so it returns the whole list item; it throws if the title is not
     * shown or the text is not inside a RecyclerView.
     */
    private fun View.row(title: String): View {
        var row: View = textView(title)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun loansAndHoldsWithColouredDatesAndRenewal() {
        // Puts the stub back to its data file's state, so the renewals and the request log below
        // start from the same dates and counts on every run.
        stub("stub/reset", emptyMap())
        // The stub's token endpoint takes the login as the authorisation code and answers JSON
        // holding the access and id tokens.
        val tokens = JSONObject(stub("campus/oauth/token", mapOf("code" to "alice.martin")))
        LoginSharedPreferencesUtils.getInstance(app).apply {
            accessToken = tokens.getString("access_token")
            idToken = tokens.getString("id_token")
            login = "alice.martin"
        }
        // The URI comes from the library config provider, and libraryFragment registers the
        // destination under the title given here.
        val activity = openRoute(LibraryConfigProvider(app).generateUri()) { libraryFragment("Library") }
        val screen = { activity.screen() }
        val tabs = screen().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Loans", "Holds"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        awaitMain { "Leviathan" in screen().visibleTexts() }

        // return dates: green from a week, yellow within a week, red when late
        val economics = screen().row("Principles of Economics").findViewById<TextView>(R.id.returnBy)
        assertTrue(economics.text.endsWith("(3 days left)"))
        assertEquals(color(com.melvonor.core.R.color.yellow), economics.currentTextColor)
        val late = screen().row("The Federalist Papers").findViewById<TextView>(R.id.returnBy)
        assertEquals("1 days late", late.text.toString())
        assertEquals(color(com.melvonor.core.R.color.red), late.currentTextColor)
        assertEquals(View.GONE, screen().row("The Federalist Papers").findViewById<View>(R.id.renew).visibility)
        assertEquals(color(com.melvonor.core.R.color.green),
            screen().row("Leviathan").findViewById<TextView>(R.id.returnBy).currentTextColor)

        // an api renewal asks first, then POSTs loans/{id}/renew and shows the new date
        screen().row("Principles of Economics").findViewById<View>(R.id.renew).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to extend this loan?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { screen().row("Principles of Economics").findViewById<TextView>(R.id.returnBy).text.endsWith("(17 days left)") }
        assertEquals("The loan is extended", ShadowToast.getTextOfLatestToast())

        // two quick taps on Extend open two confirmations: the first renewal (the last one left)
        // gives one toast and one reload, the refused second only its own toast
        val extend = { screen().row("Principles of Economics").findViewById<View>(R.id.renew).performClick(); ShadowDialog.getLatestDialog() as AlertDialog }
        val (granted, refused) = extend() to extend()
        // Counts the GET requests to library/loans in the stub's request log, which is how many
        // times the list has been fetched.
        val fetches = { JSONArray(stub("stub/requests?path=library/loans")).let { log -> (0 until log.length()).count { log.getJSONObject(it).getString("method") == "GET" } } }
        val fetched = fetches()
        granted.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { screen().row("Principles of Economics").findViewById<TextView>(R.id.returnBy).text.endsWith("(31 days left)") }
        // Two toasts in all, the earlier renewal's and this one, and exactly one more fetch than
        // before the tap.
        assertEquals(listOf(2, fetched + 1), listOf(ShadowToast.shownToastCount(), fetches()))
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "The loan could not be extended" }
        // The refused renewal adds only its own toast, making 3, and the assertion at the end
        // shows it caused no further toast on reopening.
        assertEquals(3, ShadowToast.shownToastCount())

        // another kind of renewal opens its page in Custom Tabs
        screen().row("Leviathan").findViewById<View>(R.id.renew).performClick()
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://www.campus.example/library/renew", tab.dataString)

        tabs.getTabAt(1)!!.select()
        awaitMain { "Not available yet" in screen().visibleTexts() }
        assertTrue(screen().row("Capital in the Twenty-First Century").findViewById<TextView>(R.id.holdUntil)
            .text.startsWith("Available until "))
        // opened again in the same activity, the library shows no toast
        activity.host.navController.apply { popBackStack(); navigate(LibraryConfigProvider(app).generateUri()) }
        awaitMain { "Leviathan" in screen().visibleTexts() }
        assertEquals(3, ShadowToast.shownToastCount())
    }
}
