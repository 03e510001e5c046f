/*
 * Runs a messaging confirmation call as a WorkManager RxWorker job and records job start, success
 * and failure events around it. Subclasses supply the call through getCall, built on the shared
 * useCase, whose repository uses the base URL from the job's input data. createWork records the
 * start, then chains the call with a stop event on completion or error.
 */
package com.melvonor.messaging.presentation.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.melvonor.core.eventrecorder.EventRecorderProvider
import com.melvonor.core.eventrecorder.recorders.JobEventRecorder
import com.melvonor.messaging.data.repository.RepositoryProvider
import com.melvonor.messaging.domain.usecase.implementation.MessagingUseCaseImpl
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

abstract class BaseMessagingWorker(context: Context, params: WorkerParameters) :
    RxWorker(context, params) {
    /**
     * Read from the input data under BASE_URL_KEY; computed on first use, which is when useCase is
     * built during construction.
     */
    private val baseUrl: String by lazy { params.inputData.getString(BASE_URL_KEY).toString() }
    private val eventRecorder: JobEventRecorder = EventRecorderProvider.getJobEventRecorder()

    protected val useCase =
        MessagingUseCaseImpl(RepositoryProvider(context, baseUrl).getMessagingRepository())

    abstract fun getCall(): Completable

    override fun createWork(): Single<Result> {
        // The concrete subclass name identifies the job and the WorkManager id is the reference,
        // so the start and stop events of one run share both values.
        val jobName = javaClass.name
        val reference = id.toString()

        // Each event is recorded fire-and-forget on the IO scheduler; the job never waits for
        // recording to finish.
        eventRecorder.recordJobEventStarting(jobName, reference).subscribeOn(Schedulers.io())
            .subscribe()

        var result: Result = Result.success()

        return getCall()
            .doOnComplete {
                eventRecorder.recordJobEventStoppingSuccess(jobName, reference)
                    .subscribeOn(Schedulers.io()).subscribe()
                result = Result.success()
            }
            .doOnError {
                eventRecorder.recordJobEventStoppingFail(jobName, reference)
                    .subscribeOn(Schedulers.io()).subscribe()
                result = Result.failure()
            }
            .andThen(Single.just(result))
    }

    companion object {
        const val BASE_URL_KEY = "BASE_URL_KEY"
    }
}
