/*
 * Carries a title, an optional list of knowledgebase items and a position between Android
 * components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them: title, a presence flag, the item count, each item, then the position.
 * A change on one side needs the same change on the other.
 */
package com.melvonor.knowledgebase.presentation.viewmodels

import android.os.Parcel
import android.os.Parcelable

import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem

data class KnowledgebaseDetailModel(
    val title: String,
    val data: List<KnowledgebaseUiItem>?,
    val position: Int
) : Parcelable{
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<KnowledgebaseUiItem?>(size).apply {
                repeat(size) {
                    add(parcel.readParcelable<KnowledgebaseUiItem>(KnowledgebaseDetailModel::class.java.classLoader))
                }
            } as List<KnowledgebaseUiItem>
        },
        parcel.readInt()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(data.size)
                data.forEach { writeParcelable(it, flags) }
            }
            writeInt(position)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KnowledgebaseDetailModel> {
        override fun createFromParcel(parcel: Parcel) =
            KnowledgebaseDetailModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<KnowledgebaseDetailModel?>(size)
    }
}
