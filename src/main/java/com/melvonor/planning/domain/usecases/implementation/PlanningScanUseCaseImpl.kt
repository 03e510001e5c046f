/*
 * Implements the scan use case by converting the UI object with PlanningScanDomainMapper and
 * passing it, with the path unchanged, to the repository, whose Single is returned as is.
 */
package com.melvonor.planning.domain.usecases.implementation

import com.melvonor.planning.domain.boundaries.PlanningScanRepository
import com.melvonor.planning.domain.models.PlanningScan
import com.melvonor.planning.domain.usecases.PlanningScanUseCase
import com.melvonor.planning.presentation.mappers.PlanningScanDomainMapper
import com.melvonor.planning.presentation.models.PlanningScanObjectUi

import io.reactivex.Single

class PlanningScanUseCaseImpl(private val planningScanRepository: PlanningScanRepository) : PlanningScanUseCase {

  override fun getScan(path: String, jsonObject: PlanningScanObjectUi): Single<PlanningScan> {
    // The mapper runs when getScan is called, before any subscription, so a mapping failure throws
    // here rather than through the Single.
    return planningScanRepository.getScan(path, PlanningScanDomainMapper.mapToUi(jsonObject))
  }
}
