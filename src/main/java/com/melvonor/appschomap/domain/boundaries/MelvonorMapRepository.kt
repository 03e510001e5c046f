/*
 * Domain contract offering two Single-based reads of map lists, one from the cache and one plain
 * read.
 */
package com.melvonor.appschomap.domain.boundaries

import com.melvonor.appschomap.domain.models.MelvonorMap

import io.reactivex.Single

interface MelvonorMapRepository {

    fun getMelvonorMapCache(): Single<List<MelvonorMap>>

    fun getMelvonorMap(): Single<List<MelvonorMap>>
}
