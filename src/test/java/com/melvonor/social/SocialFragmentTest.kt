/*
 * Checks the social screen with a Facebook tab and a YouTube tab: posts and videos load from the
 * test back end, and clicking one starts a view intent for its link. It reuses openRoute and
 * campusLoginConfig from the press helpers, so the graph holds only the social destination besides
 * the blank start. The Facebook tab's content is checked first, then the YouTube tab is selected
 * and its video is checked the same way.
 */
package com.melvonor.social

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.press.campusLoginConfig
import com.melvonor.press.openRoute
import com.melvonor.social.presentation.models.SocialType
import com.melvonor.social.utils.navargs.SocialArgsType
import com.melvonor.social.utils.navargs.SocialFragmentNavigator
import com.melvonor.social.utils.navargs.SocialFragmentParameters
import com.melvonor.social.utils.navargs.socialFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The social screen (route social/{…}) against stubs/data/facebook.json and youtube.json. */
@RunWith(RobolectricTestRunner::class)
class SocialFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is a substring match, because the awaited phrase may sit inside a longer post body. It
     * waits up to twenty seconds.
     */
    private fun awaitText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun facebookPostsAndYoutubeVideosInTabsOpenInCustomTabs() {
        // as SocialConfigProvider builds them
        val base = "https://api.vendor.example/campus/"
        val params = SocialFragmentParameters(campusLoginConfig(), listOf(
            SocialArgsType(RemoteConfigObject(base, "facebook", 0, emptyMap()), SocialType.FACEBOOK, "Facebook", base),
            SocialArgsType(RemoteConfigObject(base, "youtube", 0, emptyMap()), SocialType.YOUTUBE, "YouTube", base),
        ))
        // openRoute idles the main looper once after navigating; the feeds are awaited afterwards.
        val activity = openRoute(SocialFragmentNavigator.generateUri(params)) { socialFragment("Social") }

        awaitText("Open day this Saturday!")
        // OnClick runs the node's click action directly instead of injecting a touch, so the node
        // needs no on-screen position.
        compose.onNodeWithText("Open day this Saturday!", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        // nextStartedActivity takes the started intent off the shadow's queue, so the later check
        // sees only the video's intent.
        val post = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, post.action)
        assertEquals("https://www.facebook.com/n/?123_456", post.dataString)

        // Selecting the YouTube tab loads its feed; its text is awaited before the click.
        compose.onNodeWithText("YouTube").performClick()
        awaitText("A walk through the campus.")
        compose.onNodeWithText("A walk through the campus.", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals("https://www.youtube.com/watch?v=oGiprwsgv5U", video.dataString)
    }
}
