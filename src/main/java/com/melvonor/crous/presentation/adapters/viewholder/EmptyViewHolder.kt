/*
 * Shows the empty-state message in the restaurant list. A CrousRestaurantNoData item with isFav
 * set gets the no-favourites string. Any other item, including items of other types, gets the
 * no-restaurants string.
 */
package com.melvonor.crous.presentation.adapters.viewholder

import android.view.View
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.crous.R
import com.melvonor.crous.databinding.CrousItemEmptyBinding
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem

class EmptyViewHolder(itemView: View) :
    BaseViewHolder<CrousRestaurantUiItem>(itemView) {

    private val binding = CrousItemEmptyBinding.bind(itemView)

    override fun bind(item: CrousRestaurantUiItem) {
        with(binding) {
            val isFav = (item as? CrousRestaurantUiItem.CrousRestaurantNoData)?.isFav ?: false
            emptyText.text = if (isFav) emptyText.context.getString(R.string.crous_no_fav)
            else emptyText.context.getString(R.string.crous_no_restaurants)
        }
    }
}
