/*
 * Converts domain directory models into their presentation counterparts by copying each field one
 * to one. The wrapper and list entry points pass every element to mapDirectoryToUi. That method
 * passes every email and phone entry to mapEmailOrPhoneToUi, so a change to how one contact entry
 * maps applies to all paths.
 */
package com.melvonor.quickaccessdirectory.presentation.mappers

import com.melvonor.quickaccessdirectory.domain.models.Directory
import com.melvonor.quickaccessdirectory.domain.models.DirectoryEmailOrPhone
import com.melvonor.quickaccessdirectory.domain.models.DirectoryList
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryListUi
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi
import com.melvonor.quickaccessdirectory.presentation.models.EmailOrPhoneUi

object DirectoryDomainMapper{

    /**
     * Keeps the wrapper's timestamp and maps its response element by element in the same order; an
     * empty response yields an empty directoryList.
     */
    fun mapToUi(directoryList: DirectoryList): DirectoryListUi {
        return DirectoryListUi(
            timestamp = directoryList.timestamp,
            directoryList = directoryList.response.map {
                mapDirectoryToUi(it)
            })
    }

    fun mapToUi(list: List<Directory>): List<DirectoryUi> {
        return list.map {
            mapDirectoryToUi(it)
        }
    }

    fun mapDirectoryToUi(directory: Directory): DirectoryUi {
        // Email and phone are nullable: a null list stays null rather than becoming empty, and an
        // empty list maps to an empty list, so consumers can still tell the two apart.
        return DirectoryUi(
            uid = directory.uid,
            id = directory.id,
            picture = directory.picture,
            name = directory.name,
            company = directory.company,
            type = directory.type,
            title = directory.title,
            department = directory.department,
            email = directory.email?.map {
                mapEmailOrPhoneToUi(it)
            },
            phone = directory.phone?.map {
                mapEmailOrPhoneToUi(it)
            },
            address = directory.address,
            addressId = directory.addressId
        )
    }

    fun mapEmailOrPhoneToUi(directoryEmail: DirectoryEmailOrPhone): EmailOrPhoneUi {
        return EmailOrPhoneUi(
            label = directoryEmail.label,
            value = directoryEmail.value
        )
    }

    fun mapListEmailOrPhoneToUi(list: List<DirectoryEmailOrPhone>): List<EmailOrPhoneUi> {
        return list.map {
            mapEmailOrPhoneToUi(it)
        }
    }

}
