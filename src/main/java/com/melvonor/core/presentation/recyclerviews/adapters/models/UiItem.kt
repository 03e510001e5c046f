/*
 * Row model that reports its own RecyclerView view type to mixed-item adapters.
 */
package com.melvonor.core.presentation.recyclerviews.adapters.models

interface UiItem {

    fun getType(): Int
}
