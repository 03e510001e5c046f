/*
 * Declares one method that turns a list of NotificationUpdateItem values into one String.
 */
package com.melvonor.core.worker

import com.melvonor.core.notificationcenter.presentation.model.NotificationUpdateItem

interface WorkerNotification<T: Any> {

    fun serializeData(newList: List<NotificationUpdateItem<T>>): String
}
