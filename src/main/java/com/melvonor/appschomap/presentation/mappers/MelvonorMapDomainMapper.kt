/*
 * Converts domain MelvonorMap lists into MelvonorMapUi lists field by field, keeping order and
 * size. mapToUi maps each element, and mapMelvonorMapToUi recurses into sub-locations so the whole
 * nested tree is converted. It also wraps the picture and map url containers in their UI
 * counterparts.
 */
package com.melvonor.appschomap.presentation.mappers

import com.melvonor.appschomap.domain.models.MelvonorMap
import com.melvonor.appschomap.domain.models.MelvonorMapUrlContainer
import com.melvonor.appschomap.presentation.models.MelvonorMapUi
import com.melvonor.appschomap.presentation.models.MelvonorMapUrlContainerUi
import com.melvonor.core.presentation.mappers.DomainMapper

/**
 * A mapper to convert from the [MelvonorMap] class to the [MelvonorMapUi] class.
 */
object MelvonorMapDomainMapper : DomainMapper<List<MelvonorMap>, List<MelvonorMapUi>> {

    override fun mapToUi(data: List<MelvonorMap>): List<MelvonorMapUi> =
        data.map(::mapMelvonorMapToUi)

    /**
     * Recursion goes as deep as subLocations are nested, and a node with an empty list ends it.
     */
    fun mapMelvonorMapToUi(melvonorMap: MelvonorMap): MelvonorMapUi =
        MelvonorMapUi(
            title = melvonorMap.title,
            latitude = melvonorMap.latitude,
            longitude = melvonorMap.longitude,
            picture = mapMelvonorMapUrlContainerToUi(melvonorMap.picture),
            description = melvonorMap.description,
            map = mapMelvonorMapUrlContainerToUi(melvonorMap.map),
            mapX = melvonorMap.mapX,
            mapY = melvonorMap.mapY,
            virtual = melvonorMap.virtual,
            subLocations = melvonorMap.subLocations.map(::mapMelvonorMapToUi)
        )

    /**
     * Only the url is carried over.
     */
    fun mapMelvonorMapUrlContainerToUi(melvonorMapUrlContainer: MelvonorMapUrlContainer): MelvonorMapUrlContainerUi =
        MelvonorMapUrlContainerUi(
            url = melvonorMapUrlContainer.url
        )
}
