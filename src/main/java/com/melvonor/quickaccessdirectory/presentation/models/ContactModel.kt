/*
 * Holds one contact card's campus, optional img value and map position, plus labelled lists of
 * locations, emails, phones, timetables, links and custom entries, and implements Parcelable by
 * hand. writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same order:
 * campus, an img presence flag and value, latLng, then each list as a count followed by its items.
 * Field and CustomField write and read their own fixed sequences, which the outer code calls once
 * per item.
 */
package com.melvonor.quickaccessdirectory.presentation.models

import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.extensions.empty
import com.google.android.gms.maps.model.LatLng

data class ContactModel(
    val campus: String?,
    var img: Int?,
    var latLng: LatLng?,
    val locations: List<Field> = emptyList(),
    val emails: List<Field> = emptyList(),
    val phones: List<Field> = emptyList(),
    val timetables: List<Field> = emptyList(),
    val url: List<Field> = emptyList(),
    val custom: List<CustomField> = emptyList(),
): Parcelable {

    /**
     * Changing the order or adding a field here needs the same change in createFromParcel, or
     * every later read is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campus)
        // Presence flag followed by the value, as read back in createFromParcel
        val img = img
        if (img == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(img)
        }
        parcel.writeParcelable(latLng, flags)
        // Each list is prefixed by its size so the reader knows how many items to consume; for
        // example, two emails write 2, then value and label for each.
        parcel.writeInt(locations.size)
        locations.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(emails.size)
        emails.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(phones.size)
        phones.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(timetables.size)
        timetables.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(url.size)
        url.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(custom.size)
        custom.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactModel> {
        override fun createFromParcel(parcel: Parcel): ContactModel {
            // Positional arguments follow the write order. List(n) runs its initializer n times in
            // order, so each count is read before exactly that many items. A 0 flag restores img
            // as null.
            return ContactModel(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readParcelable(ContactModel::class.java.classLoader),
                locations = List(parcel.readInt()) { Field.createFromParcel(parcel) },
                emails = List(parcel.readInt()) { Field.createFromParcel(parcel) },
                phones = List(parcel.readInt()) { Field.createFromParcel(parcel) },
                timetables = List(parcel.readInt()) { Field.createFromParcel(parcel) },
                url = List(parcel.readInt()) { Field.createFromParcel(parcel) },
                custom = List(parcel.readInt()) { CustomField.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<ContactModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Label defaults to an empty string. Both properties are non-null, so the !! reads in
     * createFromParcel hold for parcels produced by writeToParcel.
     */
    class Field(val value: String, val label: String = String.empty) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
            parcel.writeString(label)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Field> {
            override fun createFromParcel(parcel: Parcel): Field {
                return Field(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Field?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CustomField(val value: String, val icon: Int, val label: String = String.empty) :
        Parcelable {

        /**
         * The order is value, icon, label, and createFromParcel reads the same three in that
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
            parcel.writeInt(icon)
            parcel.writeString(label)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CustomField> {
            override fun createFromParcel(parcel: Parcel): CustomField {
                return CustomField(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CustomField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
