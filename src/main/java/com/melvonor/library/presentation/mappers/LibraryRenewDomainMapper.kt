/*
 * Turns a LibraryRenew result into its UI form: mapToUi copies the timestamp and passes the
 * response to remoteToDomain, which wraps its renewObject string in a RenewUiObject.
 */
package com.melvonor.library.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.library.domain.models.LibraryRenew
import com.melvonor.library.domain.models.RenewObject
import com.melvonor.library.presentation.models.RenewUiObject
import com.melvonor.library.presentation.models.RenewableUiObject

object LibraryRenewDomainMapper : DomainMapper<LibraryRenew, RenewableUiObject> {

    override fun mapToUi(data: LibraryRenew): RenewableUiObject {
        return RenewableUiObject(
            response = remoteToDomain(data.response),
            timestamp = data.timestamp
        )
    }

    /**
     * Called only from mapToUi and copies a single field.
     */
    private fun remoteToDomain(data: RenewObject) =
        RenewUiObject(
            renew = data.renewObject
        )

}
