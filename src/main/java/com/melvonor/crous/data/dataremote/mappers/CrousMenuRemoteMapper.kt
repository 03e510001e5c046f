/*
 * Converts a remote menu response into domain menus by walking three nested levels, menu then
 * period then section, with a private extension function for each level. The timestamp is copied
 * unchanged.
 */
package com.melvonor.crous.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.crous.data.dataremote.models.CrousMenuRemote
import com.melvonor.crous.data.dataremote.models.CrousMenuResponse
import com.melvonor.crous.data.dataremote.models.CrousPeriodRemote
import com.melvonor.crous.data.dataremote.models.CrousSectionRemote
import com.melvonor.crous.domain.models.CrousMenu
import com.melvonor.crous.domain.models.CrousMenuList
import com.melvonor.crous.domain.models.CrousPeriod
import com.melvonor.crous.domain.models.CrousSection

/**
 *
 * Crous menu remote to domain mapper
 *
 */
internal object CrousMenuRemoteMapper : RemoteMapper<CrousMenuResponse, CrousMenuList> {
    /**
     * map data remote to domain functions returns the domain object
     */
    override fun mapToDomain(dataRemote: CrousMenuResponse): CrousMenuList {
        // Unlike mapNotNull, map keeps null entries, so [m, null] becomes [menu, null] and keeps
        // its length; a null response gives a null list.
        val menuList = dataRemote.response?.map {
            it?.crousMenuToDomain()
        }
        return CrousMenuList(
            response = menuList,
            timestamp = dataRemote.timestamp
        )
    }

    /**
     * remote to domain
     */
    private fun CrousMenuRemote.crousMenuToDomain() = CrousMenu(
        date = this.date,
        periods = periods?.map {
            // Null periods are kept as null entries at their positions, the same way null menus
            // are.
            it?.crousPeriodsToDomain()
        }
    )
    /**
     * remote to domain
     */
    private fun CrousPeriodRemote.crousPeriodsToDomain() = CrousPeriod(
        period = this.period,
        section = section?.map {
            // Null sections stay null here too; section items are passed through without
            // conversion.
            it?.crousSectionToDomain()
        }
    )
    /**
     * remote to domain
     */
    private fun CrousSectionRemote.crousSectionToDomain() = CrousSection(
        title = this.title,
        items = items
    )

}
