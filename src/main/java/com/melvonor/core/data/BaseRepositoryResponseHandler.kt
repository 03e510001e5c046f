/*
 * Maps the value a remote Single emits into a domain value with the given RemoteMapper; errors
 * pass through unchanged.
 */
package com.melvonor.core.data

import com.melvonor.core.data.dataremote.mapper.RemoteMapper

import io.reactivex.Single

object BaseRepositoryResponseHandler {

    fun <T, E> handleResult(call: Single<T>, mapper: RemoteMapper<T, E>): Single<E> {
        return call.map { response -> mapper.mapToDomain(response) }
    }
}
