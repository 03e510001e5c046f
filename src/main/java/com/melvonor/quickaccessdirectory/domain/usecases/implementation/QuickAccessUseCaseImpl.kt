/*
 * Fulfils QuickAccessUseCase by mapping getRemote and getCache onto QuickAccessRepository's
 * getQuickAccess and getQuickAccessCache, and holds no other state.
 */
package com.melvonor.quickaccessdirectory.domain.usecases.implementation

import com.melvonor.quickaccessdirectory.domain.boundaries.QuickAccessRepository
import com.melvonor.quickaccessdirectory.domain.models.QuickAccess
import com.melvonor.quickaccessdirectory.domain.usecases.QuickAccessUseCase
import io.reactivex.Single

class QuickAccessUseCaseImpl(
    private val quickAccessRepository: QuickAccessRepository
) : QuickAccessUseCase {
    override fun getRemote(): Single<List<QuickAccess>> {
        return quickAccessRepository.getQuickAccess()
    }

    /**
     * The cache read is a separate repository call, and nothing here combines it with the remote
     * result.
     */
    override fun getCache(): Single<List<QuickAccess>> {
        return quickAccessRepository.getQuickAccessCache()
    }
}
