/*
 * Provides the onboarding activity arguments, choosing pages by their visibility according to the
 * login state.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import android.content.ContextWrapper
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageUi
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageVisibility
import com.melvonor.lib.onboarding.utils.navargs.OnBoardingActivityArgs

class OnBoardingConfig (context: Context) : ContextWrapper(context) {

    /**
     * Lazily created and empty, so args always carries an empty page list whatever the login
     * state.
     */
    val pages: List<OnBoardingPageUi> by lazy {
        emptyList<OnBoardingPageUi>()
    }

    /**
     * Signed-in users get pages marked ALL or PRIVATE, and signed-out users get ALL or PUBLIC; a
     * PUBLIC page never reaches a signed-in user.
     */
    internal val args get() = OnBoardingActivityArgs(
        pages = if (requireBaseSessionManager().isLogged()) {
            pages.filter { it.pageVisibility == OnBoardingPageVisibility.ALL || it.pageVisibility == OnBoardingPageVisibility.PRIVATE }
        } else {
            pages.filter { it.pageVisibility == OnBoardingPageVisibility.ALL || it.pageVisibility == OnBoardingPageVisibility.PUBLIC }
        }
    )
}
