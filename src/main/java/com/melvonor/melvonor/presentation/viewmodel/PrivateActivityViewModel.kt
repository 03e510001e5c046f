package com.melvonor.melvonor.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.melvonor.core.notificationcenter.domain.usecase.NotificationUseCase

/**
 * The signed-in shell's state: how many notification-centre entries are unseen, for the badge.
 */
class PrivateActivityViewModel(
    useCase: NotificationUseCase,
    maxNotification: Int,
) : ViewModel() {

    /** Counts at most [maxNotification], the entries the notification centre lists. */
    val notificationCount: LiveData<Int?> = useCase.countUnseenNotifications().map { it.coerceAtMost(maxNotification) }
}
