/*
 * Draws header views over a RecyclerView's rows, using a HeaderStore to pick header rows and
 * supply their views and heights. onDrawOver walks the visible children from bottom to top, so a
 * header drawn lower can push the one above it upward when sticky mode is on. No space is reserved
 * for headers, and an observer built on the same store can be attached to the adapter.
 */
package com.melvonor.kevinvivor.stickyheader

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StickyHeadersItemDecoration(
    private var headerStore: HeaderStore<*>,
    private var dataAdapter: RecyclerView.Adapter<*>?
) : RecyclerView.ItemDecoration() {
    private val adapterDataObserver = HeaderAdapterDataObserver(headerStore)

    /**
     * Throws once unbind has set dataAdapter to null, so register and unregister must run before
     * unbind.
     */
    private val adapter: RecyclerView.Adapter<*>
        get() = dataAdapter!!

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawHeaders(canvas, parent)
    }

    /**
     * Zero offsets mean headers are painted over the rows rather than taking space beside them.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
    }

    private fun drawHeaders(canvas: Canvas, parent: RecyclerView) {
        var maxStickyY: Float? = null

        // Bottom-to-top order lets maxStickyY carry the top of the header drawn just below into
        // the next, higher one.
        for (i in parent.childCount - 1 downTo 0) {
            val itemView = parent.getChildAt(i) ?: continue

            val params = itemView.layoutParams as RecyclerView.LayoutParams

            if (params.isItemRemoved || params.isViewInvalid) {
                continue
            }
            val holder = parent.getChildViewHolder(itemView) ?: continue

            val translationY = itemView.translationY

            // In sticky mode the topmost visible child gets a header even if its row is not a
            // header row, so one is always shown at the top.
            if (!(i == 0 && headerStore.isSticky)) {
                if (!headerStore.isHeader(holder)) {
                    continue
                }
            }

            val headerView = headerStore.getHeaderViewByItem(holder) ?: continue

            if (headerView.visibility != View.VISIBLE) {
                continue
            }

            val headerHeight = headerStore.getHeaderHeight(holder)

            val headerY = getHeaderY(itemView, parent.layoutManager) + translationY
            val stickyY: Float
            if (maxStickyY == null || !headerStore.isSticky) {
                stickyY = headerY
            } else {
                stickyY =
                    if (maxStickyY < (headerHeight + headerY).toFloat()) {
                        maxStickyY - headerHeight
                    } else {
                        headerY
                    }
            }

            canvas.save()
            canvas.translate(0f, stickyY)

            headerView.translationX = 0f
            headerView.translationY = stickyY

            headerView.draw(canvas)

            // Restore draw area
            canvas.restore()
            maxStickyY = stickyY
        }
    }

    private fun getHeaderY(item: View, lm: RecyclerView.LayoutManager?): Float {
        val headerY = lm?.getDecoratedTop(item) ?: 0

        // Clamping negative tops to 0 pins a sticky header at the top edge while its row scrolls
        // above it.
        return if (headerStore.isSticky && headerY < 0) {
            0f
        } else {
            headerY.toFloat()
        }
    }

    fun registerAdapterDataObserver() {
        adapter.registerAdapterDataObserver(adapterDataObserver)
    }

    fun unregisterAdapterDataObserver() {
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    fun unbind() {
        headerStore.unbind()
        dataAdapter = null
    }
}
