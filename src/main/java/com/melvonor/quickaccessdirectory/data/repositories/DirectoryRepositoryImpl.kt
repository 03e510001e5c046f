/*
 * Serves directory data to the domain layer from two sources. Remote get and search use the shared
 * config path and headers, and their Singles are handed with a mapper to
 * BaseRepositoryResponseHandler. Local bookmark storage is read as LiveData and written through
 * mappers that split a Directory into its main record plus optional email and phone records.
 * parseError turns a failed call's throwable into a one-value Flow of DirectoryError.
 */
package com.melvonor.quickaccessdirectory.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.quickaccessdirectory.data.datalocale.mappers.DirectoryLocaleMapper
import com.melvonor.quickaccessdirectory.data.datalocale.mappers.LocalDirectoryMapper
import com.melvonor.quickaccessdirectory.data.dataremote.mappers.DirectoryGetRemoteMapper
import com.melvonor.quickaccessdirectory.data.dataremote.mappers.DirectorySearchRemoteMapper
import com.melvonor.quickaccessdirectory.data.dataremote.models.DirectoryErrorRemote
import com.melvonor.quickaccessdirectory.data.datalocale.services.DirectoryLocalService
import com.melvonor.quickaccessdirectory.data.dataremote.services.DirectoryRemoteService
import com.melvonor.quickaccessdirectory.domain.boundaries.DirectoryRepository
import com.melvonor.quickaccessdirectory.domain.models.Directory
import com.melvonor.quickaccessdirectory.domain.models.DirectoryError
import com.melvonor.quickaccessdirectory.domain.models.DirectoryList

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import io.reactivex.Single

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class DirectoryRepositoryImpl(
    private val remoteService: DirectoryRemoteService,
    private val localService: DirectoryLocalService,
    private val config: RemoteConfigObject
) : DirectoryRepository {

    /**
     * The query is inserted into the URL as a path segment, after config.path.
     */
    override fun directoryGet(query: String): Single<DirectoryList> {
        return BaseRepositoryResponseHandler.handleResult(remoteService.directoryGet(config.path, config.headers, query), DirectoryGetRemoteMapper)
    }

    override fun directorySearch(query: String): Single<DirectoryList> {
        return BaseRepositoryResponseHandler.handleResult(remoteService.directorySearch(config.path, config.headers, query), DirectorySearchRemoteMapper)
    }

    /**
     * The domain mapper runs again on each list the local LiveData emits.
     */
    override fun getDirectory(): LiveData<List<Directory>> {
        return localService.getDirectory().map { DirectoryLocaleMapper.mapToDomain(it) }
    }

    /**
     * Email and phone records are keyed by directory.uid. They are null when the directory has
     * none, and localService receives that null.
     */
    override fun saveDirectory(directory: Directory) {
        val directoryModel = LocalDirectoryMapper.directoryFromDomain(directory)
        val emails = directory.email?.let { LocalDirectoryMapper.emailFromDomain(directory.uid, it) }
        val phones = directory.phone?.let { LocalDirectoryMapper.phoneFromDomain(directory.uid, it) }
        localService.save(directoryModel, emails, phones)
    }

    /**
     * Builds the same three parts as saveDirectory, so delete gets the same record set that save
     * wrote for this directory.
     */
    override fun deleteDirectory(directory: Directory) {
        val directoryModel = LocalDirectoryMapper.directoryFromDomain(directory)
        val emails = directory.email?.let { LocalDirectoryMapper.emailFromDomain(directory.uid, it) }
        val phones = directory.phone?.let { LocalDirectoryMapper.phoneFromDomain(directory.uid, it) }
        localService.delete(directoryModel, emails, phones)
    }

    override fun isBookmarked(uid: String): LiveData<Boolean> {
        return localService.isBookmarked(uid)
    }

    // Emits null without a throwable, and a generic error when no HTTP response is available
    override fun parseError(throwable: Throwable?): Flow<DirectoryError?> = flow {
        // Each collection emits exactly one value. A non-HTTP throwable, or an HttpException with
        // no response, falls to the generic DirectoryError().
        throwable?.let {
            (throwable as? HttpException)?.response()?.let { resp ->
                val directoryError: DirectoryError? = resp.errorBody()?.string()?.let { errorBody ->
                    try {
                        // A fresh Moshi adapter is built on every call that has an error body.
                        // KotlinJsonAdapterFactory is added last so it only handles types with no
                        // other adapter.
                        val adapter = Moshi.Builder()
                            .addLast(KotlinJsonAdapterFactory())
                            .build()
                            .adapter(DirectoryErrorRemote::class.java)
                        // For example, a 400 response whose body metadata has minimalLength 3
                        // yields DirectoryError(code = 400, minimalLength = 3). A JSON null body
                        // gives null here and uses the fallback below.
                        adapter.fromJson(errorBody)?.let { remoteDirectoryError ->
                            DirectoryError(
                                code = resp.code(),
                                minimalLength = remoteDirectoryError.metadata?.minimalLength
                            )
                        }
                    } catch (e: IOException) {
                        // Only IOException, which includes malformed JSON, is caught here; the
                        // status code is still reported through the fallback below.
                        null
                    }
                }
                // The fallback still carries the HTTP status when the body is missing or
                // unparseable.
                emit(directoryError ?: DirectoryError(code = resp.code(), minimalLength = null))

            } ?: emit(DirectoryError())
        } ?: emit(null)
    }
}
