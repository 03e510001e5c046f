/*
 * Copies a domain directory error's code and minimal length into the presentation error model
 * unchanged, with no translation or validation.
 */
package com.melvonor.quickaccessdirectory.presentation.mappers

import com.melvonor.quickaccessdirectory.domain.models.DirectoryError
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryErrorUi

object DirectoryErrorDomainMapper{

    fun mapToUi(directoryError: DirectoryError): DirectoryErrorUi{
        return DirectoryErrorUi(
            code = directoryError.code,
            minimalLength = directoryError.minimalLength
        )
    }
}
