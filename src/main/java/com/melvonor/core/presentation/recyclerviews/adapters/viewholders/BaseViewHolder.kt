/*
 * Row holder that the static list adapters fill by calling bind with the item at its position.
 */
package com.melvonor.core.presentation.recyclerviews.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T)
}
