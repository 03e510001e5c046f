/*
 * One entry of the other-services list, made of an integer title, an integer icon and a
 * destination string. It is Parcelable and Serializable so it can be stored in a Bundle, and it
 * carries a DiffUtil callback for list adapters.
 */
package com.melvonor.otherservices.presentation.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class OtherServicesUi(
    val title: Int,
    val icon: Int,
    val destination: String
) : Parcelable, Serializable {
    companion object {
        private const val serialVersionUID: Long = 1

        val DIFF_UTIL = object : DiffUtil.ItemCallback<OtherServicesUi>() {
            override fun areItemsTheSame(
                oldItem: OtherServicesUi,
                newItem: OtherServicesUi
            ): Boolean {
                // Identity uses data-class equality over all three fields, so changing any field
                // counts as a different item.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: OtherServicesUi,
                newItem: OtherServicesUi
            ): Boolean {
                // Destination is not compared here.
                return oldItem.title == newItem.title &&
                    oldItem.icon == newItem.icon
            }
        }
    }
}
