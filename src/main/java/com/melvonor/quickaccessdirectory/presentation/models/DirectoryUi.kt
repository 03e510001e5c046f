/*
 * Carries one directory entry for the UI and lets it pass between Android components as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. Each nullable list is stored as a presence flag and, when present, a count followed by its
 * entries.
 */
package com.melvonor.quickaccessdirectory.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class DirectoryUi(
	val uid: String,
	val id: String?,
	val picture: String?,
	val name: String?,
	val company: String?,
	val type: String?,
	val title: String?,
	val department: String?,
	val email: List<EmailOrPhoneUi>?,
	val phone: List<EmailOrPhoneUi>?,
	val address: String?,
	val addressId: String?
) : Parcelable {
	/**
	 * Mirrors writeToParcel. For each list it reads a flag, where 0 means null; otherwise it reads
	 * a count and creates that many EmailOrPhoneUi entries from the same parcel. uid is never null
	 * when written, so the !! holds for parcels built by writeToParcel.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { EmailOrPhoneUi.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { EmailOrPhoneUi.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(uid)
		parcel.writeString(id)
		parcel.writeString(picture)
		parcel.writeString(name)
		parcel.writeString(company)
		parcel.writeString(type)
		parcel.writeString(title)
		parcel.writeString(department)

		// Example: two emails write 1, then 2, then both entries, while a null list writes only 0,
		// which the constructor turns back into null.
		if (email != null) {
			parcel.writeInt(1)
			parcel.writeInt(email.size)
			email.forEach {
				it.writeToParcel(parcel, flags)
			}
		} else {
			parcel.writeInt(0)
		}

		if (phone != null) {
			parcel.writeInt(1)
			parcel.writeInt(phone.size)
			phone.forEach {
				it.writeToParcel(parcel, flags)
			}
		} else {
			parcel.writeInt(0)
		}

		parcel.writeString(address)
		parcel.writeString(addressId)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Named CREATOR so that Android's Parcelable machinery can find it when rebuilding instances.
	 */
	companion object CREATOR : Parcelable.Creator<DirectoryUi> {
		override fun createFromParcel(parcel: Parcel): DirectoryUi {
			return DirectoryUi(parcel)
		}

		override fun newArray(size: Int): Array<DirectoryUi?> {
			return arrayOfNulls(size)
		}
	}

}
