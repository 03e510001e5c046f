/*
 * Models the rows of a restaurant list screen: a restaurant entry, a title header and an
 * empty-state placeholder, all under one sealed parent so a single adapter can hold them. Each row
 * reports its view type as the ordinal of a CrousRestaurantItemType value, so reordering that enum
 * changes the numbers the adapter sees. The shared DIFF_UTIL callback routes both of its checks
 * into each row's areContentSame, which first checks that both rows are the same subtype. Rows can
 * be put in a Bundle through Parcelize or Java serialization.
 */
package com.melvonor.crous.presentation.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.melvonor.core.presentation.recyclerviews.adapters.models.UiItem
import kotlinx.parcelize.Parcelize
import java.io.Serializable

sealed class CrousRestaurantUiItem: UiItem, Parcelable {

    internal abstract fun <T : CrousRestaurantUiItem> areItemsTheSame(newItem: T): Boolean

    internal abstract fun <T : CrousRestaurantUiItem> areContentSame(newItem: T): Boolean

    @Parcelize
    data class CrousRestaurantUi(
        val id: String? = null,
        val name: String? = "",
        val kind: String? = null,
        val picture: String? = null,
        val contact: String? = null,
        val coordinates: CrousCoordinatesUi? = null,
        val comment: String? = null,
        val closed: Boolean? = null,
        val schedule: List<CrousScheduleUi>? = null,
        val isFav: Boolean = false
    ): CrousRestaurantUiItem(), Serializable {
        override fun getType() = CrousRestaurantItemType.ITEM.ordinal

        override fun <T : CrousRestaurantUiItem> areItemsTheSame(newItem: T): Boolean {
            // The safe cast both rejects other subtypes and lets the id comparison use newItem as
            // a CrousRestaurantUi; two rows with null ids count as the same item.
            return ((newItem as? CrousRestaurantUi) != null
                    && this.id == newItem.id)
        }

        override fun <T : CrousRestaurantUiItem> areContentSame(newItem: T): Boolean {
            // Neither id nor schedule is compared, so a change in schedule alone is reported as
            // equal content. Coordinates are compared through safe calls: null coordinates on one
            // side and coordinates with both fields null on the other both yield null == null, so
            // they count as equal.
            return (((newItem as? CrousRestaurantUi) != null)
                    && this.name == newItem.name
                    && this.kind == newItem.kind
                    && this.picture == newItem.picture
                    && this.contact == newItem.contact
                    && this.coordinates?.latitude == newItem.coordinates?.latitude
                    && this.coordinates?.longitude == newItem.coordinates?.longitude
                    && this.comment == newItem.comment
                    && this.closed == newItem.closed
                    && this.isFav == newItem.isFav)
        }

        companion object {
            private const val serialVersionUID: Long = 1
        }
    }

    @Parcelize
    data class CrousRestaurantUiTitle(
        val isFav: Boolean = false
    ): CrousRestaurantUiItem(), Serializable {
        override fun getType() = CrousRestaurantItemType.TITLE.ordinal

        override fun <T : CrousRestaurantUiItem> areItemsTheSame(newItem: T): Boolean {
            // A header has no id of its own, so identity is its content: two titles match only
            // when both have the same isFav.
            return areContentSame(newItem)
        }

        override fun <T : CrousRestaurantUiItem> areContentSame(newItem: T): Boolean {
            return (((newItem as? CrousRestaurantUiTitle) != null)
                    && this.isFav == newItem.isFav)
        }

        companion object {
            private const val serialVersionUID: Long = 1
        }
    }

    @Parcelize
    data class CrousRestaurantNoData(
        val isFav: Boolean,
        val customMessage: String? = null
    ): CrousRestaurantUiItem(), Serializable {
        override fun getType() = CrousRestaurantItemType.NO_DATA.ordinal

        override fun <T : CrousRestaurantUiItem> areItemsTheSame(newItem: T): Boolean {
            return areContentSame(newItem)
        }

        override fun <T : CrousRestaurantUiItem> areContentSame(newItem: T): Boolean {
            // customMessage is ignored, so two placeholders with the same isFav but different
            // messages count as equal.
            return (((newItem as? CrousRestaurantNoData) != null)
                    && this.isFav == newItem.isFav)
        }

        companion object {
            private const val serialVersionUID: Long = 1
        }
    }

    /**
     * Serializable rather than Parcelable, so the Parcelize code of CrousRestaurantUi carries it
     * as a serialized value.
     */
    data class CrousCoordinatesUi(
        val latitude: String? = null,
        val longitude: String? = null,
    ): Serializable {
        companion object {
            private const val serialVersionUID: Long = 1
        }
    }

    data class CrousScheduleUi(
        val morning: Boolean = false,
        val noon: Boolean = false,
        val evening: Boolean = false,
    ): Serializable {
        companion object {
            private const val serialVersionUID: Long = 1
        }
    }

    companion object {
        private const val serialVersionUID : Long = 1

        val DIFF_UTIL: DiffUtil.ItemCallback<CrousRestaurantUiItem> = object : DiffUtil.ItemCallback<CrousRestaurantUiItem>() {
            override fun areItemsTheSame(
                oldItem: CrousRestaurantUiItem,
                newItem: CrousRestaurantUiItem
            ) = oldItem.areContentSame(newItem)

            // Delegates to the old row, so the comparison rules are those of the old row's
            // subtype.
            override fun areContentsTheSame(
                oldItem: CrousRestaurantUiItem,
                newItem: CrousRestaurantUiItem
            ) = oldItem.areContentSame(newItem)
        }
    }
}
