package com.melvonor.kevinvivor.stickyheader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the header views drawn above the items of a list; items with the same header id share one
 * header.
 */
interface StickyHeaderAdapter<VH : RecyclerView.ViewHolder> {
    /**
     * HeaderStore calls this once per header id until its cache is cleared. parent is the list.
     */
    fun onCreateViewHolder(parent: ViewGroup): VH

    /** Binds the header of the item at [position]. */
    fun onBindViewHolder(holder: VH, position: Int)

    /** The header id of the item at [position]. */
    fun getHeaderId(position: Int): Long
}
