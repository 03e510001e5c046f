/*
 * Search-result variant of the map location model that adds a mutable query string to the
 * inherited location fields. Its diff callback reuses the base identity check and adds the query
 * to the content check. The inherited equals and hashCode ignore query.
 */
package com.melvonor.appschomap.presentation.models

import androidx.recyclerview.widget.DiffUtil

class MelvonorMapSearchUi(
    var query: String? = null,
    title: String,
    latitude: String,
    longitude: String,
    picture: MelvonorMapUrlContainerUi,
    description: String,
    map: MelvonorMapUrlContainerUi,
    mapX: Int?,
    mapY: Int?,
    virtual: Boolean,
    subLocations: List<MelvonorMapSearchUi>,
) : MelvonorMapUi(
    title = title,
    latitude = latitude,
    longitude = longitude,
    picture = picture,
    description = description,
    map = map,
    mapX = mapX,
    mapY = mapY,
    virtual = virtual,
    subLocations = subLocations
) {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<MelvonorMapSearchUi>() {
            override fun areItemsTheSame(
                oldItem: MelvonorMapSearchUi,
                newItem: MelvonorMapSearchUi
            ): Boolean = MelvonorMapUi.DIFF_UTIL.areItemsTheSame(oldItem, newItem)

            // Query is compared first, so two results with identical locations still count as
            // changed content when the search text differs.
            override fun areContentsTheSame(
                oldItem: MelvonorMapSearchUi,
                newItem: MelvonorMapSearchUi
            ): Boolean = oldItem.query == newItem.query &&
                    MelvonorMapUi.DIFF_UTIL.areContentsTheSame(oldItem, newItem)
        }
    }
}
