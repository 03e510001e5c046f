/*
 * Shows a list of menu sections in a RecyclerView. Each section has an underlined title in the
 * theme's secondary color and a nested vertical list of its rows from CrousMenuRowListAdapter.
 * onBindViewHolder passes the item at each position to ViewHolder.bind, which builds the title
 * HTML and, for a non-empty section, installs a fresh nested adapter and layout manager.
 */
package com.melvonor.crous.presentation.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.extensions.htmlTextWithoutOnClick
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.crous.R
import com.melvonor.crous.databinding.CrousMenuSectionItemBinding
import com.melvonor.crous.presentation.models.CrousMenuUi.CrousSectionUi
import com.google.android.material.color.MaterialColors

class CrousMenuSectionAdapter(private val list: List<CrousSectionUi>) :
    RecyclerView.Adapter<CrousMenuSectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflateLayout(R.layout.crous_menu_section_item)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = CrousMenuSectionItemBinding.bind(itemView)
        /**
         * The accent color is read once per holder from the theme's colorSecondary attribute and
         * turned into a "#" hex string for the font tag. Integer.toHexString keeps the alpha byte,
         * so opaque 0xFF03DAC6 becomes "#ff03dac6".
         */
        private val hexColorAccent = "#" + Integer.toHexString(
            MaterialColors.getColor(
                binding.root.context,
                com.google.android.material.R.attr.colorSecondary,
                "colorSecondary"
            )
        )

        fun bind(item: CrousSectionUi?) {
            // The title is underlined inside a font tag that carries the accent color, with two
            // spaces on each side of the underline.
            binding.sectionTitle.htmlTextWithoutOnClick = "<font color=$hexColorAccent>  <u>${item?.title}</u>  </font>"
            val recyclerView = binding.recyclerView
            // An empty or null section clears the nested adapter and stops here, so a recycled
            // holder keeps only the layout manager from its previous bind.
            if (item?.items.isNullOrEmpty()) {
                recyclerView.adapter = null
                return
            }
            item?.items?.let {
                recyclerView.adapter = CrousMenuRowListAdapter(it)
            }
            // The layout manager is set after the adapter and replaced on every non-empty bind,
            // together with the nested adapter.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }
}
