/*
 * Schedules the app's periodic WorkManager jobs from a map of named builders, removes stale
 * notification channels and checks the accepted terms version. startAllWorker first runs
 * prepareAllWorker, whose base version cancels every JobScheduler job, then enqueues one unique
 * periodic work per map entry under its key. Subclasses supply the terms PendingIntent, the
 * version resource and the channel setup, and cleanNotificationChannels ends by calling that
 * setup. An instance is reached through flavoredWorkerManager on the BaseApplication.
 */
package com.melvonor.core.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.melvonor.core.R
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.notification.presentation.NotificationHelper
import com.melvonor.core.notification.presentation.model.NotificationContentUi
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.presentation.BuildTypedApplication
import com.melvonor.core.utils.sharedpreference.CguSharedPreferencesUtils
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import java.time.Duration

@Suppress("unused")
abstract class BaseWorkerManager(
    base: Context
) : ContextWrapper(
    base
) {
    companion object {

        private const val TAG = "BaseWorkerManager"

        const val WORKER_NAVIGATE_URL = "WORKER_NAVIGATE_URL"

        /**
         * Throws ClassCastException if the application context is not a BaseApplication.
         */
        fun flavoredWorkerManager(context: Context): BaseWorkerManager =
            (context.applicationContext as BaseApplication).workerManager

        // Debug logger for work state changes
        private val observer: (WorkInfo?) -> Unit = { workInfo ->
            Log.d(
                TAG,
                "WorkInfo: ${workInfo?.tags} -> generation: ${workInfo?.generation}, state: ${workInfo?.state}"
            )
        }

        /**
         * Fifteen minutes matches WorkManager's minimum periodic interval.
         */
        val DEFAULT_INIT_DELAY: Duration = Duration.ofMinutes(15L)
        val DEFAULT_REPEAT_INTERVAL: Duration = Duration.ofMinutes(15L)
        /**
         * Work with these constraints runs only when the battery is not low and a network is
         * connected.
         */
        val DEFAULT_CONSTRAINTS = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    /**
     * startAllWorker runs this hook before it enqueues anything; an override that skips super
     * loses the JobScheduler cleanup.
     */
    open fun prepareAllWorker(isLogged: Boolean) {
        dropAllJobForMigrationToWorker()
    }

    private val workManager = WorkManager.getInstance(applicationContext)

    protected val cguSharedPrefUtils: CguSharedPreferencesUtils =
        SharedPreferencesUtilsProvider(applicationContext).cguSharedPreferenceUtils

    /**
     * The key is the unique work name, and startAllWorker rebuilds every entry, so the same
     * builder yields a fresh request each time.
     */
    val periodicWorkRequestBuilders: HashMap<String, PeriodicWorkRequest.Builder> = hashMapOf()

    open fun dropAllJobForMigrationToWorker() {
        (getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler)?.cancelAll()
    }

    fun startAllWorker(isLogged: Boolean = false) {
        prepareAllWorker(isLogged)
        // UPDATE keeps any work already enqueued under that name and applies the new spec instead
        // of cancelling it; a name with no existing work is enqueued.
        periodicWorkRequestBuilders.map { entry ->
            val workRequest = entry.value.build()
            workManager.enqueueUniquePeriodicWork(
                entry.key,
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest
            )
            workRequest
        }
    }

    fun cleanNotificationChannels() {
        val notificationManager = (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
        notificationManager?.let { nm ->
            val buildTypedApplication = applicationContext as BuildTypedApplication
            val filterNotificationChannel = buildTypedApplication.getFilterNotificationChannel()
            // Channel groups and channels whose id is in the filter list survive, and all others
            // are deleted.
            nm.notificationChannelGroups?.let { groups ->
                val filtered = groups.filterNot { filterNotificationChannel.contains(it.id) }
                filtered.forEach { nm.deleteNotificationChannelGroup(it.id) }
            }
            nm.notificationChannels?.let { channels ->
                val filtered = channels.filterNot { filterNotificationChannel.contains(it.id) }
                filtered.forEach { nm.deleteNotificationChannel(it.id) }
            }
        }
        // This runs after the deletion so the subclass recreates the channels it needs.
        this.initNotificationChannels()
    }

    open fun preparePublicWorker() {}
    open fun preparePrivateWorker() {}

    open fun updateWorker(workerType: WorkerType) {}

    /**
     * Cancels every work in this WorkManager, not only the keys in the builder map.
     */
    open fun cancelAllWorker() {
        workManager.cancelAllWork()
    }

    /**
     * Compares the stored version code, as text, with the resource string: a stored 3 against "4"
     * returns false and, for a logged-in user, posts the terms notification on every such call.
     */
    open fun isCguAccepted(): Boolean =
        if (cguSharedPrefUtils.getCguVersionCode().toString() != baseContext.getString(cguVersionRes)) {
            if (this.requireBaseSessionManager().isLogged()) {
                NotificationHelper(baseContext).sendNotification(
                    notificationUi = NotificationContentUi(
                        id = NotificationHelper.NOTIFICATION_ID_CGU,
                        drawableId = R.drawable.ic_flag,
                        title = getString(R.string.terms_info),
                        content = getString(R.string.terms_info_message),
                        type = "",
                        pendingIntent = pendingIntent,
                        channelId = baseContext.getString(R.string.terms_label),
                        channelName = baseContext.getString(R.string.terms_label)
                    )
                )
            }
            false
        } else true

    abstract val pendingIntent: PendingIntent

    abstract val cguVersionRes: Int

    abstract val pendingIntentProvider: PendingIntentProvider

    abstract fun initNotificationChannels()

    /**
     * Does nothing for an unknown key; otherwise it replaces any work under that name with a newly
     * built request.
     */
    fun cancelAndReenqueueWorker(key: String) {
        periodicWorkRequestBuilders[key]?.let { builder ->
            workManager.enqueueUniquePeriodicWork(
                key,
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                builder.build()
            )
        }
    }
}
