/*
 * Wraps an optional image url as a hand-written Parcelable. writeToParcel writes the url as a
 * single string and the Parcel constructor reads it back from the same position, so both must
 * change together if fields are added.
 */
package com.melvonor.knowledgebase.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class KnowledgebaseImageUi(
    val url: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<KnowledgebaseImageUi> {
        override fun createFromParcel(parcel: Parcel): KnowledgebaseImageUi {
            return KnowledgebaseImageUi(parcel)
        }

        override fun newArray(size: Int): Array<KnowledgebaseImageUi?> {
            return arrayOfNulls(size)
        }
    }
}
