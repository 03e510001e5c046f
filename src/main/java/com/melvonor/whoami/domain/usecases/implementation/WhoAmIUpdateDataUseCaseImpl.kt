/*
 * Saves the result of getWhoAmI only when it differs from the cached result. Both Singles are
 * combined with zipWith, so the comparison and any save run once, after both have emitted. The
 * combined result is then reduced to a Completable.
 */
package com.melvonor.whoami.domain.usecases.implementation

import com.melvonor.whoami.domain.boundaries.WhoAmIRepository
import com.melvonor.whoami.domain.boundaries.WhoAmIUpdateDataRepository
import com.melvonor.whoami.domain.models.WhoAmI
import com.melvonor.whoami.domain.usecases.WhoAmIUpdateDataUseCase

import io.reactivex.Completable
import io.reactivex.functions.BiFunction

class WhoAmIUpdateDataUseCaseImpl(private val whoAmIRepository: WhoAmIRepository,
                            private val updateDataRepository: WhoAmIUpdateDataRepository<WhoAmI>): WhoAmIUpdateDataUseCase {

    override fun saveDataIfUpdated(): Completable {
        val remote = whoAmIRepository.getWhoAmI()
        val cache = whoAmIRepository.getWhoAmICache()

        // If either source errors, the zip errors and nothing is saved; ignoreElement discards the
        // Unit that the lambda returns.
        return remote.zipWith(cache, BiFunction { remote, cache ->
                if (remote != cache) {
                    updateDataRepository.saveData(remote)
                }
            }).ignoreElement()

    }
}
