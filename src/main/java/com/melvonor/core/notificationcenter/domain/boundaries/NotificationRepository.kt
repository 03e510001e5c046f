/*
 * This is the domain-side contract for notification storage. Lists and unseen counts return
 * LiveData so observers receive updates, while the other operations return nothing.
 */
package com.melvonor.core.notificationcenter.domain.boundaries

import androidx.lifecycle.LiveData
import com.melvonor.core.notificationcenter.domain.model.NotificationCenter

interface NotificationRepository {
    fun getNotifications(maxNotification: Int): LiveData<List<NotificationCenter>>
    fun saveNotification(notificationCenter: NotificationCenter)
    fun deleteNotification(notificationCenter: NotificationCenter)
    fun countUnseenNotifications(): LiveData<Int>
    fun setNotificationSeen(notificationCenter: NotificationCenter)
    fun deleteAll()
}
