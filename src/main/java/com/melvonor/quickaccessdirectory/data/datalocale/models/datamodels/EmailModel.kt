/*
 * Room entity for one labelled email address of a saved directory entry. userId links it to
 * DIRECTORY_TABLE.uid, and the index on userId serves the relation lookup and the foreign key
 * checks.
 */
package com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(tableName = "EMAIL_TABLE",
    foreignKeys = [(ForeignKey(entity = DirectoryModel::class, parentColumns = arrayOf("uid"), childColumns = arrayOf("userId")))],
    indices = [androidx.room.Index(value = ["userId"])]
)
/**
 * uid here is a numeric row key made by the database, unrelated to the directory's string uid,
 * which is held in userId.
 */
data class EmailModel(
    @PrimaryKey(autoGenerate = true)
    val uid: Long = 0,

    @ColumnInfo(name = "userId")
    val userId: String?,

    @ColumnInfo(name = "label")
    val label: String?,

    @ColumnInfo(name = "value")
    val value: String?,
)
