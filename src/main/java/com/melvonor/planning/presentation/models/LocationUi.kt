/*
 * Holds an optional identifier and a required label, parcelled as two strings in a fixed order.
 */
package com.melvonor.planning.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class LocationUi(
    val uid: String?,
    val label: String
) : Parcelable {
    /**
     * uid may come back null, but a null label makes the !! throw while rebuilding.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationUi> {
        override fun createFromParcel(parcel: Parcel): LocationUi {
            return LocationUi(parcel)
        }

        override fun newArray(size: Int): Array<LocationUi?> {
            return arrayOfNulls(size)
        }
    }
}
