/*
 * Converts notifications between the domain model and the list's UI model field by field,
 * translating the type enum by its position in each enum.
 */
package com.melvonor.core.notificationcenter.presentation.mapper

import com.melvonor.core.notificationcenter.domain.model.NotificationCenter
import com.melvonor.core.notificationcenter.domain.model.NotificationCenterType
import com.melvonor.core.notificationcenter.presentation.model.NotificationCenterTypeUi
import com.melvonor.core.notificationcenter.presentation.model.NotificationCenterUi
import com.melvonor.core.presentation.mappers.DomainMapper

object NotificationDomainMapper: DomainMapper<Any?, Any> {

    override fun mapToUi(o: Any?): Any {
        // Meets the untyped DomainMapper contract by passing the value to the list overload below.
        return mapToUi(o as List<NotificationCenter>)
    }

    fun mapToUi(data: List<NotificationCenter>): List<NotificationCenterUi> {
        return data.map {
            NotificationCenterUi(
                it.id,
                it.type?.ordinal?.let { ordinal -> NotificationCenterTypeUi.valueFromOrdinal(ordinal) },
                it.items,
                it.date,
                it.isSeen)
        }
    }

    fun mapItemToDomain(dataUi: NotificationCenterUi): NotificationCenter {
        return NotificationCenter(
            dataUi.id,
            dataUi.type?.ordinal?.let { ordinal -> NotificationCenterType.valueFromOrdinal(ordinal) },
            dataUi.items,
            dataUi.date,
            dataUi.isSeen
        )
    }
}
