/*
 * Turns Room query results, each a directory row joined with its email and phone rows, into domain
 * Directory objects. mapToDomain copies the row's scalar columns one to one and hands the two
 * child lists to mapEmail and mapPhone, which keep only each row's label and value.
 */
package com.melvonor.quickaccessdirectory.data.datalocale.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.DirectoryWithEmailOrPhone
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.EmailModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.PhoneModel
import com.melvonor.quickaccessdirectory.domain.models.Directory
import com.melvonor.quickaccessdirectory.domain.models.DirectoryEmailOrPhone

object DirectoryLocaleMapper : RemoteMapper<List<DirectoryWithEmailOrPhone>, List<Directory>> {
    /**
     * The output keeps the input's order and size, so an empty list of rows gives an empty list of
     * directories.
     */
    override fun mapToDomain(dataRemote: List<DirectoryWithEmailOrPhone>): List<Directory> =
        dataRemote.map {
            Directory(
                uid = it.directory.uid,
                id = it.directory.id,
                picture = it.directory.picture,
                name = it.directory.name,
                company = it.directory.company,
                type = it.directory.type,
                title = it.directory.title,
                department = it.directory.department,
                email = mapEmail(it.email),
                phone = mapPhone(it.phone),
                address = it.directory.address,
                addressId = it.directory.addressId
            )
        }

    /**
     * A null list stays null rather than becoming empty. The child row's own uid and userId are
     * dropped, so a mapped entry no longer records which row it came from.
     */
    private fun mapEmail(model: List<EmailModel>?): List<DirectoryEmailOrPhone>? = model?.map { DirectoryEmailOrPhone(it.label, it.value) }
    private fun mapPhone(model: List<PhoneModel>?): List<DirectoryEmailOrPhone>? = model?.map { DirectoryEmailOrPhone(it.label, it.value) }
}
