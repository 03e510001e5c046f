/*
 * Renders a list of MelvonorMapUi rows, diffed through MelvonorMapUi.DIFF_UTIL, and hands a tapped
 * row's item to the callback given to the constructor. Each row shows the title, a sub-location
 * count when there are any, and a plain-text description that is hidden when blank.
 */
package com.melvonor.appschomap.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.melvonor.appschomap.R
import com.melvonor.appschomap.databinding.AppschomapItemLayoutBinding
import com.melvonor.appschomap.presentation.models.MelvonorMapUi
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder

/**
 * An adapter to display the list of available [MelvonorMapUi].
 * @property onClick Interface to notify when an item is clicked.
 */
class MelvonorMapAdapter(private val onClick: (MelvonorMapUi) -> Unit) :
    BaseStaticListAdapter.SimpleItemStaticAdapter<MelvonorMapUi>(MelvonorMapUi.DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflateLayout(R.layout.appschomap_item_layout))

    inner class ViewHolder(itemView: View) : BaseViewHolder<MelvonorMapUi>(itemView) {
        private val binding = AppschomapItemLayoutBinding.bind(itemView)

        override fun bind(item: MelvonorMapUi) {
            binding.apply {
                // With three sub-locations, "Hall" becomes "Hall (3)"; an empty list leaves the
                // bare title.
                title.text =
                    if (item.subLocations.isEmpty()) item.title else "${item.title} (${item.subLocations.size})"
                description.run {
                    // A blank description only hides the view; otherwise the HTML is converted to
                    // plain text, so markup and styling are dropped.
                    isVisible = item.description
                        .isNotBlank()
                        .also {
                            if (it) {
                                text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                            }
                        }
                }
                // The listener is set again on every bind so that the callback receives the item
                // currently bound to this recycled holder.
                container.setOnClickListener {
                    onClick(item)
                }
            }
        }
    }
}
