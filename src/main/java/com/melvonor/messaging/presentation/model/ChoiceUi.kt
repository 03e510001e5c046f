/*
 * Holds a message choice (numeric id plus text) and lets it be passed through an Android Parcel.
 */
package com.melvonor.messaging.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class ChoiceUi(val choiceId: Int, val text: String) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes (int, then string). A null string fails the !!
     * check and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(choiceId)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChoiceUi> {
        override fun createFromParcel(parcel: Parcel): ChoiceUi {
            return ChoiceUi(parcel)
        }

        override fun newArray(size: Int): Array<ChoiceUi?> {
            return arrayOfNulls(size)
        }
    }
}
