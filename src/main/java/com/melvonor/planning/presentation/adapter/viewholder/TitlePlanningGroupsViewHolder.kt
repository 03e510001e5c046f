/*
 * Builds the dialog's title header, which holds a search field. setTitle and
 * setOnQueryTextListener return the holder so calls can be chained. The listener is only stored,
 * and bind is what attaches it, so it must be set before bind.
 */
package com.melvonor.planning.presentation.adapter.viewholder

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.SearchView
import com.melvonor.planning.databinding.PlanningGroupsTitleBinding

class TitlePlanningGroupsViewHolder(private val activity: Activity) {
    /**
     * Inflated at construction from the activity's inflater, with no parent.
     */
    val binding = PlanningGroupsTitleBinding.inflate(activity.layoutInflater)
    private var onQueryTextListener: SearchView.OnQueryTextListener? = null

    fun bind(): View {
        binding.searchView.setOnQueryTextListener(onQueryTextListener)
        return binding.root
    }

    fun setTitle(title: Int): TitlePlanningGroupsViewHolder {
        // title is a string resource id, resolved through the activity.
        binding.categoriesProfileTitle.text = activity.getString(title)
        return this
    }

    fun setOnQueryTextListener(onQueryTextListener: SearchView.OnQueryTextListener): TitlePlanningGroupsViewHolder {
        this.onQueryTextListener = onQueryTextListener
        return this
    }
}
