/*
 * Wraps an already inflated empty-result row in its binding and hands back its root layout for
 * display.
 */
package com.melvonor.planning.presentation.adapter.viewholder

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.melvonor.planning.databinding.PlanningGroupsNoResultBinding

internal class NoResultViewHolder(itemView: View) {
    val binding = PlanningGroupsNoResultBinding.bind(itemView)
    fun bind(): LinearLayoutCompat {
        return binding.root
    }
}
