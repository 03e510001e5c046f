/*
 * Converts a domain list of ids and names into its UI form; the domain timestamp is never carried
 * over.
 */
package com.melvonor.crous.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.crous.domain.models.CrousId
import com.melvonor.crous.domain.models.CrousIdList
import com.melvonor.crous.presentation.models.CrousIdListUi
import com.melvonor.crous.presentation.models.CrousIdUi

object CrousDomainMapper : DomainMapper<CrousIdList, CrousIdListUi> {
    /**
     * A null response stays null, and a null entry stays null at its index, so positions match the
     * source.
     */
    override fun mapToUi(data: CrousIdList): CrousIdListUi =
        CrousIdListUi(
            response = data.response?.map { it?.let { crousIdToUi(it) } },
            timestamp = null
        )

    private fun crousIdToUi(data: CrousId) =
        CrousIdUi(
            id = data.id,
            name = data.name
        )

}
