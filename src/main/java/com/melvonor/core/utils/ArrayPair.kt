/*
 * Parcelable wrapper around a string-to-int map, with a parceler that writes one map entry as a
 * key string followed by an int.
 */
package com.melvonor.core.utils

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArrayPair(
    val value: Map<String, Int>

) : Parcelable {

    // Parcels a single map entry as its key followed by its value.
    private companion object : Parceler<Map.Entry<String, Int>> {
        override fun Map.Entry<String, Int>.write(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeInt(value)
        }

        /**
         * Reads in the same order as write; a null key becomes an empty string.
         */
        override fun create(parcel: Parcel): Map.Entry<String, Int> =
            mapOf((parcel.readString() ?: "") to parcel.readInt()).entries.first()
    }
}
