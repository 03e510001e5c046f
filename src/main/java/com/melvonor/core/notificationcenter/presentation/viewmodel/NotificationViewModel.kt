/*
 * Exposes the notification list to the UI as LiveData of UI models, and turns the UI's "seen" and
 * "clear all" actions into use case calls.
 */
package com.melvonor.core.notificationcenter.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.melvonor.core.notificationcenter.domain.usecase.NotificationUseCase
import com.melvonor.core.notificationcenter.presentation.mapper.NotificationDomainMapper
import com.melvonor.core.notificationcenter.presentation.model.NotificationCenterUi

class NotificationViewModel constructor(
        private val useCase: NotificationUseCase,
        maxNotification: Int,
) : ViewModel() {

    /**
     * The mapper runs on each emission of the use case's LiveData, and only while this LiveData
     * has an active observer. maxNotification is passed through unchanged.
     */
    val notifications: LiveData<List<NotificationCenterUi>> = useCase.getNotifications(maxNotification).map {
        NotificationDomainMapper.mapToUi(it)
    }

    /**
     * The UI item is converted back to its domain form before the use case sees it.
     */
    fun setNotificationSeen(notificationCenterUi: NotificationCenterUi) = useCase.setNotificationSeen(NotificationDomainMapper.mapItemToDomain(notificationCenterUi))

    fun clearAllNotifications() = useCase.deleteAll()
}
