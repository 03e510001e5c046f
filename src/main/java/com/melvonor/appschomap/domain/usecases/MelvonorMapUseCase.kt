/*
 * Binds the base use-case contract to lists of MelvonorMap results.
 */
package com.melvonor.appschomap.domain.usecases

import com.melvonor.appschomap.domain.models.MelvonorMap
import com.melvonor.core.domain.usecase.BaseUseCase

interface MelvonorMapUseCase : BaseUseCase<List<MelvonorMap>>
