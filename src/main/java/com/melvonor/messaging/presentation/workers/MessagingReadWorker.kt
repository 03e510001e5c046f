/*
 * Job whose work is the use case's reading-confirmation call, run and event-recorded by
 * BaseMessagingWorker.
 */
package com.melvonor.messaging.presentation.workers

import android.content.Context
import androidx.work.WorkerParameters
import io.reactivex.Completable

class MessagingReadWorker(context: Context, params: WorkerParameters) :
    BaseMessagingWorker(context, params) {
    override fun getCall(): Completable = useCase.sendReadingConfirmationIfNeeded()
}
