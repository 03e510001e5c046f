/*
 * Holds one named entry with a hash and an optional slug, and writes and reads it through an
 * Android Parcel.
 */
package com.melvonor.renlevex.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class RenlevexModel(
    val name: String,
    val hash: String,
    val slug: String? = ""
) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them. Name and hash must be
     * non-null in the parcel, or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(hash)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RenlevexModel> {
        override fun createFromParcel(parcel: Parcel): RenlevexModel {
            return RenlevexModel(parcel)
        }

        override fun newArray(size: Int): Array<RenlevexModel?> {
            return arrayOfNulls(size)
        }
    }
}
