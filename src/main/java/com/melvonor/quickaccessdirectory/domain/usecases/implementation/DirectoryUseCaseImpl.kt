/*
 * Implements DirectoryUseCase by passing each call unchanged to the injected DirectoryRepository,
 * so every result and error comes from the repository. No state is kept beyond that reference, and
 * no call order is required. The Single, LiveData and Flow that callers get are the repository's
 * own objects.
 */
package com.melvonor.quickaccessdirectory.domain.usecases.implementation

import androidx.lifecycle.LiveData
import com.melvonor.quickaccessdirectory.domain.boundaries.DirectoryRepository
import com.melvonor.quickaccessdirectory.domain.models.Directory
import com.melvonor.quickaccessdirectory.domain.models.DirectoryError
import com.melvonor.quickaccessdirectory.domain.models.DirectoryList
import com.melvonor.quickaccessdirectory.domain.usecases.DirectoryUseCase
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

class DirectoryUseCaseImpl(
    private val directoryRepository: DirectoryRepository
) : DirectoryUseCase {

    override fun directorySearch(query: String): Single<DirectoryList> {
        return directoryRepository.directorySearch(query)
    }

    override fun directoryGet(query: String): Single<DirectoryList> {
        return directoryRepository.directoryGet(query)
    }

    override fun getDirectory(): LiveData<List<Directory>> {
        return directoryRepository.getDirectory()
    }

    override fun saveDirectory(directory: Directory) {
        // Returns the repository call's Unit result, so any exception it throws reaches the caller
        // directly.
        return directoryRepository.saveDirectory(directory)
    }

    override fun deleteDirectory(directory: Directory) {
        return directoryRepository.deleteDirectory(directory)
    }

    override fun isBookmarked(uid: String): LiveData<Boolean> {
        return directoryRepository.isBookmarked(uid)
    }

    override fun parseError(throwable: Throwable?): Flow<DirectoryError?> {
        // The throwable is passed on as it is, including null, and null handling is left to the
        // repository.
        return directoryRepository.parseError(throwable)
    }

}
