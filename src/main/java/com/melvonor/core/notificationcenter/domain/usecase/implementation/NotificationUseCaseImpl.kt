/*
 * Implements the notification operations by passing each call unchanged to the injected
 * NotificationRepository. It adds no filtering, threading or caching of its own.
 */
package com.melvonor.core.notificationcenter.domain.usecase.implementation

import androidx.lifecycle.LiveData
import com.melvonor.core.notificationcenter.domain.boundaries.NotificationRepository
import com.melvonor.core.notificationcenter.domain.model.NotificationCenter
import com.melvonor.core.notificationcenter.domain.usecase.NotificationUseCase

class NotificationUseCaseImpl(private val repository: NotificationRepository) :
    NotificationUseCase {
    /**
     * The return type is inferred from the repository call and must match the interface's LiveData
     * of lists, so the repository's signature decides whether this override compiles.
     */
    override fun getNotifications(maxNotification: Int) =
        repository.getNotifications(maxNotification)

    override fun saveNotification(notificationCenter: NotificationCenter) {
        repository.saveNotification(notificationCenter)
    }

    override fun deleteNotification(notificationCenter: NotificationCenter) {
        repository.deleteNotification(notificationCenter)
    }

    override fun countUnseenNotifications(): LiveData<Int> {
        return repository.countUnseenNotifications()
    }

    override fun setNotificationSeen(notificationCenter: NotificationCenter) {
        repository.setNotificationSeen(notificationCenter)
    }

    override fun deleteAll() {
        repository.deleteAll()
    }

}
