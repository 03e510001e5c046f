/*
 * Adapts the local notification service to the domain repository contract. Reads come back as
 * LiveData, with stored records mapped into NotificationCenter objects, and writes convert domain
 * objects to the stored form first. Cleanup and marking seen run on IO coroutines that are not
 * awaited.
 */
package com.melvonor.core.notificationcenter.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.melvonor.core.notificationcenter.data.datalocal.mapper.NotificationLocalMapper
import com.melvonor.core.notificationcenter.data.datalocal.service.NotificationLocalService
import com.melvonor.core.notificationcenter.domain.boundaries.NotificationRepository
import com.melvonor.core.notificationcenter.domain.model.NotificationCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationRepositoryImpl(
    private val localService: NotificationLocalService
) : NotificationRepository {
    /**
     * The map lambda runs for every emission of the stored list while the result is observed. Each
     * update starts a cleanup with the same limit and then returns the mapped list without waiting
     * for that cleanup.
     */
    override fun getNotifications(maxNotification: Int): LiveData<List<NotificationCenter>> =
        localService.getNotifications(maxNotification).map {
            // Trim stored notifications beyond the limit in the background
            CoroutineScope(Dispatchers.IO).launch {
                localService.cleanOldData(maxNotification)
            }
            NotificationLocalMapper.mapToDomain(it)
        }
    override fun saveNotification(notificationCenter: NotificationCenter) =
        localService.saveNotification(NotificationLocalMapper.mapToData(notificationCenter))
    override fun deleteNotification(notificationCenter: NotificationCenter) =
        localService.deleteNotification(NotificationLocalMapper.mapToData(notificationCenter))
    override fun countUnseenNotifications(): LiveData<Int> = localService.countUnseenNotifications()
    /**
     * This returns before the update finishes. Only the notification's id is passed on, so its
     * other fields are ignored.
     */
    override fun setNotificationSeen(notificationCenter: NotificationCenter)
    {
        CoroutineScope(Dispatchers.IO).launch {
            localService.setSeen(notificationCenter.id)
        }
    }
    override fun deleteAll() = localService.deleteAll()

}
