package com.melvonor.core.notificationcenter.utils.helper

import com.melvonor.core.notificationcenter.domain.model.NotificationCenter
import com.melvonor.core.notificationcenter.domain.model.NotificationCenterType
import java.util.Calendar

/**
 * Passes 0 as the identifier for every new entry, so that Room generates its key when saving.
 */
object NotificationMapper {
    /**
     * Defaults stamp the entry with the current time in milliseconds and mark it unseen; tests can
     * pass fixed values instead.
     */
    fun contentUiToNotificationCenter(
        type: NotificationCenterType,
        items: String,
        currentDate: Long = Calendar.getInstance().timeInMillis,
        isSeen: Boolean = false
    ): NotificationCenter =
        NotificationCenter(
            0,
            type,
            items,
            currentDate,
            isSeen
        )
}
