/*
 * Sends a PlanningScanObject to a given path and yields one PlanningScan or an error through a
 * Single.
 */
package com.melvonor.planning.domain.boundaries

import com.melvonor.planning.domain.models.PlanningScan
import com.melvonor.planning.domain.models.PlanningScanObject
import io.reactivex.Single

interface PlanningScanRepository {
    fun getScan(
        path: String,
        jsonObject: PlanningScanObject
    )
            : Single<PlanningScan>

}
