/*
 * Abstract Room database whose one member supplies the messaging DAO.
 */
package com.melvonor.messaging.data.datalocal

import androidx.room.RoomDatabase
import com.melvonor.messaging.data.datalocal.model.dao.MessagingDao

abstract class MessagingDatabase : RoomDatabase() {

    abstract fun messagingDao(): MessagingDao
}
