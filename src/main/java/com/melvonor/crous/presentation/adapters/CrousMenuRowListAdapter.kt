/*
 * Displays a fixed list of strings, one per row, each shown in lowercase.
 */
package com.melvonor.crous.presentation.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.crous.R
import com.melvonor.crous.databinding.CrousMenuRowListItemBinding
import java.util.Locale

/**
 * The list is taken at construction and never replaced, so new content needs a new adapter.
 */
class CrousMenuRowListAdapter(private val list: List<String>) : RecyclerView.Adapter<CrousMenuRowListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflateLayout(R.layout.crous_menu_row_list_item))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int =
        list.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = CrousMenuRowListItemBinding.bind(itemView)

        fun bind(item: String?) {
            // Lowercasing uses Locale.ROOT so the output does not vary with the device locale;
            // "Frites" becomes "frites", and a null item leaves the title empty.
            binding.title.text = item?.lowercase(Locale.ROOT)
        }
    }
}
