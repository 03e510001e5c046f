/*
 * Declares two ways to load the quick-access list, each delivering one list or an error as a
 * Single.
 */
package com.melvonor.quickaccessdirectory.domain.boundaries

import com.melvonor.quickaccessdirectory.domain.models.QuickAccess
import io.reactivex.Single

interface QuickAccessRepository {
    fun getQuickAccess(): Single<List<QuickAccess>>
    fun getQuickAccessCache(): Single<List<QuickAccess>>
}
