/*
 * Declares the directory contract: remote lookups come back as RxJava Singles, error parsing as a
 * Flow, and stored entries as LiveData.
 */
package com.melvonor.quickaccessdirectory.domain.boundaries

import androidx.lifecycle.LiveData
import com.melvonor.quickaccessdirectory.domain.models.Directory
import com.melvonor.quickaccessdirectory.domain.models.DirectoryError
import com.melvonor.quickaccessdirectory.domain.models.DirectoryList
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface DirectoryRepository {

    fun directoryGet (query: String): Single<DirectoryList>

    fun directorySearch(query: String): Single<DirectoryList>

    /**
     * Accepts a null throwable and may emit null, so callers must handle a missing error.
     */
    fun parseError(throwable: Throwable?): Flow<DirectoryError?>

    fun isBookmarked (uid: String): LiveData<Boolean>

    fun saveDirectory (directory: Directory)

    fun deleteDirectory (directory: Directory)

    fun getDirectory () : LiveData<List<Directory>>
}
