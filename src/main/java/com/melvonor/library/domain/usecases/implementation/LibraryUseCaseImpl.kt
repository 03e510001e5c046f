/*
 * Implements LibraryUseCase by passing each call straight to LibraryRepository with no mapping,
 * caching or scheduling of its own, so each returned Single behaves as the repository's does.
 */
package com.melvonor.library.domain.usecases.implementation

import com.melvonor.library.domain.boundaries.LibraryRepository
import com.melvonor.library.domain.models.LibraryList
import com.melvonor.library.domain.models.LibraryRenew
import com.melvonor.library.domain.usecases.LibraryUseCase
import io.reactivex.Single

class LibraryUseCaseImpl(private val libraryRepository: LibraryRepository) : LibraryUseCase {

    override fun getRemote(): Single<LibraryList> =
        libraryRepository.getLibrary()

    /**
     * Calls getNewLibrary, while getRemote calls getLibrary; any difference between the two comes
     * from the repository.
     */
    override fun getNewRemote(): Single<LibraryList> =
        libraryRepository.getNewLibrary()

    override fun postRenew(id:String): Single<LibraryRenew> =
        libraryRepository.postRenew(id)

    override fun getCache(): Single<LibraryList> =
        libraryRepository.getLibraryCache()
}
