/*
 * Parcelable UI model for a map location that can nest child locations of the same type, plus
 * support for list diffing. Writing goes through writeToParcel and reading through the nested
 * Creator, and both must handle fields in exactly the same order. Nested children are written
 * recursively as parcelables. Equality covers every field, including the full child list, whereas
 * the diff callback compares child lists only by size.
 */
package com.melvonor.appschomap.presentation.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.melvonor.core.extensions.empty

open class MelvonorMapUi(
    val title: String,
    val latitude: String,
    val longitude: String,
    val picture: MelvonorMapUrlContainerUi,
    val description: String,
    val map: MelvonorMapUrlContainerUi,
    val mapX: Int?,
    val mapY: Int?,
    val virtual: Boolean,
    val subLocations: List<MelvonorMapUi>
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, because reading out of order would
     * shift every later value. Each readString uses !!, so a null string in the parcel throws.
     */
    class Creator : Parcelable.Creator<MelvonorMapUi> {
        override fun createFromParcel(parcel: Parcel): MelvonorMapUi {
            return MelvonorMapUi(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                MelvonorMapUrlContainerUi.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                MelvonorMapUrlContainerUi.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                ArrayList<MelvonorMapUi>().apply {
                    // The leading int is the child count. A child that reads back as null is
                    // skipped, so the list can end up shorter than that count.
                    repeat(parcel.readInt()) {
                        parcel.readParcelable<MelvonorMapUi>(MelvonorMapUi::class.java.classLoader)
                            ?.let(::add)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MelvonorMapUi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MelvonorMapUi> = Creator()

        val DIFF_UTIL = object : DiffUtil.ItemCallback<MelvonorMapUi>() {
            // Identity here is every scalar field and both URLs, but children are compared only by
            // count, so editing a child without changing the count keeps the same identity.
            override fun areItemsTheSame(oldItem: MelvonorMapUi, newItem: MelvonorMapUi): Boolean {
                return oldItem.title == newItem.title &&
                        oldItem.latitude == newItem.latitude &&
                        oldItem.longitude == newItem.longitude &&
                        oldItem.picture.url == newItem.picture.url &&
                        oldItem.description == newItem.description &&
                        oldItem.map.url == newItem.map.url &&
                        oldItem.mapX == newItem.mapX &&
                        oldItem.mapY == newItem.mapY &&
                        oldItem.virtual == newItem.virtual &&
                        oldItem.subLocations.size == newItem.subLocations.size
            }

            // Checks a subset of the fields already required by areItemsTheSame: title,
            // description, map URL and child count.
            override fun areContentsTheSame(oldItem: MelvonorMapUi, newItem: MelvonorMapUi): Boolean {
                return oldItem.title == newItem.title &&
                        oldItem.description == newItem.description &&
                        oldItem.map.url == newItem.map.url &&
                        oldItem.subLocations.size == newItem.subLocations.size
            }
        }

        /**
         * Retorna um MelvonorMapUi com campos vazios contendo os subLocations informados
         */
        fun getGlobalItem(subLocations: List<MelvonorMapUi>): MelvonorMapUi {
            return MelvonorMapUi(
                title = String.empty,
                latitude = String.empty,
                longitude = String.empty,
                picture = MelvonorMapUrlContainerUi(String.empty),
                description = String.empty,
                map = MelvonorMapUrlContainerUi(String.empty),
                mapX = null,
                mapY = null,
                virtual = false,
                subLocations = subLocations
            )
        }
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance
     * even when all fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MelvonorMapUi

        if (title != other.title) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (picture != other.picture) return false
        if (description != other.description) return false
        if (map != other.map) return false
        if (mapX != other.mapX) return false
        if (mapY != other.mapY) return false
        if (virtual != other.virtual) return false
        if (subLocations != other.subLocations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + picture.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + map.hashCode()
        // A null coordinate contributes 0, the same as a coordinate of 0, although equals still
        // tells them apart.
        result = 31 * result + (mapX ?: 0)
        result = 31 * result + (mapY ?: 0)
        result = 31 * result + virtual.hashCode()
        result = 31 * result + subLocations.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is title, latitude, longitude, picture, description, map, then flag-prefixed mapX and
     * mapY, virtual as 1 or 0, the child count and each child. Creator must mirror this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(latitude)
            writeString(longitude)
            picture.writeToParcel(this, flags)
            writeString(description)
            map.writeToParcel(this, flags)
            if (mapX == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(mapX)
            }
            if (mapY == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(mapY)
            }
            writeInt(if (virtual) 1 else 0)
            writeInt(subLocations.size)
            subLocations.forEach { writeParcelable(it, flags) }
        }
    }
}
