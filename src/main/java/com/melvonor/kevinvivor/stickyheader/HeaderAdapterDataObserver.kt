package com.melvonor.kevinvivor.stickyheader

import androidx.recyclerview.widget.RecyclerView

/**
 * Clears the cached headers whenever the list's data changes, as the header of a position may
 * change with it.
 */
class HeaderAdapterDataObserver(
    private val headerStore: HeaderStore<*>,
) : RecyclerView.AdapterDataObserver() {
    /**
     * Headers are cached by header id but bound from an item position. Any change can alter which
     * item starts a group, so every change drops the whole cache.
     */
    override fun onChanged() = headerStore.clear()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = headerStore.clear()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = headerStore.clear()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = headerStore.clear()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = headerStore.clear()
}
