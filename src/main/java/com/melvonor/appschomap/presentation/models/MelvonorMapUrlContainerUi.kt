/*
 * Parcelable wrapper around a single URL string. As a data class it compares by url, which
 * MelvonorMapUi.equals relies on for picture and map.
 */
package com.melvonor.appschomap.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class MelvonorMapUrlContainerUi(
    val url: String
) : Parcelable {
    class Creator : Parcelable.Creator<MelvonorMapUrlContainerUi> {
        /**
         * Reads back the one string that writeToParcel writes, and a null there throws through !!.
         */
        override fun createFromParcel(parcel: Parcel): MelvonorMapUrlContainerUi =
            MelvonorMapUrlContainerUi(
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<MelvonorMapUrlContainerUi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MelvonorMapUrlContainerUi> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
        }
    }
}
