/*
 * List adapter base that keeps the current search query for subclasses to use when binding rows.
 */
package com.melvonor.core.presentation.recyclerviews.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.SearchViewHolder

abstract class SearchItemStaticListAdapter<T>(
    diffUtil: DiffUtil.ItemCallback<T>
) : ListAdapter<T, SearchViewHolder<T>>(diffUtil) {
    protected var queryStr = ""

    /**
     * Only stores the text; it does not rebind any rows.
     */
    fun setQueryString(query: String) {
        queryStr = query
    }
}
