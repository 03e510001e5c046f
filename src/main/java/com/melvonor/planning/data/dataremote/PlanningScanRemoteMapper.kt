/*
 * Converts planning-scan network models to and from domain models. The remote response is reduced
 * to the URL inside its response field, and a domain scan object is copied field by field into its
 * remote form.
 */
package com.melvonor.planning.data.dataremote

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.planning.data.dataremote.models.PlanningScanObjectRemote
import com.melvonor.planning.data.dataremote.models.PlanningScanRemote
import com.melvonor.planning.domain.models.PlanningScan
import com.melvonor.planning.domain.models.PlanningScanObject

object PlanningScanRemoteMapper : RemoteMapper<PlanningScanRemote, PlanningScan> {
    override fun mapToDomain(dataRemote: PlanningScanRemote) = PlanningScan(dataRemote.response.url)

    /**
     * Values are passed by position, so this order must match the PlanningScanObjectRemote
     * constructor's parameter order.
     */
    fun mapToRemote(data: PlanningScanObject): PlanningScanObjectRemote
        = PlanningScanObjectRemote(
            data.uid,
            data.lmsId,
            data.title,
            data.start,
            data.end,
            data.assertion
        )
}
