/*
 * Tests onboarding the way a caller sees it. A host activity registers OnBoardingContract and
 * launches it with two pages, and the recorded intent is then run as a real OnBoardingActivity.
 * Results are handed back by hand through receiveResultOf, and stored page ids are read from the
 * repository's LiveData with await, which idles the main looper between checks. The third test
 * stores the pages through the view model, clicks the onboarding entry in settings, and expects
 * the store emptied and the app restarted.
 */
package com.melvonor.lib.onboarding

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import com.melvonor.core.settings.presentation.SettingsFragment
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.utils.navargs.SettingsFragmentNavigator
import com.melvonor.core.settings.utils.navargs.SettingsFragmentParameters
import com.melvonor.core.settings.utils.navargs.settingsFeature
import com.melvonor.lib.onboarding.data.repositories.RepositoryProvider
import com.melvonor.lib.onboarding.presentation.OnBoardingActivity
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageUi
import com.melvonor.lib.onboarding.presentation.viewmodel.OnBoardingViewModel
import com.melvonor.lib.onboarding.presentation.viewmodel.factory.OnBoardingViewModelFactory
import com.melvonor.lib.onboarding.utils.OnBoardingContract
import com.melvonor.lib.onboarding.utils.navargs.OnBoardingActivityArgs
import com.melvonor.lib.onboarding.utils.settings.OnBoardingSettingsViewHolder
import com.melvonor.testing.NavHostTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingTest {

    /**
     * The titles are what shownTitle reads; the ids are what must end up stored.
     */
    private val pages = listOf(
        OnBoardingPageUi(id = "welcome", type = "Hello", title = "Welcome", description = "The app in two pages", logo = null),
        OnBoardingPageUi(id = "planning", type = "Planning", title = "Your courses", description = "Day by day", logo = null),
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Launches the onboarding as the app's activities do, through [OnBoardingContract]. */
    private fun launch(onResult: (OnBoardingContract.Result) -> Unit): Pair<NavHostTestActivity, OnBoardingActivity> {
        NavHostTestActivity.startDestination = ""
        val host = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        // Registering on the registry with a key works after setup, unlike
        // registerForActivityResult; launch only records the intent on the shadow.
        host.activityResultRegistry.register("onboarding", OnBoardingContract(), onResult).launch(OnBoardingActivityArgs(pages))
        // Robolectric starts no activity by itself, so the recorded intent is fed to a real
        // OnBoardingActivity.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        idle()
        return host to onBoarding
    }

    private fun NavHostTestActivity.receiveResultOf(onBoarding: OnBoardingActivity) {
        assertTrue(onBoarding.isFinishing)
        // The started intent tells the shadow which request is being answered; the onboarding's
        // result code is passed back with no data, and the registry then calls onResult.
        shadowOf(this).receiveResult(onBoarding.intent, shadowOf(onBoarding).resultCode, null)
    }

    /**
     * Several page fragments can be attached; the resumed one is the page on screen, and single
     * fails if there are two.
     */
    private fun OnBoardingActivity.shownTitle() = supportFragmentManager.fragments.single { it.isResumed }
        .requireView().findViewById<TextView>(R.id.title).text.toString()

    private fun <T> LiveData<T>.await(matches: (T) -> Boolean): T {
        // An observer makes the LiveData active so that its value updates while the loop waits.
        val observer = Observer<T> {}
        observeForever(observer)
        try {
            // At most 200 rounds of 20 ms, about four seconds, before failing with the last value
            // seen.
            repeat(200) {
                idle()
                value?.let { if (matches(it)) return it }
                Thread.sleep(20)
            }
            throw AssertionError("no matching value, last: $value")
        } finally {
            // Removed in finally so the LiveData does not stay active after the wait.
            removeObserver(observer)
        }
    }

    private fun storedIds() = RepositoryProvider(ApplicationProvider.getApplicationContext()).onBoardingRepository.getAll()

    @Test
    fun showsThePagesInOrderAndStoresThemWhenFinished() {
        var result: OnBoardingContract.Result? = null
        val (host, onBoarding) = launch { result = it }
        val next = onBoarding.findViewById<Button>(R.id.on_boarding_next)
        assertEquals("Welcome", onBoarding.shownTitle())
        next.performClick()
        idle()
        assertEquals("Your courses", onBoarding.shownTitle())
        // On the last page the next button reads Finish.
        assertEquals("Finish", next.text.toString())
        next.performClick()
        host.receiveResultOf(onBoarding)
        assertEquals(OnBoardingContract.Result.OK, result)
        // Storing happens asynchronously, so it is awaited after the result arrives.
        storedIds().await { stored -> stored.map { it.id }.containsAll(listOf("welcome", "planning")) }
    }

    @Test
    fun returnsCanceledWhenLeft() {
        var result: OnBoardingContract.Result? = null
        val (host, onBoarding) = launch { result = it }
        // Going back from the first page ends the onboarding with a canceled result.
        onBoarding.onBackPressedDispatcher.onBackPressed()
        host.receiveResultOf(onBoarding)
        assertEquals(OnBoardingContract.Result.CANCELED, result)
    }

    @Test
    fun settingsEntryClearsTheStoredPagesAndRestartsTheApp() {
        // Fills the store directly through the view model, with no onboarding shown.
        OnBoardingViewModelFactory(ApplicationProvider.getApplicationContext())
            .create(OnBoardingViewModel::class.java).addAll(pages)
        storedIds().await { it.isNotEmpty() }

        NavHostTestActivity.startDestination = SettingsFragmentNavigator.urlWithArgName
        NavHostTestActivity.graph = {
            settingsFeature(
                label = "Settings",
                defaultValue = SettingsFragmentParameters("debug", listOf(OnBoardingSettingsViewHolder(NavHostTestActivity::class.java)), "logout"),
                logoutUri = "logout",
            )
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        idle()
        val settings = activity.host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        settings.childFragmentManager.fragments.filterIsInstance<SettingsPreferenceFragment>().single()
            .findPreference<Preference>("on_boarding")!!.performClick()

        // Clearing is awaited the same way storing is.
        storedIds().await { it.isEmpty() }
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(NavHostTestActivity::class.java.name, restart.component?.className)
        // Masking with the flag checks that CLEAR_TASK is set, whatever other flags the restart
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // After starting the restart, the settings host finishes itself.
        assertTrue(activity.isFinishing)
    }
}
