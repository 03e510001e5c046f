/*
 * Enumerates the message tab filters and makes them parcelable by writing each constant's name.
 */
package com.melvonor.messaging.presentation.model

import android.os.Parcel
import android.os.Parcelable

enum class MessagingTabType : Parcelable {
    ALL,
    UNREAD;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<MessagingTabType> {
        /**
         * Maps an index to a constant: 0 gives ALL, 1 gives UNREAD, any other value gives null
         * instead of throwing.
         */
        fun valueFromOrdinal(ordinal: Int): MessagingTabType? = entries.getOrNull(ordinal)

        override fun createFromParcel(source: Parcel): MessagingTabType {
            // Restores the constant from the name written above; a name that matches no constant
            // makes valueOf throw.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<MessagingTabType?> {
            return arrayOfNulls(size)
        }
    }
}
