/*
 * A pass-through use case: each override returns the repository's Single as it is, so
 * subscription, threading and errors are left to the repository.
 */
package com.melvonor.whoami.domain.usecases.implementation

import com.melvonor.whoami.domain.boundaries.WhoAmIRepository
import com.melvonor.whoami.domain.models.WhoAmI
import com.melvonor.whoami.domain.usecases.WhoAmIUseCase

import io.reactivex.Single

class WhoAmIUseCaseImpl(private val whoAmIRepository: WhoAmIRepository) : WhoAmIUseCase {

    override fun getRemote(): Single<WhoAmI> {
        return whoAmIRepository.getWhoAmI()
    }

    override fun getCache(): Single<WhoAmI> {
        return whoAmIRepository.getWhoAmICache()
    }
}
