/*
 * Lists the meal periods of one menu day, with each row showing the period's text and a nested
 * CrousMenuSectionAdapter for its sections. The list is fixed at construction, so different
 * content needs a new adapter.
 */
package com.melvonor.crous.presentation.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.crous.R
import com.melvonor.crous.databinding.CrousMenuPeriodItemBinding
import com.melvonor.crous.presentation.models.CrousMenuUi

class CrousMenuPeriodAdapter(private val list: List<CrousMenuUi.CrousPeriodUi>) : RecyclerView.Adapter<CrousMenuPeriodAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflateLayout(R.layout.crous_menu_period_item))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * The row count is the size of the list given at construction and never changes.
     */
    override fun getItemCount(): Int =
        list.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = CrousMenuPeriodItemBinding.bind(itemView)

        fun bind(item: CrousMenuUi.CrousPeriodUi?) {
            binding.periodMenu.text = item?.period.toString()

            val recyclerMenu = binding.recyclerPeriod
            // With no sections the adapter is cleared, as in the menu adapter.
            item?.section?.let {
                recyclerMenu.adapter = CrousMenuSectionAdapter(it)
            } ?: run {
                recyclerMenu.adapter = null
            }
            // As in CrousMenuAdapter, each bind installs a fresh adapter and layout manager on the
            // nested list, so nothing from the row's previous item stays attached.
            recyclerMenu.layoutManager = LinearLayoutManager(recyclerMenu.context)
        }
    }
}
