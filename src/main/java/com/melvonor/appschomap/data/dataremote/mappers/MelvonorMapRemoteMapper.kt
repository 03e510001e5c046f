/*
 * Turns parsed remote map entries into domain map objects, walking nested sub-locations
 * recursively. Missing description and URL strings become empty strings, and every other field
 * passes through unchanged.
 */
package com.melvonor.appschomap.data.dataremote.mappers

import com.melvonor.appschomap.data.dataremote.models.MelvonorMapRemote
import com.melvonor.appschomap.data.dataremote.models.MelvonorMapUrlContainerRemote
import com.melvonor.appschomap.domain.models.MelvonorMap
import com.melvonor.appschomap.domain.models.MelvonorMapUrlContainer
import com.melvonor.core.data.dataremote.mapper.RemoteMapper

object MelvonorMapRemoteMapper : RemoteMapper<List<MelvonorMapRemote>, List<MelvonorMap>> {

    /**
     * Keeps the input order, and an empty list gives an empty list.
     */
    override fun mapToDomain(dataRemote: List<MelvonorMapRemote>): List<MelvonorMap> =
        dataRemote.map {
            mapMelvonorMapToDomain(it)
        }

    fun mapMelvonorMapToDomain(dataRemote: MelvonorMapRemote): MelvonorMap =
        MelvonorMap(
            title = dataRemote.title,
            latitude = dataRemote.latitude,
            longitude = dataRemote.longitude,
            picture = mapMelvonorUrlContainerToDomain(dataRemote.picture),
            description = dataRemote.description ?: "",
            map = mapMelvonorUrlContainerToDomain(dataRemote.map),
            mapX = dataRemote.mapX,
            mapY = dataRemote.mapY,
            virtual = dataRemote.virtual,
            subLocations = dataRemote.subLocations.map {
                // Recurses once per nesting level, so the sub-location tree keeps its shape, and
                // an entry with no sub-locations ends the recursion.
                mapMelvonorMapToDomain(
                    it
                )
            }
        )

    /**
     * A null url becomes an empty string, so domain containers never hold null.
     */
    fun mapMelvonorUrlContainerToDomain(melvonorMapUrlContainerRemote: MelvonorMapUrlContainerRemote): MelvonorMapUrlContainer {
        return MelvonorMapUrlContainer(
            url = melvonorMapUrlContainerRemote.url ?: ""
        )
    }
}
