/*
 * Stores two messages with their flags set for pending sends in the Room messaging store, runs the
 * receipt, read and response workers one after another, and checks the requests recorded at the
 * /stub/requests endpoint and the response flag stored for message 502. The pending helper fixes
 * the English payload ("Title id", "Content id") and the creation time, so each call only states
 * the message's type, answer and flags. Every worker gets the same base URL through BASE_URL_KEY.
 */
package com.melvonor.messaging

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.melvonor.messaging.data.datalocal.model.MessagingCache
import com.melvonor.messaging.data.datalocal.model.PayloadCache
import com.melvonor.messaging.data.datalocal.service.LocalServiceProvider
import com.melvonor.messaging.presentation.workers.BaseMessagingWorker
import com.melvonor.messaging.presentation.workers.MessagingReadWorker
import com.melvonor.messaging.presentation.workers.MessagingReceiptWorker
import com.melvonor.messaging.presentation.workers.MessagingResponseWorker
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The retry workers send the receipt, read and answer that could not be sent, to the back end's stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessagingRetryTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Returns the recorded requests for one path as a JSON array; length 0 means no such call was
     * made.
     */
    private fun requests(path: String) = JSONArray(OkHttpClient().newCall(
        Request.Builder().url("https://api.vendor.example/stub/requests?path=$path").build()
    ).execute().use { it.body!!.string() })

    private fun pending(id: Int, type: String, read: Boolean, answered: Boolean, response: String,
                        receipt: Boolean, sentResponse: Boolean, sentRead: Boolean) = MessagingCache(
        id, listOf(PayloadCache("en", "Title $id", "Content $id", listOf())), type, true, read, answered, response,
        ZonedDateTime.now(), receipt, sentResponse, sentRead, true
    )

    @Test
    fun theWorkersSendWhatWasNotSent() {
        val dao = LocalServiceProvider.getMessagingLocalService(app).messagingDao()
        Completable.fromAction {
            // Message 503 is an open question with no answer, and it should produce the receipt
            // and read requests.
            dao.saveMessaging(pending(503, "openquestion", true, false, "", true, false, true))
            // Message 502 is a multiple-choice message answered "2", and it should produce the
            // response request.
            dao.saveMessaging(pending(502, "multiplechoice", true, true, "2", false, true, false))
        }.subscribeOn(Schedulers.io()).blockingAwait()

        // The three workers run in this order, each to completion before the next starts.
        for (worker in listOf(MessagingReceiptWorker::class.java, MessagingReadWorker::class.java, MessagingResponseWorker::class.java)) {
            // as WorkManager does, the work runs off the main thread (Room refuses the main thread)
            val result = Executors.newSingleThreadExecutor().submit<ListenableWorker.Result> {
                TestListenableWorkerBuilder.from(app, worker)
                    .setInputData(workDataOf(BaseMessagingWorker.BASE_URL_KEY to "https://my.vendor.example/api/campus/"))
                    .build().startWork().get()
            }.get()
            // Each worker must report success.
            assertEquals(ListenableWorker.Result.success(), result)
        }
        assertTrue(requests("receipt/503/received").length() > 0)
        assertTrue(requests("receipt/503/read").length() > 0)
        assertTrue(requests("response/502").length() > 0)
        // After the response worker, message 502 is stored with notSentResponse false.
        assertEquals(false, dao.getMessagingById(502).subscribeOn(Schedulers.io()).blockingGet()!!.notSentResponse)
    }
}
