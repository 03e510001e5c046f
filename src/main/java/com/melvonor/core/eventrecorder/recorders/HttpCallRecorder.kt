/*
 * Counts HTTP calls per name, separately for network and cache responses, by reading the stored
 * counter row and then inserting it or incrementing it. The read methods pass straight through to
 * the DAO.
 */
package com.melvonor.core.eventrecorder.recorders

import com.melvonor.core.eventrecorder.datalocal.models.HttpCallCache
import com.melvonor.core.eventrecorder.datalocal.models.dao.HttpCallDao
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class HttpCallRecorder(private val httpCallDao: HttpCallDao) {

    fun recordRemoteHttpCall(name: String): Completable {
        return recordHttpCall(name, isCache = false)
    }

    fun recordCacheHttpCall(name: String): Completable {
        return recordHttpCall(name, isCache = true)
    }

    /**
     * Read-then-write upsert: an empty lookup fires doOnComplete and inserts count 1, while a
     * found row goes to map and is rewritten with count + 1, so 3 becomes 4. Passing the existing
     * id makes Room's update target that same row, and nothing runs until the Completable is
     * subscribed.
     */
    private fun recordHttpCall(name: String, isCache: Boolean): Completable {
        return httpCallDao.getHttpCall(name, isCache)
            .doOnComplete { httpCallDao.saveHttpCall(HttpCallCache(name, isCache, 1)) }
            .map { httpCall ->
                httpCallDao.updateHttpCall(
                    HttpCallCache(name, isCache, httpCall.count + 1, httpCall.id)
                )
            }
            .ignoreElement()
    }

    fun getRemoteHttpCall(name: String) = getHttpCall(name, false)

    fun getCacheHttpCall(name: String) = getHttpCall(name, true)

    private fun getHttpCall(name: String, isCache: Boolean): Maybe<HttpCallCache> {
        return httpCallDao.getHttpCall(name, isCache)
    }

    fun getAllHttpCalls(): Single<List<HttpCallCache>> = httpCallDao.getAllHttpCalls()
}
