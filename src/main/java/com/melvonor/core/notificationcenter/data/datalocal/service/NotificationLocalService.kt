/*
 * Storage contract for notifications. Reads return observable LiveData, while writes return
 * nothing, so callers get no signal when a write finishes.
 */
package com.melvonor.core.notificationcenter.data.datalocal.service

import androidx.lifecycle.LiveData

import com.melvonor.core.notificationcenter.data.datalocal.model.datamodel.NotificationCenterModel

interface NotificationLocalService {
    fun getNotifications(maxNotification: Int): LiveData<List<NotificationCenterModel>>
    fun saveNotification(notificationCenterModel: NotificationCenterModel)
    fun deleteNotification(notificationCenterModel: NotificationCenterModel)
    fun countUnseenNotifications(): LiveData<Int>
    fun setSeen(id: Int)
    /**
     * Keeps only the maxNotification newest rows.
     */
    fun cleanOldData(maxNotification: Int)
    fun deleteAll()
}
