/*
 * Domain contract for loading the library listing three ways and renewing a loan by id, each
 * asynchronously as a Single.
 */
package com.melvonor.library.domain.boundaries

import com.melvonor.library.domain.models.LibraryList
import com.melvonor.library.domain.models.LibraryRenew
import io.reactivex.Single

interface LibraryRepository {
    fun getLibraryCache(): Single<LibraryList>
    fun getLibrary(): Single<LibraryList>
    fun getNewLibrary(): Single<LibraryList>
    fun postRenew(loanId: String): Single<LibraryRenew>
}
