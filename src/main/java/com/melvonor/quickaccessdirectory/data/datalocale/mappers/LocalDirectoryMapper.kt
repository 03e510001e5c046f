/*
 * Maps a domain Directory back to Room entities. One directory is split into a DirectoryModel row
 * plus separate email and phone rows. The userId given to the child builders must be the uid of a
 * stored DirectoryModel, because those tables hold a foreign key to that column.
 */
package com.melvonor.quickaccessdirectory.data.datalocale.mappers

import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.DirectoryModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.EmailModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.PhoneModel
import com.melvonor.quickaccessdirectory.domain.models.Directory
import com.melvonor.quickaccessdirectory.domain.models.DirectoryEmailOrPhone

object LocalDirectoryMapper {

    /**
     * Each built row keeps uid 0, which Room's autoGenerate treats as unset, so the database
     * assigns a fresh key on insert.
     */
    fun emailFromDomain(userId: String, list: List<DirectoryEmailOrPhone>): List<EmailModel> {
        return list.map { EmailModel(userId = userId, label = it.label, value = it.value) }
    }

    fun phoneFromDomain(userId: String, list: List<DirectoryEmailOrPhone>): List<PhoneModel> {
        return list.map { PhoneModel(userId = userId, label = it.label, value = it.value) }
    }

    /**
     * The email and phone lists are not part of this row; they go through emailFromDomain and
     * phoneFromDomain.
     */
    fun directoryFromDomain(directory: Directory) =
        DirectoryModel(
            uid = directory.uid,
            id = directory.id,
            picture = directory.picture,
            name = directory.name,
            company = directory.company,
            type = directory.type,
            title = directory.title,
            department = directory.department,
            address = directory.address,
            addressId = directory.addressId
        )

}
