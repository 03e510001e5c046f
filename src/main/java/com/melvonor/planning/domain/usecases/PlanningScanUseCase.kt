/*
 * Declares the scan operation, which takes a path and a UI scan object and emits one PlanningScan
 * asynchronously.
 */
package com.melvonor.planning.domain.usecases

import com.melvonor.planning.domain.models.PlanningScan
import com.melvonor.planning.presentation.models.PlanningScanObjectUi

import io.reactivex.Single

interface PlanningScanUseCase {
    fun getScan(path: String, jsonObject: PlanningScanObjectUi): Single<PlanningScan>
}
