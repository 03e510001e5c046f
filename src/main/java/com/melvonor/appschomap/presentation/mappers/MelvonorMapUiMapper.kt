/*
 * Copies a MelvonorMapUi into a MelvonorMapSearchUi. It stamps the same optional query onto the
 * item and, recursively, onto every sub-location, so the whole tree shares it.
 */
package com.melvonor.appschomap.presentation.mappers

import com.melvonor.appschomap.presentation.models.MelvonorMapSearchUi
import com.melvonor.appschomap.presentation.models.MelvonorMapUi

object MelvonorMapUiMapper {

    /**
     * Omitting query leaves it null on every node of the copied tree.
     */
    fun mapToSearchUi(melvonorMap: MelvonorMapUi, query: String? = null): MelvonorMapSearchUi =
        MelvonorMapSearchUi(
            query = query,
            title = melvonorMap.title,
            latitude = melvonorMap.latitude,
            longitude = melvonorMap.longitude,
            picture = melvonorMap.picture,
            description = melvonorMap.description,
            map = melvonorMap.map,
            mapX = melvonorMap.mapX,
            mapY = melvonorMap.mapY,
            virtual = melvonorMap.virtual,
            subLocations = melvonorMap.subLocations.map { mapToSearchUi(it, query) }
        )
}
