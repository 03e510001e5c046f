/*
 * Builds a title header from an inflated layout binding. Callers chain setTitle, which resolves a
 * string resource id through the activity, and setOnQueryTextListener, then call bind, which
 * attaches the stored text watcher to the edit text and returns the root view.
 */
package com.melvonor.knowledgebase.presentation.adapter.viewholder

import android.app.Activity
import android.text.TextWatcher
import android.view.View
import com.melvonor.knowledgebase.databinding.KnowledgebaseProfileTitleBinding

class TitleGroupsViewHolder(private val activity: Activity) {

    private var onQueryTextListener: TextWatcher? = null

    val binding: KnowledgebaseProfileTitleBinding = KnowledgebaseProfileTitleBinding
        .inflate(activity.layoutInflater)

    fun bind(): View {
        // The watcher is read only here, so set it before calling bind.
        binding.categoriesProfileEdittext.addTextChangedListener(onQueryTextListener)
        return binding.root
    }

    fun setTitle(title: Int): TitleGroupsViewHolder {
        binding.categoriesProfileTitle.text = activity.getString(title)
        return this
    }

    fun setOnQueryTextListener(onQueryTextListener: TextWatcher): TitleGroupsViewHolder {
        this.onQueryTextListener = onQueryTextListener
        return this
    }
}
