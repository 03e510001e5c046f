/*
 * Library use case contract: list reading from BaseUseCase, plus a fresh remote list fetch and a
 * renewal posted by id.
 */
package com.melvonor.library.domain.usecases

import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.library.domain.models.LibraryList
import com.melvonor.library.domain.models.LibraryRenew
import io.reactivex.Single

interface LibraryUseCase : BaseUseCase<LibraryList> {
    fun getNewRemote(): Single<LibraryList>
    fun postRenew(id:String): Single<LibraryRenew>
}
