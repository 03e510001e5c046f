/*
 * Carries three link strings for an entry and parcels them as three strings in a fixed order,
 * which CREATOR reads back in the same order.
 */
package com.melvonor.planning.presentation.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class equality over these three strings is what PlanningUi's DIFF_UTIL relies on when it
 * compares url.
 */
data class UrlUi(
    val syllabus: String,
    val website: String,
    val materials: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlUi> {

            override fun createFromParcel(parcel: Parcel) = UrlUi(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<UrlUi?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(syllabus)
        writeString(website)
        writeString(materials)
    }
}
