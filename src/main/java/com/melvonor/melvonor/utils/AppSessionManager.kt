package com.melvonor.melvonor.utils

import android.content.Context
import com.melvonor.core.utils.ApplicationSessionManager
import com.melvonor.core.utils.FeatureSessionManager
import com.melvonor.feature.cgu.utils.CguFeatureSessionManager
import com.melvonor.login.utils.LoginFeatureSessionManager
import com.melvonor.messaging.utils.MessagingFeatureSessionManager
import com.melvonor.renlevex.utils.RenlevexFeatureSessionManager

/**
 * The session managers of the app's features, run on login and logout.
 */
class AppSessionManager(base: Context) : ApplicationSessionManager(base) {
    override val sessionManagers: List<FeatureSessionManager> by lazy {
        listOf(
            LoginFeatureSessionManager(this),
            CguFeatureSessionManager(this),
            RenlevexFeatureSessionManager(this),
            MessagingFeatureSessionManager(this),
        )
    }
}
