/*
 * Shows a section heading in the restaurant list. A CrousRestaurantUiTitle item with isFav set
 * gets the favourites title. Any other item, including items of other types, gets the
 * other-restaurants title.
 */
package com.melvonor.crous.presentation.adapters.viewholder

import android.view.View
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.crous.R
import com.melvonor.crous.databinding.CrousItemTitleBinding
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem

class TitleViewHolder(itemView: View) :
    BaseViewHolder<CrousRestaurantUiItem>(itemView) {

    private val binding = CrousItemTitleBinding.bind(itemView)

    override fun bind(item: CrousRestaurantUiItem) {
        with(binding) {
            val isFav = (item as? CrousRestaurantUiItem.CrousRestaurantUiTitle)?.isFav ?: false
            titleText.text = if (isFav) titleText.context.getString(R.string.crous_fav)
            else titleText.context.getString(R.string.crous_other)
        }
    }
}
