/*
 * Declares the Room database that holds directory, email and phone tables, with one DAO as its
 * access point.
 */
package com.melvonor.quickaccessdirectory.data.datalocale

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.melvonor.quickaccessdirectory.data.datalocale.converters.DirectoryConverter
import com.melvonor.quickaccessdirectory.data.datalocale.models.dao.DirectoryDao
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.DirectoryModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.EmailModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.PhoneModel

/**
 * Room checks the stored schema when the database opens, so changing these entities requires
 * raising the version and supplying a migration.
 */
@Database(
    entities = [
        DirectoryModel::class,
        EmailModel::class,
        PhoneModel::class
    ],
    views = [],
    version = 2
)
/**
 * Lets Room store List<EmailModel> and List<PhoneModel> values as JSON text.
 */
@TypeConverters(
    DirectoryConverter::class
)
internal abstract class DirectoryDatabase : RoomDatabase() {
    abstract fun directoryDao(): DirectoryDao
}
