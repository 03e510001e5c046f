/*
 * Carries a remote endpoint's url, path, maxStale and headers across Android Parcels or Java
 * serialization. writeToParcel and Creator.createFromParcel must use the same order: url, path,
 * maxStale, header count, then each key followed by its value.
 */
package com.melvonor.core.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class RemoteConfigObject(
    val url: String,
    val path: String,
    val maxStale: Int,
    val headers: Map<String, String> = emptyMap()
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(path)
        dest.writeInt(maxStale)
        // The count goes first so the reader knows how many pairs follow; an empty map writes only
        // 0.
        dest.writeInt(headers.size)
        headers.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    class Creator : Parcelable.Creator<RemoteConfigObject> {

        override fun createFromParcel(parcel: Parcel): RemoteConfigObject {
            val url = parcel.readString()!!
            val path = parcel.readString()!!
            val maxStale = parcel.readInt()
            var size = parcel.readInt()
            val headers = LinkedHashMap<String?, String?>(size)
            // Reads one key and one value per pass until the count runs out, so size 2 reads four
            // strings; the LinkedHashMap keeps the written order.
            while (size > 0) {
                headers[parcel.readString()] = parcel.readString()
                size--
            }
            @Suppress("UNCHECKED_CAST")
            return RemoteConfigObject(url, path, maxStale, headers as Map<String, String>)
        }

        override fun newArray(size: Int): Array<RemoteConfigObject?> = arrayOfNulls(size)
    }

    companion object {

        const val REMOTE_CONFIG_EXTRA_KEY = "REMOTE_CONFIG_EXTRA_KEY"

        private const val serialVersionUID: Long = 6818227L

        @JvmField
        val CREATOR: Parcelable.Creator<RemoteConfigObject> = Creator()
    }
}
