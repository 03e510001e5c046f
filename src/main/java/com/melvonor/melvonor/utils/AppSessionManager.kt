/*
 * Lists the session managers of all the app's features for the base ApplicationSessionManager,
 * which per its KDoc runs them on login and logout. Each manager gets this AppSessionManager as
 * its Context. A feature whose manager is missing from this list is left out of those login and
 * logout steps.
 */
package com.melvonor.melvonor.utils

import com.melvonor.dashboard.utils.DashboardFeatureSessionManager
import android.content.Context
import com.melvonor.appschomap.utils.MelvonorMapFeatureSessionManager
import com.melvonor.core.utils.ApplicationSessionManager
import com.melvonor.core.utils.FeatureSessionManager
import com.melvonor.crous.utils.CrousFeatureSessionManager
import com.melvonor.feature.cgu.utils.CguFeatureSessionManager
import com.melvonor.knowledgebase.utils.KnowledgebaseFeatureSessionManager
import com.melvonor.login.utils.LoginFeatureSessionManager
import com.melvonor.quickaccessdirectory.utils.QuickaccessDirectoryFeatureSessionManager
import com.melvonor.messaging.utils.MessagingFeatureSessionManager
import com.melvonor.renlevex.utils.RenlevexFeatureSessionManager
import com.melvonor.otherservices.utils.OtherServicesFeatureSessionManager
import com.melvonor.webview.utils.WebviewsFeatureSessionManager
import com.melvonor.events.utils.EventsFeatureSessionManager
import com.melvonor.library.utils.LibraryFeatureSessionManager
import com.melvonor.news.utils.NewsFeatureSessionManager
import com.melvonor.press.utils.PressFeatureSessionManager
import com.melvonor.social.utils.SocialFeatureSessionManager
import com.melvonor.planning.utils.PlanningFeatureSessionManager

/**
 * The session managers of the app's features, run on login and logout.
 */
class AppSessionManager(base: Context) : ApplicationSessionManager(base) {
    /**
     * Lazy, so the 17 managers are only created on first use, after the base Context is set.
     */
    override val sessionManagers: List<FeatureSessionManager> by lazy {
        // The base class receives the managers in this order, starting with login and the terms of
        // use and ending with planning, messaging and the dashboard. A new feature needs its
        // manager added here.
        listOf(
            LoginFeatureSessionManager(this),
            CguFeatureSessionManager(this),
            RenlevexFeatureSessionManager(this),
            WebviewsFeatureSessionManager(this),
            OtherServicesFeatureSessionManager(this),
            KnowledgebaseFeatureSessionManager(this),
            NewsFeatureSessionManager(this),
            EventsFeatureSessionManager(this),
            PressFeatureSessionManager(this),
            LibraryFeatureSessionManager(this),
            SocialFeatureSessionManager(this),
            QuickaccessDirectoryFeatureSessionManager(this),
            CrousFeatureSessionManager(this),
            MelvonorMapFeatureSessionManager(this),
            PlanningFeatureSessionManager(this),
            MessagingFeatureSessionManager(this),
            DashboardFeatureSessionManager(this),
        )
    }
}
