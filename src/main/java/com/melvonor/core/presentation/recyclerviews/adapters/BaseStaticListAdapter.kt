package com.melvonor.core.presentation.recyclerviews.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.models.UiItem
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder

/**
 * Adapter made specially for static lists (with items that never change their positions).
 */
abstract class BaseStaticListAdapter<T> private constructor(
    diffUtil: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BaseViewHolder<T>>(diffUtil) {

    /**
     * Binds the item at this position; the list content is owned by ListAdapter and replaced
     * through submitList.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }

    abstract class SimpleItemStaticAdapter<T>(
        diffUtil: DiffUtil.ItemCallback<T>
    ) : BaseStaticListAdapter<T>(diffUtil)


    abstract class MixedItemsStaticAdapter<T: UiItem>(
        diffUtil: DiffUtil.ItemCallback<T>
    ): BaseStaticListAdapter<T>(diffUtil) {

        /**
         * Each item reports its own view type, so onCreateViewHolder must handle every type value
         * the items can carry.
         */
        override fun getItemViewType(position: Int): Int {
            return getItem(position).getType()
        }
    }

    /**
     * This adapter is used when the list will have two types of items. The first item will be the header and the rest of items will be the contents of the list
     */
    abstract class DoubleItemStaticAdapter<T>(
        diffUtil: DiffUtil.ItemCallback<T>
    ): BaseStaticListAdapter<T>(diffUtil) {

        companion object {
            const val HEADER = 0
            const val CONTENT = 1
        }

        /**
         * Only position 0 is a header; on an empty list no header is shown, and the first item of
         * any list is always rendered as header.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0)  HEADER else CONTENT
        }
    }
}
