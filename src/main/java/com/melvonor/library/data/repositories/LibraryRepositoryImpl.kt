/*
 * Fulfils LibraryRepository by sending requests through one of two LibraryRemoteService instances,
 * always with the path and headers from config. It then passes the resulting Single, together with
 * a mapper, to BaseRepositoryResponseHandler.handleResult, which yields the domain type. Listing
 * calls use LibraryRemoteMapper and renewal uses RenewRemoteMapper.
 */
package com.melvonor.library.data.repositories

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.library.data.dataremote.mappers.LibraryRemoteMapper
import com.melvonor.library.data.dataremote.mappers.RenewRemoteMapper
import com.melvonor.library.data.dataremote.services.LibraryRemoteService
import com.melvonor.library.domain.boundaries.LibraryRepository
import com.melvonor.library.domain.models.LibraryList
import com.melvonor.library.domain.models.LibraryRenew
import io.reactivex.Single

/**
 * localService and remoteService share the same interface; RepositoryProvider builds them with
 * HTTP clients that differ only in one boolean flag.
 */
class LibraryRepositoryImpl(
    private val remoteService: LibraryRemoteService,
    private val localService: LibraryRemoteService,
    private val config: RemoteConfigObject) : LibraryRepository {

    /**
     * This is the only method that reads through localService; the other three use remoteService.
     */
    override fun getLibraryCache(): Single<LibraryList> {
        return BaseRepositoryResponseHandler
            .handleResult(
                localService.getLibrary(config.path, config.headers),
                LibraryRemoteMapper
            )
    }

    override fun getLibrary(): Single<LibraryList> {
        return BaseRepositoryResponseHandler
            .handleResult(
                remoteService.getLibrary(config.path, config.headers),
                LibraryRemoteMapper
            )
    }

    /**
     * Sends the same request and uses the same mapping as getLibrary.
     */
    override fun getNewLibrary(): Single<LibraryList> {
        return BaseRepositoryResponseHandler
            .handleResult(
                remoteService.getLibrary(config.path, config.headers),
                LibraryRemoteMapper
            )
    }

    override fun postRenew(loanId: String): Single<LibraryRenew> {
        return BaseRepositoryResponseHandler
            .handleResult(
                remoteService.postRenew(loanId, config.path, config.headers),
                RenewRemoteMapper
            )
    }
}
