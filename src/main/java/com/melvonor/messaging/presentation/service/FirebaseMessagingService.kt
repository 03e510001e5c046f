/*
 * Handles incoming push messages: it parses the message data into a remote model, maps that to a
 * domain Messaging and looks it up locally by id. If the lookup fails, sendNotification shows a
 * notification on the main thread and clears isAlreadySaved, so a receipt is then sent on the io
 * scheduler. A lookup that succeeds while isAlreadySaved is still true sends nothing. Subclasses
 * supply baseUrl, which is used both for the repository and for the notification's activity
 * intent.
 */
package com.melvonor.messaging.presentation.service

import android.app.PendingIntent

import com.melvonor.core.R
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.notification.presentation.NotificationHelperProvider
import com.melvonor.messaging.data.dataremote.mapper.MessagingRemoteMapper
import com.melvonor.messaging.data.dataremote.model.MessagingRemote
import com.melvonor.messaging.data.repository.RepositoryProvider
import com.melvonor.messaging.domain.model.Messaging
import com.melvonor.messaging.domain.usecase.implementation.MessagingUseCaseImpl
import com.melvonor.messaging.presentation.MessagingNotificationActivity
import com.melvonor.messaging.presentation.mapper.MessagingDomainMapper
import com.melvonor.messaging.presentation.model.NotificationContentCreator
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    companion object {
        private const val TAG = "FirebaseMessagingService"
    }

    /**
     * Starts true and is set to false only in sendNotification. Nothing here sets it back, so
     * after one notification every later successful lookup in this instance also sends a receipt.
     */
    private var isAlreadySaved = true
    abstract val baseUrl: String

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Map.toString gives the {key=value} form rather than strict JSON. Lenient mode lets the
        // adapter accept = separators and unquoted values, and a null result skips all handling.
        val remoteMessagingString: String? = remoteMessage.data.toString()
        val remoteMessaging = JsonHelper.moshi.adapter(MessagingRemote::class.java).lenient().fromJson(remoteMessagingString)

        remoteMessaging?.let {
            // The second argument is true when the session is not logged in.
            val messaging =
                MessagingRemoteMapper.create().mapMessagingToDomain(it, !applicationContext.requireBaseSessionManager().isLogged())
            val repositoryProvider = RepositoryProvider(applicationContext, baseUrl)
            val messagingUseCase = MessagingUseCaseImpl(repositoryProvider.getMessagingRepository())
            messagingUseCase.getMessagingById(messaging.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext {
                        // Reached only when the lookup errors: the notification is shown and the
                        // chain continues with the filtered message.
                        Single.just(sendNotification(messaging))
                    }
                    .observeOn(Schedulers.io())
                    .flatMapCompletable{
                        // A receipt goes out only when isAlreadySaved is false, which
                        // sendNotification sets earlier in this same chain.
                        if (isAlreadySaved) Completable.complete() else messagingUseCase.sendReceipt(it)
                    }
                    .subscribe(
                            {},
                            {
                                // Errors are ignored
                            }
                    )
        }
    }

    private fun sendNotification(messaging: Messaging): Messaging {
        isAlreadySaved = false
        // Keeps only the payloads in the device language or the app's default language.
        val filteredMessaging = MessagingFilter.filter(messaging, applicationContext.getString(R.string.default_language))
        val messagingUi = MessagingDomainMapper.mapMessagingToUi(filteredMessaging)
        val intent = MessagingNotificationActivity.getIntent(applicationContext, messagingUi, baseUrl)
        // The message id is the request code, so FLAG_CANCEL_CURRENT replaces only this message's
        // earlier pending intent and every notification's intent stays valid.
        val pendingIntent = PendingIntent.getActivity(applicationContext, messaging.id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
        val notificationUi = NotificationContentCreator.createFromMessagingNotification(filteredMessaging, pendingIntent, applicationContext)
        NotificationHelperProvider.getNotificationHelper(applicationContext).sendNotification(notificationUi)
      return filteredMessaging
    }
}
