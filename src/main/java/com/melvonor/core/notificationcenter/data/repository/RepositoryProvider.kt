/*
 * Wires the notification repository to its local service, using the given Context.
 */
package com.melvonor.core.notificationcenter.data.repository

import android.content.Context
import com.melvonor.core.notificationcenter.data.datalocal.service.LocalServiceProvider
import com.melvonor.core.notificationcenter.data.datalocal.service.implementation.NotificationLocalServiceImpl

// Classe para fornecer a instância do repositório de notificações
class RepositoryProvider(context: Context) {
    /**
     * The repository is built on first access and then reused by this provider instance.
     */
    val notificationRepositoryImpl by lazy {
        NotificationRepositoryImpl(localService = NotificationLocalServiceImpl(LocalServiceProvider.getNotificationLocalService(context).notificationDao()))
    }
}
