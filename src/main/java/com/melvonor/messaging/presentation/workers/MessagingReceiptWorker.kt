/*
 * Job whose work is the use case's receipt-confirmation call, run and event-recorded by
 * BaseMessagingWorker.
 */
package com.melvonor.messaging.presentation.workers

import android.content.Context
import androidx.work.WorkerParameters
import io.reactivex.Completable

class MessagingReceiptWorker(context: Context, params: WorkerParameters) :
    BaseMessagingWorker(context, params) {
    override fun getCall(): Completable = useCase.sendReceiptConfirmationIfNeeded()
}
