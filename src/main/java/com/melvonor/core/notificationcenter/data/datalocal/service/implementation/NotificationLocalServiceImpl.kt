/*
 * Passes each call through to NotificationDao. Reads hand back the DAO's LiveData directly. Each
 * write launches on a new CoroutineScope on Dispatchers.IO and returns at once, without waiting
 * for the database.
 */
package com.melvonor.core.notificationcenter.data.datalocal.service.implementation

import androidx.lifecycle.LiveData

import com.melvonor.core.notificationcenter.data.datalocal.model.dao.NotificationDao
import com.melvonor.core.notificationcenter.data.datalocal.model.datamodel.NotificationCenterModel
import com.melvonor.core.notificationcenter.data.datalocal.service.NotificationLocalService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationLocalServiceImpl (private val dao: NotificationDao) : NotificationLocalService {

    override fun getNotifications(maxNotification: Int): LiveData<List<NotificationCenterModel>> {
        return dao.getNotifications(maxNotification)
    }

    override fun saveNotification(notificationCenterModel: NotificationCenterModel) {
        // Each call launches its own coroutine, so the order of separate writes is not guaranteed.
        // A save followed by cleanOldData may run in either order.
        CoroutineScope(Dispatchers.IO).launch {
            dao.save(notificationCenterModel)
        }
    }

    override fun deleteNotification(notificationCenterModel: NotificationCenterModel) {
        CoroutineScope(Dispatchers.IO).launch {
            dao.delete(notificationCenterModel)
        }
    }

    override fun countUnseenNotifications(): LiveData<Int> {
        return dao.countUnseenNotifications()
    }

    override fun setSeen(id: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            dao.setSeen(id)
        }
    }

    /**
     * With maxNotification 20, every row except the 20 newest by date is deleted once this
     * coroutine runs.
     */
    override fun cleanOldData(maxNotification: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            dao.cleanOldData(maxNotification)
        }
    }

    override fun deleteAll() {
        CoroutineScope(Dispatchers.IO).launch {
            dao.deleteAll()
        }
    }
}
