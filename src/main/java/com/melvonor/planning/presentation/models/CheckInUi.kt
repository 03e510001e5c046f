/*
 * Carries two required strings and one optional string, and writes and reads them through a Parcel
 * in one fixed order.
 */
package com.melvonor.planning.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class CheckInUi(
    val from: String,
    val until: String,
    val lmsId: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null from or until makes the
     * !! throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(until)
        parcel.writeString(lmsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckInUi> {
        override fun createFromParcel(parcel: Parcel): CheckInUi {
            return CheckInUi(parcel)
        }

        override fun newArray(size: Int): Array<CheckInUi?> {
            return arrayOfNulls(size)
        }
    }
}
