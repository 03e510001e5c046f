/*
 * Converts planning scan data between the domain and UI layers.
 */
package com.melvonor.planning.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.planning.domain.models.PlanningScan
import com.melvonor.planning.domain.models.PlanningScanObject
import com.melvonor.planning.presentation.models.PlanningScanObjectUi
import com.melvonor.planning.presentation.models.PlanningScanUi

object PlanningScanDomainMapper : DomainMapper<PlanningScan, PlanningScanUi> {

    /**
     * Keeps only the scan's url.
     */
    override fun mapToUi(data: PlanningScan): PlanningScanUi {
        return PlanningScanUi(
            data.url
        )
    }

    /**
     * Goes from the UI object to the domain PlanningScanObject, copying uid, lmsId, title, start,
     * end and assertion one for one.
     */
    fun mapToUi(data: PlanningScanObjectUi): PlanningScanObject {
        return PlanningScanObject(
            data.uid,
            data.lmsId,
            data.title,
            data.start,
            data.end,
            data.assertion
        )
    }
}
