/*
 * Parcelable holder for a quick-access entry's title, phone, email and location strings.
 */
package com.melvonor.quickaccessdirectory.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class QuickAccessUi(
	val title: String,
	val phone: String,
	val email: String,
	val location: String
) : Parcelable {
	/**
	 * Reads the four strings in the same order writeToParcel writes them. Every field is non-null,
	 * so each !! holds for parcels that writeToParcel produced.
	 */
	constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(title)
		parcel.writeString(phone)
		parcel.writeString(email)
		parcel.writeString(location)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<QuickAccessUi> {
		override fun createFromParcel(parcel: Parcel): QuickAccessUi {
			return QuickAccessUi(parcel)
		}

		override fun newArray(size: Int): Array<QuickAccessUi?> {
			return arrayOfNulls(size)
		}
	}
}
