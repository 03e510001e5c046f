package com.melvonor.kevinvivor.stickyheader

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds, measures and caches the header views of a list, one per header id.
 *
 * @param parent the list the headers are drawn over
 * @param adapter makes and binds the header views
 * @param isSticky whether the top header stays pinned while its items scroll under it
 */
class HeaderStore<T : RecyclerView.ViewHolder>(
    private var parent: RecyclerView?,
    private var adapter: StickyHeaderAdapter<T>?,
    val isSticky: Boolean,
) {
    /**
     * One view per header id, shared by every item in that group.
     */
    private val headerViewsById = mutableMapOf<Long, View>()

    /** The item is a header item when it is the first one or its header id differs from the previous item's. */
    fun isHeader(holder: RecyclerView.ViewHolder): Boolean {
        val adapter = adapter ?: return false
        val position = holder.bindingAdapterPosition
        // A holder that no longer has an adapter position, for example one being removed, gets no
        // header.
        if (position == RecyclerView.NO_POSITION) return false
        // Comparing with the previous item's header id marks the first item of each group.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)
    }

    /** The header view of the item, made, bound and laid out to the list's width on first use. */
    fun getHeaderViewByItem(holder: RecyclerView.ViewHolder): View? {
        val parent = parent ?: return null
        val adapter = adapter ?: return null
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return null
        val headerId = adapter.getHeaderId(position)
        // The view is bound from whichever item of the group asks first. Later items with the same
        // id reuse it unchanged until clear.
        return headerViewsById.getOrPut(headerId) {
            val headerHolder = adapter.onCreateViewHolder(parent)
            adapter.onBindViewHolder(headerHolder, position)
            headerHolder.itemView.apply {
                // The width is fixed to the list's width; an unspecified height lets the header
                // take the height its content needs.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // A view made without a parent may have no layout params; this gives it full width
                // and wrapped height.
                layoutParams = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                measure(widthSpec, heightSpec)
                // A view must be laid out before it can draw; this one is placed at the origin.
                layout(0, 0, measuredWidth, measuredHeight)
            }
        }
    }

    /**
     * 0 when no header can be made.
     */
    fun getHeaderHeight(holder: RecyclerView.ViewHolder): Int =
        getHeaderViewByItem(holder)?.measuredHeight ?: 0

    /** Drops the cached headers, so the next draw binds them again. */
    fun clear() {
        headerViewsById.clear()
    }

    /**
     * After this, isHeader returns false and the other lookups return null or 0.
     */
    fun unbind() {
        clear()
        parent = null
        adapter = null
    }
}
