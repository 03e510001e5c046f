/*
 * Exposes one value type through two Single sources: remote and cache.
 */
package com.melvonor.core.domain.usecase

import io.reactivex.Single

interface BaseUseCase<T> {
    fun getRemote(): Single<T>
    fun getCache(): Single<T>
}
