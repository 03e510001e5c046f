package com.melvonor.melvonor.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker
import com.melvonor.core.notification.presentation.NotificationHelperProvider
import com.melvonor.core.worker.BaseWorkerManager
import com.melvonor.core.worker.PendingIntentProvider
import com.melvonor.feature.cgu.presentation.settings.implementation.CguActivity
import com.melvonor.feature.cgu.utils.navargs.CguFragmentParameters
import com.melvonor.melvonor.R

/**
 * The app's workers and notification channels; a notification opens the app's launcher.
 */
class AppWorkerManager(base: Context) : BaseWorkerManager(base) {

    private fun launchIntent(): Intent =
        (packageManager.getLaunchIntentForPackage(packageName) ?: Intent())
            .setPackage(packageName)

    // the pending-terms notification opens the terms
    override val pendingIntent: PendingIntent
        get() = CguActivity.getPendingIntent(this, CguFragmentParameters(R.string.cgu_text, R.string.cgu_version))

    override val cguVersionRes: Int = R.string.cgu_version

    override val pendingIntentProvider: PendingIntentProvider = object : PendingIntentProvider {
        override fun <T : ListenableWorker, U> getPendingIntent(
            context: Context,
            data: U,
            workerClass: Class<T>
        ): PendingIntent = PendingIntent.getActivity(
            context,
            workerClass.name.hashCode(),
            launchIntent().putExtra(WORKER_NAVIGATE_URL, data?.toString()),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun initNotificationChannels() {
        NotificationHelperProvider.getNotificationHelper(this).prepareNotificationChannel()
    }
}
