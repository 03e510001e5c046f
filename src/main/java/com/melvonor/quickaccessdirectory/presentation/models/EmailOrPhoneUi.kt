/*
 * Holds one labelled email address or phone number and parcels its label and value in that order.
 * It also picks a display label from string resources, with different fallbacks for phones and
 * emails.
 */
package com.melvonor.quickaccessdirectory.presentation.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.quickaccessdirectory.R

data class EmailOrPhoneUi(
    val label: String?,
    val value: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

	/**
	 * A "main" label returns the directory_label_main resource when that string is not blank, or
	 * the generic phones heading when it is blank. Any other label is returned unchanged, and a
	 * null label falls back to the phones heading. For example, "work" returns "work".
	 */
	fun getPhoneLabel(context: Context): String {
		return if (label == "main" && context.getString(R.string.directory_label_main).isNotNullOrBlank()) {
			context.getString(R.string.directory_label_main)
		} else if (label == "main" && context.getString(R.string.directory_label_main).isBlank()) {
			context.getString(R.string.directory_detail_phones)
		} else {
			label ?: context.getString(R.string.directory_detail_phones)
		}
	}

	/**
	 * Follows the same rules as getPhoneLabel, but uses the emails heading for the blank "main"
	 * case and the null case.
	 */
	fun getEmailLabel(context: Context): String {
		return if (label == "main" && context.getString(R.string.directory_label_main).isNotNullOrBlank()) {
			context.getString(R.string.directory_label_main)
		} else if (label == "main" && context.getString(R.string.directory_label_main).isBlank()) {
			context.getString(R.string.directory_detail_emails)
		} else {
			label ?: context.getString(R.string.directory_detail_emails)
		}
	}

    companion object CREATOR : Parcelable.Creator<EmailOrPhoneUi> {
        override fun createFromParcel(parcel: Parcel): EmailOrPhoneUi {
            return EmailOrPhoneUi(parcel)
        }

        override fun newArray(size: Int): Array<EmailOrPhoneUi?> {
            return arrayOfNulls(size)
        }
    }
}
