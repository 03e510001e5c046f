/*
 * Holds a videoconference's label and URL as a Parcelable, so it can be passed through a Bundle or
 * Intent and rebuilt on the other side.
 */
package com.melvonor.planning.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class VideconferenceUi(
    val label: String,
    val url: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(label)
            writeString(url)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideconferenceUi> = object : Parcelable.Creator<VideconferenceUi> {

            // Reads the strings in the same order writeToParcel wrote them, first label and then
            // url; a null read throws at the non-null assertion.
            override fun createFromParcel(source: Parcel) = VideconferenceUi(source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<VideconferenceUi?> = arrayOfNulls(size)
        }
    }
}
