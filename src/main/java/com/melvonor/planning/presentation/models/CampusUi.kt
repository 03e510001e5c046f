/*
 * Lets a campus travel inside a Parcel. The Parcel constructor and writeToParcel must keep the
 * same field order, and CREATOR lets the platform rebuild single instances and arrays.
 */
package com.melvonor.planning.presentation.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads id then name, matching writeToParcel.
 */
data class CampusUi(
    val id: String?,
    val name: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        // Returns 0 because the object holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampusUi> {
        override fun createFromParcel(parcel: Parcel): CampusUi {
            return CampusUi(parcel)
        }

        override fun newArray(size: Int): Array<CampusUi?> {
            return arrayOfNulls(size)
        }
    }
}
