package com.melvonor.melvonor

import android.content.Context
import android.text.TextUtils
import androidx.work.Configuration
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.statistics.StatHelperConfig
import com.melvonor.core.utils.ApplicationSessionManager
import com.melvonor.core.utils.TrackUtils
import com.melvonor.core.worker.BaseWorkerManager
import com.melvonor.login.OauthMigrationUtility
import com.melvonor.melvonor.configprovider.implementations.PlanningConfigProvider
import com.melvonor.melvonor.utils.AppSessionManager
import com.melvonor.melvonor.worker.AppWorkerManager
import com.melvonor.planning.utils.PlanningSharedPreferencesUtils

/**
 * The app's Application: its school slug, track, theme, and the managers that hold each feature.
 */
class SciencespoApplication : BaseApplication(), Configuration.Provider {

    override val myMelvoNorSlug: String = "campus"

    /**
     * These are lazy so they are built on first use, not in the constructor, where the
     * Application's base context is not attached yet.
     */
    override val trackStatus: TrackUtils by lazy { TrackUtils(this, BuildConfig.TRACK) }

    override val workerManager: BaseWorkerManager by lazy { AppWorkerManager(this) }

    override val sessionManager: ApplicationSessionManager by lazy { AppSessionManager(this) }

    override val themeId: Int = R.style.AppTheme

    // WorkManager starts on demand with this configuration (no library manifest is merged)
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * A new object is made on each call. PlanningConfigProvider and DashboardFragment read
     * privateCountlyAppId from it.
     */
    override fun initStatHelperConfig(): StatHelperConfig = object : StatHelperConfig {
        override val publicCountlyAppId = "campus-public"
        override val privateCountlyAppId = "campus-private"
    }

    override fun migrationToV2() {
        OauthMigrationUtility().migrate(this)
    }

    // The app's own channels (planning, messaging, terms), kept by cleanNotificationChannels
    override fun getFilterNotificationChannel(): List<String> =
        listOf("com.melvonor.planning", getString(R.string.messaging_label), getString(R.string.terms_label))

    // the planning request carries the groups chosen in the planning's groups dialog (PREF_PLANNING)
    override fun customHeaders(url: String): Map<String, String> {
        // Only the exact planning URL (API URL plus path) gets the header. The groups URL,
        // ".../planning/groups", is not equal to it and gets none.
        if (url != PlanningConfigProvider.PLANNING_API_URL + PlanningConfigProvider.PLANNING_PATH) return emptyMap()
        val groups = PlanningSharedPreferencesUtils(this).groups
        // Group ids are joined with commas, so ids 12 and 40 give "12,40". With no group chosen,
        // no header is sent.
        return if (groups.isEmpty()) emptyMap() else mapOf("X-Melvonor-Groups" to TextUtils.join(",", groups.map { it.id }))
    }

    companion object {
        /**
         * The cast throws ClassCastException if the application context is not a
         * SciencespoApplication.
         */
        fun getInstanceFrom(context: Context): SciencespoApplication =
            context.applicationContext as SciencespoApplication
    }
}
