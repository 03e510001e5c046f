package com.melvonor.crous.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.crous.domain.models.CrousMenu
import com.melvonor.crous.domain.models.CrousMenuList
import com.melvonor.crous.domain.models.CrousPeriod
import com.melvonor.crous.domain.models.CrousSection
import com.melvonor.crous.presentation.models.CrousMenuListUi
import com.melvonor.crous.presentation.models.CrousMenuUi

/**
 * Maps menus to UI models level by level; a null list stays null, a null menu stays null, and
 * null periods and sections are dropped (the UI models hold none).
 */
object CrousMenuDomainMapper : DomainMapper<CrousMenuList, CrousMenuListUi> {
    override fun mapToUi(data: CrousMenuList): CrousMenuListUi {
        // Null menus are kept in place, so list positions match the domain list.
        val crousMenuList = data.response?.map { it?.let { crousMenuToUi(it) } }
        return CrousMenuListUi(
            list = crousMenuList,
            timestamp = data.timestamp
        )
    }

    private fun crousMenuToUi(remote: CrousMenu) =
        CrousMenuUi(
            date = remote.date,
            periods = remote.periods?.mapNotNull { it?.let { crousPeriodsToUi(it) } }
        )


    private fun crousPeriodsToUi(remote: CrousPeriod) =
        CrousMenuUi.CrousPeriodUi(
            period = remote.period,
            section = remote.section?.mapNotNull { it?.let { crousSectionToUi(it) } }
        )

    /**
     * Items are passed through as is, without conversion.
     */
    private fun crousSectionToUi(remote: CrousSection) =
        CrousMenuUi.CrousSectionUi(
            title = remote.title,
            items = remote.items
        )

}
