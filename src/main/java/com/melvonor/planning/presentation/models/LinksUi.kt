/*
 * Holds three lists of link models and flattens them into a Parcel, writing each list as a count
 * followed by its elements so the reading side can rebuild them in the same order.
 */
package com.melvonor.planning.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class LinksUi(
    val videconferences: List<VideconferenceUi>,
    val miscs: List<MiscUi>,
    val lms: List<MiscUi>
) : Parcelable {
    /**
     * Each readInt gives a list size, and that many elements are read next; the order must match
     * writeToParcel, so sizes 2, 0 and 1 read as two entries, then none, then one.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { VideconferenceUi.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { MiscUi.createFromParcel(parcel) },
        List(parcel.readInt()) { MiscUi.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(videconferences.size)
        videconferences.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(miscs.size)
        miscs.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(lms.size)
        lms.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinksUi> {
        override fun createFromParcel(parcel: Parcel): LinksUi {
            return LinksUi(parcel)
        }

        override fun newArray(size: Int): Array<LinksUi?> {
            return arrayOfNulls(size)
        }
    }
}
