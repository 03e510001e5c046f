/*
 * Converts between stored notification rows and the domain NotificationCenter, in both directions.
 * The type is stored as an enum ordinal and read back through
 * NotificationCenterType.valueFromOrdinal. All other fields pass through unchanged. The list form
 * of mapToData calls the single-row form for each element.
 */
package com.melvonor.core.notificationcenter.data.datalocal.mapper

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.core.notificationcenter.data.datalocal.model.datamodel.NotificationCenterModel
import com.melvonor.core.notificationcenter.domain.model.NotificationCenter
import com.melvonor.core.notificationcenter.domain.model.NotificationCenterType

object NotificationLocalMapper : RemoteMapper<List<NotificationCenterModel>, List<NotificationCenter>> {

    override fun mapToDomain(dataRemote: List<NotificationCenterModel>): List<NotificationCenter> {
        return dataRemote.map { notificationCenterModel ->
            NotificationCenter(
                id = notificationCenterModel.id,
                type = notificationCenterModel.type?.let { NotificationCenterType.valueFromOrdinal(it) },
                items = notificationCenterModel.items,
                date = notificationCenterModel.date,
                isSeen = notificationCenterModel.isSeen
            )
        }
    }

    fun mapToData(data: List<NotificationCenter>): List<NotificationCenterModel> {
        return data.map { notificationCenter -> mapToData(notificationCenter) }
    }

    /**
     * Because the type is saved by ordinal, reordering NotificationCenterType constants changes
     * which type existing rows read back as.
     */
    fun mapToData(data: NotificationCenter): NotificationCenterModel {
        return NotificationCenterModel(
            id = data.id,
            type = data.type?.ordinal,
            items = data.items,
            date = data.date,
            isSeen = data.isSeen
        )
    }
}
