/*
 * Builds one selectable row of the groups dialog for PlanningGroupsAdapter, using a radio layout
 * when maxSelection is 1 and a checkbox layout otherwise. The position fixed at construction is
 * what clickAt receives when the row is tapped. bind copies the entry's name and checked state
 * onto the compound button and decides whether the row may be touched.
 */
package com.melvonor.planning.presentation.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.melvonor.planning.databinding.PlanningGroupsEntryCheckBinding
import com.melvonor.planning.databinding.PlanningGroupsEntryRadioBinding
import com.melvonor.planning.presentation.adapter.PlanningGroupsAdapter
import com.melvonor.planning.presentation.models.PlanningGroupsItemUi

internal class PlanningGroupsDialogViewHolder(
    private val adapter: PlanningGroupsAdapter,
    private val position: Int,
    convertView: View?,
    parent: ViewGroup?,
    private val maxSelection: Int = Int.MAX_VALUE
) {
    /**
     * Reuses the recycled convertView when present, otherwise inflates a fresh row without
     * attaching it to parent; a radio row when one group at most may be chosen.
     */
    var binding: ViewBinding = if (maxSelection == 1) {
        convertView?.let { PlanningGroupsEntryRadioBinding.bind(it) }
            ?: PlanningGroupsEntryRadioBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
    } else {
        convertView?.let { PlanningGroupsEntryCheckBinding.bind(it) }
            ?: PlanningGroupsEntryCheckBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
    }

    fun bind(entry: PlanningGroupsItemUi, lessThan: Boolean): View {
        // A row stays usable when lessThan is true, when it is already checked so it can be
        // cleared, or in single-choice mode. With maxSelection 3 and lessThan false, an unchecked
        // row is disabled while a checked one stays enabled.
        val shouldEnable = lessThan || entry.checked || maxSelection == 1
        binding.root.apply {
            isEnabled = shouldEnable
            setOnClickListener { adapter.clickAt(position) }
        }
        // Both layouts expose entryCompound; any other binding type yields null and skips the
        // updates below.
        when (val rowBinding = binding) {
            is PlanningGroupsEntryRadioBinding -> rowBinding.entryCompound
            is PlanningGroupsEntryCheckBinding -> rowBinding.entryCompound
            else -> null
        }?.apply {
            text = entry.name
            isEnabled = shouldEnable
            // Assigns isChecked only when it differs from entry.checked.
            if (isChecked != entry.checked) {
                isChecked = entry.checked
            }
        }
        return binding.root
    }

}
