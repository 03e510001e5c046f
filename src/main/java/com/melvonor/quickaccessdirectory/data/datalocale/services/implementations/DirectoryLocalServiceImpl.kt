package com.melvonor.quickaccessdirectory.data.datalocale.services.implementations

import androidx.lifecycle.LiveData

import com.melvonor.quickaccessdirectory.data.datalocale.models.dao.DirectoryDao
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.DirectoryModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.DirectoryWithEmailOrPhone
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.EmailModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.PhoneModel
import com.melvonor.quickaccessdirectory.data.datalocale.services.DirectoryLocalService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DirectoryLocalServiceImpl constructor(private val dao: DirectoryDao) : DirectoryLocalService {

    override fun getDirectory(): LiveData<List<DirectoryWithEmailOrPhone>> = dao.getDirectoryWithEmailOrPhone()

    override fun save(
        directoryModel: DirectoryModel,
        emailModel: List<EmailModel>?,
        phoneModel: List<PhoneModel>?
    ) {
        // Runs off the main thread and returns at once, so the caller can't wait for the write or
        // see its errors.
        CoroutineScope(Dispatchers.IO).launch {
            // The directory row is written first, so emails and phones are stored after their
            // entry; an entry already stored (a second tap) keeps its rows and adds none.
            if (dao.saveDirectory(listOf(directoryModel)).first() == -1L) return@launch

            // A null list saves no emails. An empty list reaches the dao unchanged.
            if (emailModel != null) {
                dao.saveEmail(emailModel)
            }
            if (phoneModel != null) {
                dao.savePhone(phoneModel)
            }

        }
    }

    override fun delete(
        directoryModel: DirectoryModel,
        emailModel: List<EmailModel>?,
        phoneModel: List<PhoneModel>?
    ) {
        // Like save, this returns before the rows are removed.
        CoroutineScope(Dispatchers.IO).launch {
            // Rows are reloaded by uid, so the lists passed in are never used and the stored
            // emails and phones are what gets deleted; a uid no longer stored deletes nothing.
            val it = dao.getDirectoryWithId(directoryModel.uid) ?: return@launch
            it.email?.let { it1 -> dao.deleteEmail(it1) }
            it.phone?.let { it1 -> dao.deletePhone(it1) }
            dao.deleteDirectory(it.directory)
        }

    }

    override fun isBookmarked(uid: String): LiveData<Boolean> = dao.isBookmarked(uid)

}
