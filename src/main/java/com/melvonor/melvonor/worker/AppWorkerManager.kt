/*
 * Schedules the app's periodic background work and builds the pending intents its notifications
 * open. prepareAllWorker fills the shared periodicWorkRequestBuilders map, which is keyed by
 * worker class name. It adds the three messaging workers on every call, and adds the profile and
 * planning workers only while signed in. Each request is built by periodic with the base class's
 * default interval, delay and constraints. pendingIntentProvider turns a worker's notification
 * data into a tap target: planning scan parameters open PrivateActivity on the scan route, and any
 * other data rides as a WORKER_NAVIGATE_URL extra on the launcher intent.
 */
package com.melvonor.melvonor.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.workDataOf
import com.melvonor.core.notification.presentation.NotificationHelperProvider
import com.melvonor.core.worker.BaseWorkerManager
import com.melvonor.core.worker.PendingIntentProvider
import com.melvonor.feature.cgu.presentation.settings.implementation.CguActivity
import com.melvonor.melvonor.R
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.melvonor.configprovider.implementations.CguConfigProvider
import com.melvonor.melvonor.configprovider.implementations.LoginConfigProvider
import com.melvonor.melvonor.configprovider.implementations.MessagingConfigProvider
import com.melvonor.melvonor.configprovider.implementations.PlanningConfigProvider
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.login.data.dataremote.worker.WorkerParams
import com.melvonor.login.presentation.worker.WhoAmIWorker
import com.melvonor.messaging.presentation.workers.BaseMessagingWorker
import com.melvonor.messaging.presentation.workers.MessagingReadWorker
import com.melvonor.messaging.presentation.workers.MessagingReceiptWorker
import com.melvonor.messaging.presentation.workers.MessagingResponseWorker
import com.melvonor.planning.presentation.worker.PlanningWorker
import com.melvonor.planning.utils.navargs.PlanningFragmentParameters
import com.melvonor.planning.utils.navargs.PlanningScanFragmentNavigator
import com.melvonor.planning.utils.navargs.PlanningScanFragmentParameters
import com.melvonor.melvonor.presentation.PrivateActivity

/**
 * The app's workers and notification channels; a notification opens the app's launcher.
 */
class AppWorkerManager(base: Context) : BaseWorkerManager(base) {

    /**
     * Falls back to an empty Intent when the package has no launcher activity; setPackage keeps
     * the intent resolved within this app either way.
     */
    private fun launchIntent(): Intent =
        (packageManager.getLaunchIntentForPackage(packageName) ?: Intent())
            .setPackage(packageName)

    // the pending-terms notification opens the terms
    override val pendingIntent: PendingIntent
        get() = CguActivity.getPendingIntent(this, CguConfigProvider(this).baseNavParameters)

    override val cguVersionRes: Int = R.string.cgu_version

    /**
     * The request code mixes the worker class and the data so that each pair gets its own
     * PendingIntent. For a worker named X with null data, the code is the hash of "Xnull" and the
     * extra is null. With FLAG_UPDATE_CURRENT, a second notification for the same pair replaces
     * the extras of the first instead of adding another intent.
     */
    override val pendingIntentProvider: PendingIntentProvider = object : PendingIntentProvider {
        override fun <T : ListenableWorker, U> getPendingIntent(
            context: Context,
            data: U,
            workerClass: Class<T>
        ): PendingIntent = if (data is PlanningScanFragmentParameters) {
            // a check-in opening: the scan route, counted as opened from its notification
            PlanningWorker.getPendingIntent(context, PrivateActivity::class.java, PlanningScanFragmentNavigator.generateUri(data))
        } else PendingIntent.getActivity(
            context,
            (workerClass.name + data).hashCode(),
            launchIntent().putExtra(WORKER_NAVIGATE_URL, data?.toString()),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun initNotificationChannels() {
        NotificationHelperProvider.getNotificationHelper(this).prepareNotificationChannel()
    }

    /**
     * The messaging workers send what could not be sent; signed in, the profile and the planning
     * are refreshed too.
     */
    override fun prepareAllWorker(isLogged: Boolean) {
        // The base entries go in first, so a key set below replaces any entry the base class put
        // under the same worker name.
        super.prepareAllWorker(isLogged)
        // One Data object holding the messaging API URL is shared by the receipt, read and
        // response workers.
        val messaging = workDataOf(BaseMessagingWorker.BASE_URL_KEY to MessagingConfigProvider.MESSAGING_API_URL)
        periodicWorkRequestBuilders[MessagingReceiptWorker::class.java.name] = periodic<MessagingReceiptWorker>().setInputData(messaging)
        periodicWorkRequestBuilders[MessagingReadWorker::class.java.name] = periodic<MessagingReadWorker>().setInputData(messaging)
        periodicWorkRequestBuilders[MessagingResponseWorker::class.java.name] = periodic<MessagingResponseWorker>().setInputData(messaging)
        if (isLogged) {
            val countlyId = SciencespoApplication.getInstanceFrom(this).initStatHelperConfig().privateCountlyAppId
            val login = LoginConfigProvider(this)
            periodicWorkRequestBuilders[WhoAmIWorker::class.java.name] = periodic<WhoAmIWorker>()
                .setInputData(WorkerParams(login.remoteConfig, login.loginConfig, countlyId).toData())
            // WorkManager's Data holds only primitives, strings and their arrays, so the planning
            // parameters travel as Moshi JSON next to the day limit.
            val planning = PlanningConfigProvider(this).navParameters
            periodicWorkRequestBuilders[PlanningWorker::class.java.name] = periodic<PlanningWorker>()
                .setInputData(
                    WorkerParams(planning.remoteConfigObject, planning.loginConfig, planning.countlyId).toData(
                        PlanningWorker.PLANNING_FRAGMENT_PARAMS_KEY to
                            JsonHelper.moshi.adapter(PlanningFragmentParameters::class.java).toJson(planning),
                        PlanningWorker.MAX_DAYS_NOTIFICATION_KEY to planning.maxDaysNotification,
                    )
                )
        } else {
            // Signed out, the profile and planning entries leave the map, so a call after a
            // log-out does not carry them over from an earlier signed-in call.
            periodicWorkRequestBuilders.remove(WhoAmIWorker::class.java.name)
            periodicWorkRequestBuilders.remove(PlanningWorker::class.java.name)
        }
    }

    private inline fun <reified W : ListenableWorker> periodic() =
        PeriodicWorkRequestBuilder<W>(DEFAULT_REPEAT_INTERVAL)
            .setInitialDelay(DEFAULT_INIT_DELAY)
            .setConstraints(DEFAULT_CONSTRAINTS)
}
