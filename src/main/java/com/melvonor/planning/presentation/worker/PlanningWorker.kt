/*
 * Runs as a WorkManager job that checks the planning for changes. It reads the cached planning,
 * fetches the remote one and hands both lists to PlanningWorkerUtils, which notifies the user
 * about changes. Its inputs come lazily from the job's input Data: WorkerParams for configs and
 * the countly id, the notification day window, and JSON-encoded PlanningFragmentParameters.
 * serializeData encodes update items for the WorkerNotification contract. The companion builds
 * activity PendingIntents keyed by route.
 */
package com.melvonor.planning.presentation.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.notificationcenter.presentation.model.NotificationCenterTypeUi
import com.melvonor.core.notificationcenter.presentation.model.NotificationUpdateItem
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.worker.BaseWorkerManager
import com.melvonor.core.worker.WorkerNotification
import com.melvonor.core.worker.WorkerType
import com.melvonor.login.data.dataremote.worker.WorkerParams
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.planning.domain.models.Planning
import com.melvonor.planning.domain.usecases.PlanningUseCase
import com.melvonor.planning.domain.usecases.implementation.PlanningUseCaseImpl
import com.melvonor.planning.utils.navargs.PlanningFragmentParameters
import com.squareup.moshi.Types

class PlanningWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters), WorkerNotification<Planning> {

    object Type : WorkerType

    private val baseWorkerManager = BaseWorkerManager.flavoredWorkerManager(context)

    /**
     * Lazy, so the input Data is decoded on first use inside doWork rather than when WorkManager
     * constructs the worker.
     */
    private val params: WorkerParams by lazy {
        WorkerParams.fromData(workerParameters.inputData)
    }

    private val maxDayNotification: Int by lazy {
        // Falls back to 30 days when the scheduler did not set MAX_DAYS_NOTIFICATION_KEY.
        workerParameters.inputData.getInt(
            MAX_DAYS_NOTIFICATION_KEY,
            MAX_DAYS_NOTIFICATION_DEFAULT
        )
    }

    private val planningFragmentParams: PlanningFragmentParameters by lazy {
        val planningFragmentParamsAsString =
            workerParameters.inputData.getString(PLANNING_FRAGMENT_PARAMS_KEY)
        // A missing or blank entry fails here with IllegalArgumentException. So does JSON that
        // decodes to null, handled below. Because this property is first read inside doWork's try
        // block, both cases end as Result.failure.
        require(planningFragmentParamsAsString.isNotNullOrBlank()) {
            "The entry $PLANNING_FRAGMENT_PARAMS_KEY must be a non null String"
        }
        return@lazy JsonHelper.moshi.adapter(PlanningFragmentParameters::class.java).lenient()
            .fromJson(planningFragmentParamsAsString as String) ?: throw IllegalArgumentException(
            "The entry $PLANNING_FRAGMENT_PARAMS_KEY must be a non null String"
        )
    }

    private val useCase: PlanningUseCase by lazy {
        // The refresh-token repository from the login module lets the planning repositories renew
        // the session. The groups config is passed as null here, unlike in the view model factory.
        val loginRepository =
            RepositoryProvider(context, params.loginConfig).loginRefreshTokenRepository
        val remoteRepository = com.melvonor.planning.data.repositories.RepositoryProvider(
            context,
            params.remoteConfig,
            null,
            loginRepository
        )
        PlanningUseCaseImpl(
            planningRepository = remoteRepository.planningRepository,
        )
    }

    override fun doWork(): Result {
        return when {
            // When isCguAccepted is false the job fails without touching the cache or the network.
            !baseWorkerManager.isCguAccepted() -> Result.failure()
            else -> {
                try {
                    // blockingGet holds the worker's background thread until the single completes.
                    // A null cache means there is no baseline to compare against, so the job fails
                    // before any network call.
                    val cachedPlanning = useCase.getCache().blockingGet()
                    if (cachedPlanning != null) {
                        val newPlanningList =
                            useCase.getRemote().blockingGet()
                        if (newPlanningList != null) {
                            val planningWorker = PlanningWorkerUtils(
                                context = context,
                                maxDayNotification = maxDayNotification,
                                countlyId = params.countlyId,
                                params = planningFragmentParams
                            )
                            // Only this path returns success: both the cached and the remote lists
                            // were present, and the change notification step ran.
                            planningWorker.notifyPlanningChange(
                                cachePlanningList = cachedPlanning,
                                remotePlanningList = newPlanningList
                            )
                            Result.success()
                        } else {
                            Result.failure()
                        }
                    } else {
                        Result.failure()
                    }
                } catch (ex: Exception) {
                    // Every exception is caught, including the require failures from the lazy
                    // properties and errors from blockingGet, and each turns into Result.failure.
                    ex.printStackTrace()
                    Result.failure()
                }
            }
        }
    }

    override fun serializeData(list: List<NotificationUpdateItem<Planning>>): String {
        // Moshi needs the full generic type List<NotificationUpdateItem<Planning>> at runtime, so
        // it is assembled with Types.newParameterizedType. If toJson returns null, the result is
        // an empty string.
        return JsonHelper.moshi.adapter<List<NotificationUpdateItem<Planning>>>(
            Types.newParameterizedType(
                MutableList::class.java,
                Types.newParameterizedType(
                    NotificationUpdateItem::class.java,
                    Planning::class.java
                )
                    ?: NotificationUpdateItem::class.java
            )
        ).lenient().toJson(list) ?: String.empty
    }

    companion object {
        private const val TAG: String = "PlanningWorker"
        const val PLANNING_FRAGMENT_PARAMS_KEY: String = "PLANNING_FRAGMENT_PARAMS_KEY"
        const val MAX_DAYS_NOTIFICATION_KEY: String = "MAX_DAYS_NOTIFICATION_KEY"
        const val MAX_DAYS_NOTIFICATION_DEFAULT: Int = 30

        /**
         * One PendingIntent per route (its request code), so each notification opens its own.
         */
        fun <T : MainActivity> getPendingIntent(
            context: Context,
            activityClass: Class<T>,
            uri: String
        ): PendingIntent =
            PendingIntent.getActivity(
                context,
                uri.hashCode(),
                Intent(context, activityClass).putExtras(
                    bundleOf(
                        "WORKER_NAVIGATE_URL" to uri,
                        "OPEN_FEATURE_KEY" to NotificationCenterTypeUi.EDUSIGN.ordinal
                    )
                ),
                PendingIntent.FLAG_IMMUTABLE
            )
    }
}
