/*
 * Row holder whose bind can also take the search query, which is empty by default.
 */
package com.melvonor.core.presentation.recyclerviews.adapters.viewholders

import android.view.View

abstract class SearchViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {

    abstract fun bind(item: T, query: String = "")
}
