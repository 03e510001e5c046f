/*
 * Declares the notification-center operations: a capped list and an unseen count, both delivered
 * as LiveData, plus save, delete, mark-seen and delete-all.
 */
package com.melvonor.core.notificationcenter.domain.usecase

import androidx.lifecycle.LiveData
import com.melvonor.core.notificationcenter.domain.model.NotificationCenter

interface NotificationUseCase {

    fun getNotifications(maxNotification: Int): LiveData<List<NotificationCenter>>

    fun saveNotification(notificationCenter: NotificationCenter)

    fun deleteNotification(notificationCenter: NotificationCenter)

    fun countUnseenNotifications(): LiveData<Int>

    fun setNotificationSeen(notificationCenter: NotificationCenter)

    fun deleteAll()
}
