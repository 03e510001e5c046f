/*
 * Room access to saved directory entries and their email and phone rows. Reads come either as
 * LiveData, which Room refreshes when the tables change, or as one-shot suspend calls; every write
 * is a suspend call. Email and phone rows carry a foreign key to the directory uid, so a directory
 * row must be inserted before its children. Its children must also be deleted before the directory
 * itself.
 */
package com.melvonor.quickaccessdirectory.data.datalocale.models.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.DirectoryModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.DirectoryWithEmailOrPhone
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.EmailModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.PhoneModel

@Dao
interface DirectoryDao {

    @Transaction
    @Query("SELECT * FROM DIRECTORY_TABLE")
    fun getDirectoryWithEmailOrPhone(): LiveData<List<DirectoryWithEmailOrPhone>>

    /**
     * A uid with no row gives null.
     */
    @Transaction
    @Query("SELECT * FROM DIRECTORY_TABLE WHERE uid = :uid")
    suspend fun getDirectoryWithId(uid: String): DirectoryWithEmailOrPhone?

    @Transaction
    @Query("SELECT EXISTS(SELECT * FROM DIRECTORY_TABLE WHERE uid = :uid)")
    fun isBookmarked(uid: String): LiveData<Boolean>

    /**
     * IGNORE leaves a row whose uid is already stored as it is, and gives -1 for it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun saveDirectory(directories: List<DirectoryModel>): List<Long>

    @Delete
    suspend fun deleteDirectory(directory: DirectoryModel)

    /**
     * ABORT cancels the insert and throws on a constraint failure, such as a userId that has no
     * row in DIRECTORY_TABLE.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun saveEmail(emails: List<EmailModel>)

    /**
     * Rows are matched by their generated uid, so pass rows read from the database; models built
     * with uid 0 match nothing.
     */
    @Delete
    suspend fun deleteEmail(emails: List<EmailModel>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun savePhone(phones: List<PhoneModel>)

    @Delete
    suspend fun deletePhone(phones: List<PhoneModel>)
}
