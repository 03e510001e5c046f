/*
 * Background job that runs the who-am-I data update and subscribes to messaging topics when it
 * succeeds. Its collaborators are built lazily on first use. WorkerParams decoded from the
 * request's input data supply the config for a who-am-I RepositoryProvider, which also receives
 * the login module's refresh-token repository, and the use case takes its two repositories from
 * that provider. doWork runs synchronously on the worker thread. It returns failure without
 * building anything if isCguAccepted is false, and otherwise blocks until the use case finishes.
 */
package com.melvonor.login.presentation.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.worker.BaseWorkerManager
import com.melvonor.core.worker.WorkerType
import com.melvonor.login.data.dataremote.worker.WorkerParams
import com.melvonor.login.utils.LoginFeatureSessionManager
import com.melvonor.whoami.data.repositories.RepositoryProvider
import com.melvonor.whoami.domain.usecases.WhoAmIUpdateDataUseCase
import com.melvonor.whoami.domain.usecases.implementation.WhoAmIUpdateDataUseCaseImpl

@Suppress("unused")
open class WhoAmIWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {
    object Type : WorkerType

    open val baseWorkerManager = BaseWorkerManager.flavoredWorkerManager(context)

    private val params : WorkerParams by lazy {
        WorkerParams.fromData(workerParameters.inputData)
    }

    private val repositoryProvider: RepositoryProvider by lazy {
        RepositoryProvider(
            applicationContext,
            params.remoteConfig,
            com.melvonor.login.data.repository.RepositoryProvider(
                applicationContext,
                params.loginConfig
            ).loginRefreshTokenRepository as RefreshTokenRepository
        )
    }

    private val useCase: WhoAmIUpdateDataUseCase by lazy {
        WhoAmIUpdateDataUseCaseImpl(
            repositoryProvider.whoAmIRepository,
            repositoryProvider.whoAmIWorkerRepository
        )
    }

    override fun doWork(): Result {

        var result: Result

        if (!baseWorkerManager.isCguAccepted()) {
            result = Result.failure()
        } else {
            try {
                // A null result from blockingGet counts as success, and any non-null value counts
                // as failure.
                result = when (useCase.saveDataIfUpdated().blockingGet()) {
                    null -> {
                        // save FCM topics on success
                        Result.success().also {
                            LoginFeatureSessionManager(applicationContext).saveFcmTopic()
                        }
                    }
                    else -> {
                        Result.failure()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                result = Result.failure()
            }
        }


        return result
    }

}
