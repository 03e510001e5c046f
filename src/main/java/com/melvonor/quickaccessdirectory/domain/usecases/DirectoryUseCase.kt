/*
 * Contract for directory operations: lookups come back as RxJava Singles, saved entries are
 * observed through LiveData, and errors are mapped into a Flow.
 */
package com.melvonor.quickaccessdirectory.domain.usecases

import androidx.lifecycle.LiveData
import com.melvonor.quickaccessdirectory.domain.models.Directory
import com.melvonor.quickaccessdirectory.domain.models.DirectoryError
import com.melvonor.quickaccessdirectory.domain.models.DirectoryList
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface DirectoryUseCase {
    /**
     * Both lookups give one DirectoryList or fail through the Single's error channel.
     */
    fun directorySearch(query: String): Single<DirectoryList>
    fun directoryGet(query: String): Single<DirectoryList>
    fun getDirectory(): LiveData<List<Directory>>
    fun saveDirectory(directory: Directory)
    fun deleteDirectory(directory: Directory)
    /**
     * LiveData lets callers observe the bookmarked state for this uid instead of reading it once.
     */
    fun isBookmarked(uid: String): LiveData<Boolean>
    /**
     * Accepts a null throwable, and the Flow's elements may be null too.
     */
    fun parseError(throwable: Throwable?): Flow<DirectoryError?>
}
