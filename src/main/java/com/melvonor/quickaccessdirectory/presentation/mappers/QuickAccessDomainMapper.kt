/*
 * Maps quick-access entries from the domain layer to the presentation layer through the shared
 * DomainMapper contract, copying title, phone, email and location field for field.
 */
package com.melvonor.quickaccessdirectory.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.quickaccessdirectory.domain.models.QuickAccess
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessUi

object QuickAccessDomainMapper : DomainMapper<List<QuickAccess>, List<QuickAccessUi>> {

    /**
     * Preserves input order and size; an empty list gives an empty list.
     */
    override fun mapToUi(data: List<QuickAccess>): List<QuickAccessUi> {
        return data.map {
            mapQuickAccessToUi(it)
        }
    }

    fun mapQuickAccessToUi(quickAccess: QuickAccess): QuickAccessUi {
        return QuickAccessUi(
            title = quickAccess.title,
            phone = quickAccess.phone,
            email = quickAccess.email,
            location = quickAccess.location,
        )
    }
}
