/*
 * Converts a remote directory record into the domain Directory. Plain fields are copied one to
 * one, and each email and phone entry becomes a DirectoryEmailOrPhone label and value pair.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.quickaccessdirectory.data.dataremote.models.DirectoryEmailRemote
import com.melvonor.quickaccessdirectory.data.dataremote.models.DirectoryRemote
import com.melvonor.quickaccessdirectory.domain.models.Directory
import com.melvonor.quickaccessdirectory.domain.models.DirectoryEmailOrPhone

internal object DirectoryRemoteMapper :
    RemoteMapper<DirectoryRemote, Directory> {

    override fun mapToDomain(dataRemote: DirectoryRemote): Directory {
        // A null email or phone list stays null rather than becoming empty. Both lists go through
        // mapDirectoryEmailToDomain, so phone entries must also be DirectoryEmailRemote values.
        return Directory(
            uid = dataRemote.uid,
            id = dataRemote.id,
            picture = dataRemote.picture,
            name = dataRemote.name,
            company = dataRemote.company,
            type = dataRemote.type,
            title = dataRemote.title,
            department = dataRemote.department,
            email = dataRemote.email?.map { mapDirectoryEmailToDomain(it) },
            phone = dataRemote.phone?.map { mapDirectoryEmailToDomain(it) },
            address = dataRemote.address,
            addressId = dataRemote.addressId
        )
    }

    /**
     * Only label and value are carried over.
     */
    fun mapDirectoryEmailToDomain(directoryEmailRemote: DirectoryEmailRemote): DirectoryEmailOrPhone {
        return DirectoryEmailOrPhone(
            label = directoryEmailRemote.label,
            value = directoryEmailRemote.value,


            )
    }
}
