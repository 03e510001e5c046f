/*
 * Room data-access contract for per-name HTTP call counters, with each row keyed by name and by
 * whether the call was served from cache. The recorder reads a row first, then inserts it or
 * updates it.
 */
package com.melvonor.core.eventrecorder.datalocal.models.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.melvonor.core.eventrecorder.datalocal.models.HttpCallCache
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface HttpCallDao {

    @Insert
    fun saveHttpCall(httpCallCache: HttpCallCache)

    @Update
    fun updateHttpCall(httpCallCache: HttpCallCache)

    @Query("select * from http_call_cache where name = :name and is_cache = :isCache")
    fun getHttpCall(name: String, isCache: Boolean): Maybe<HttpCallCache>

    /**
     * SQLite total() sums count over the matching rows and yields 0 rather than null when no row
     * matches.
     */
    @Query("select total(count) from http_call_cache where name = :name and is_cache = :isCache")
    fun getHttpCallCount(name: String, isCache: Boolean): Maybe<Int>

    @Query("select * from http_call_cache")
    fun getAllHttpCalls(): Single<List<HttpCallCache>>
}
