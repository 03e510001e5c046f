/*
 * Declares the local store for saved directory entries: a live list of entries with their emails
 * and phones, saving or deleting an entry with its contact rows, and a live bookmark flag for each
 * uid.
 */
package com.melvonor.quickaccessdirectory.data.datalocale.services

import androidx.lifecycle.LiveData

import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.DirectoryModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.DirectoryWithEmailOrPhone
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.EmailModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.PhoneModel

interface DirectoryLocalService {
    fun getDirectory(): LiveData<List<DirectoryWithEmailOrPhone>>
    /**
     * In DirectoryLocalServiceImpl, save and delete run on the IO dispatcher and return before the
     * write finishes; a null list is skipped.
     */
    fun save(
        directoryModel: DirectoryModel,
        emailModel: List<EmailModel>?,
        phoneModel: List<PhoneModel>?
    )

    fun delete(
        directoryModel: DirectoryModel,
        emailModel: List<EmailModel>?,
        phoneModel: List<PhoneModel>?
    )

    fun isBookmarked(uid: String): LiveData<Boolean>
}
