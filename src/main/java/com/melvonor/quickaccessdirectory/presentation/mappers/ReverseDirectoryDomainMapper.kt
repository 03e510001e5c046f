/*
 * Converts a presentation directory entry back into the domain Directory, mirroring
 * DirectoryDomainMapper field for field so the two mappers carry the same values in both
 * directions.
 */
package com.melvonor.quickaccessdirectory.presentation.mappers

import com.melvonor.quickaccessdirectory.domain.models.Directory
import com.melvonor.quickaccessdirectory.domain.models.DirectoryEmailOrPhone
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi
import com.melvonor.quickaccessdirectory.presentation.models.EmailOrPhoneUi

object ReverseDirectoryDomainMapper{

    fun mapToDomain(directoryUi: DirectoryUi): Directory {
        // Null email or phone lists stay null instead of becoming empty, matching the forward
        // mapper; each entry is rebuilt through mapEmailOrPhoneToDomain.
        return Directory(
            uid = directoryUi.uid,
            id = directoryUi.id,
            picture = directoryUi.picture,
            name = directoryUi.name,
            company = directoryUi.company,
            type = directoryUi.type,
            title = directoryUi.title,
            department = directoryUi.department,
            email = directoryUi.email?.map {
                mapEmailOrPhoneToDomain(it)
            },
            phone = directoryUi.phone?.map {
                mapEmailOrPhoneToDomain(it)
            },
            address = directoryUi.address,
            addressId = directoryUi.addressId
        )
    }

    /**
     * Private, so it is only reached through mapToDomain for the nested email and phone lists.
     */
    private fun mapEmailOrPhoneToDomain(emailOrPhoneUi: EmailOrPhoneUi): DirectoryEmailOrPhone {
        return DirectoryEmailOrPhone(
            label = emailOrPhoneUi.label,
            value =  emailOrPhoneUi.value
        )
    }

}
