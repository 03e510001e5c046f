/*
 * Satisfies the MelvonorMap use case by passing each call straight to the repository, with no
 * mapping, caching or threading of its own.
 */
package com.melvonor.appschomap.domain.usecases.implementation

import com.melvonor.appschomap.domain.boundaries.MelvonorMapRepository
import com.melvonor.appschomap.domain.models.MelvonorMap
import com.melvonor.appschomap.domain.usecases.MelvonorMapUseCase
import io.reactivex.Single

class MelvonorMapUseCaseImpl(private val repository: MelvonorMapRepository) : MelvonorMapUseCase {
    /**
     * The remote path uses getMelvonorMap, and the cached path uses getMelvonorMapCache.
     */
    override fun getRemote(): Single<List<MelvonorMap>> {
        return repository.getMelvonorMap()
    }

    override fun getCache(): Single<List<MelvonorMap>> {
        return repository.getMelvonorMapCache()
    }

}
