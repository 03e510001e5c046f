/*
 * Shows a system notification and then saves a matching record to the notification center, so each
 * call also adds an entry to the in-app history. Both collaborators are built lazily from the
 * constructor's Context on first use.
 */
package com.melvonor.core.notificationcenter.utils.helper

import android.content.Context
import com.melvonor.core.notification.presentation.NotificationHelper
import com.melvonor.core.notification.presentation.NotificationHelperProvider
import com.melvonor.core.notification.presentation.model.NotificationContentUi
import com.melvonor.core.notificationcenter.data.repository.RepositoryProvider
import com.melvonor.core.notificationcenter.domain.model.NotificationCenterType
import com.melvonor.core.notificationcenter.domain.usecase.NotificationUseCase
import com.melvonor.core.notificationcenter.domain.usecase.implementation.NotificationUseCaseImpl

class NotificationCenterHelper(context: Context) {
    private val useCase: NotificationUseCase by lazy {
        NotificationUseCaseImpl(
            RepositoryProvider(context).notificationRepositoryImpl
        )
    }

    private val notificationHelper: NotificationHelper by lazy {
        NotificationHelperProvider.getNotificationHelper(
            context
        )
    }

    fun sendNotification(
        notificationContentUi: NotificationContentUi,
        type: NotificationCenterType,
        serializedData: String
    ) {
        // The system notification is sent before the record is mapped and saved, so if saving
        // throws, the notification has still been shown.
        notificationHelper.sendNotification(notificationContentUi)
        // The saved record keeps only the type and the serialized data. The UI content is not
        // stored.
        val notificationCenter = NotificationMapper.contentUiToNotificationCenter(type, serializedData)
        useCase.saveNotification(notificationCenter)
    }
}
