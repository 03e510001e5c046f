/*
 * Wraps a single url string and parcels it as one string entry.
 */
package com.melvonor.planning.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class MiscUi(
    val url: String
) : Parcelable {
    /**
     * The !! needs a non-null string at the parcel's current position, and LinksUi reads its miscs
     * and lms lists through this.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiscUi> {
        override fun createFromParcel(parcel: Parcel): MiscUi {
            return MiscUi(parcel)
        }

        override fun newArray(size: Int): Array<MiscUi?> {
            return arrayOfNulls(size)
        }
    }
}
