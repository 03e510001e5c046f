/*
 * UI model of one library item, with a DiffUtil callback so a list adapter can work out updates:
 * items are matched by id, and a matched item counts as changed when any compared field differs.
 */
package com.melvonor.library.presentation.models

import androidx.recyclerview.widget.DiffUtil

data class LibraryUi(
    val id: String,
    val title: String,
    val subtitle: String?,
    val author: String?,
    val returnBy: String?,
    val holdUntil: String?,
    val available: Boolean?,
    val library: String?,
    val renewable: Boolean?,
    val renewUrl: RenewUi?
) {
    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<LibraryUi> =
            object : DiffUtil.ItemCallback<LibraryUi>() {
                override fun areItemsTheSame(
                    oldItem: LibraryUi,
                    newItem: LibraryUi
                ) = oldItem.id == newItem.id


                // Neither id nor renewUrl is compared here, so a change in renew details alone is
                // not seen as a content change and the row is not rebound.
                override fun areContentsTheSame(
                    oldItem: LibraryUi, newItem: LibraryUi
                ) = oldItem.title == newItem.title
                        && oldItem.subtitle == newItem.subtitle
                        && oldItem.author == newItem.author
                        && oldItem.returnBy == newItem.returnBy
                        && oldItem.holdUntil == newItem.holdUntil
                        && oldItem.available == newItem.available
                        && oldItem.library == newItem.library
                        && oldItem.renewable == newItem.renewable
            }
    }
}
