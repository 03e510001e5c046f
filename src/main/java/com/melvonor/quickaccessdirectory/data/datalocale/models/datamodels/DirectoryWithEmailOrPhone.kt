/*
 * Room query result that pairs one directory row with every email and phone row whose userId
 * equals its uid.
 */
package com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels

import androidx.room.Embedded
import androidx.room.Relation

data class DirectoryWithEmailOrPhone(

    @Embedded
    val directory: DirectoryModel,

    @Relation(
        parentColumn = "uid",
        entityColumn = "userId")
    val email: List<EmailModel>?,

    @Relation(
        parentColumn = "uid",
        entityColumn = "userId")
    val phone: List<PhoneModel>?

)
