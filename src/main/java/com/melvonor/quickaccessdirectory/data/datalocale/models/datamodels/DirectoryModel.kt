/*
 * Room entity for one directory entry kept in DIRECTORY_TABLE. It holds the scalar fields of a
 * domain Directory, while that entry's email and phone entries live in their own tables keyed to
 * uid.
 */
package com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "DIRECTORY_TABLE",
    indices = [Index(value = ["uid", "id"], unique = true)]
)
/**
 * Only uid is non-null and serves as the key; id and every other column may be null.
 */
data class DirectoryModel(
    @PrimaryKey
    @ColumnInfo(name = "uid")
    val uid: String = "",

    @ColumnInfo(name = "id")
    val id: String?,

    @ColumnInfo(name = "picture")
    val picture: String?,

    @ColumnInfo(name = "name")
    val name: String?,

    @ColumnInfo(name = "company")
    val company: String?,

    @ColumnInfo(name = "type")
    val type: String?,

    @ColumnInfo(name = "title")
    val title: String?,

    @ColumnInfo(name = "department")
    val department: String?,

    @ColumnInfo(name = "address")
    val address: String?,

    @ColumnInfo(name = "addressId")
    val addressId: String?

)
