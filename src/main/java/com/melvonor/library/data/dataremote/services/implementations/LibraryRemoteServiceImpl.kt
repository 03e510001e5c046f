/*
 * Implements LibraryRemoteService by passing each call, with its arguments unchanged, to the
 * wrapped remoteService, which RepositoryProvider supplies as a Retrofit proxy.
 */
package com.melvonor.library.data.dataremote.services.implementations

import com.melvonor.library.data.dataremote.models.LibraryListRemote
import com.melvonor.library.data.dataremote.models.LibraryRenewRemote
import com.melvonor.library.data.dataremote.services.LibraryRemoteService
import io.reactivex.Single

class LibraryRemoteServiceImpl( private val remoteService: LibraryRemoteService) :
    LibraryRemoteService {

    override fun getLibrary(
        path: String,
        headers: Map<String, String>
    ): Single<LibraryListRemote> {
        return remoteService.getLibrary(path, headers)
    }

    /**
     * Argument order matters: loanId comes before path here and in the wrapped call, and swapping
     * them would build the wrong URL.
     */
    override fun postRenew(
        loanId: String,
        path: String,
        headers: Map<String, String>
    ): Single<LibraryRenewRemote> {
        return remoteService.postRenew(loanId, path, headers)
    }
}
