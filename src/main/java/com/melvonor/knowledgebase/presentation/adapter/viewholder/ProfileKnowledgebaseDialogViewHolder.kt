/*
 * Creates or reuses the row view for one entry of a profile category picker, in a getView-style
 * adapter that passes convertView and parent. A radio layout is used when maxSelection is 1, and a
 * checkbox layout otherwise. bind applies the enabled state, visibility, title and checked state.
 * A tap reports the position fixed at construction to adapter.clickAt.
 */
package com.melvonor.knowledgebase.presentation.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.melvonor.core.presentation.extensions.hide
import com.melvonor.core.presentation.extensions.show
import com.melvonor.knowledgebase.databinding.CategoriesProfileEntryCheckBinding
import com.melvonor.knowledgebase.databinding.CategoriesProfileEntryRadioBinding
import com.melvonor.knowledgebase.presentation.adapter.ProfileKnowledgebaseAdapter
import com.melvonor.knowledgebase.presentation.models.ProfileKnowledgebaseUi

class ProfileKnowledgebaseDialogViewHolder(
    private val adapter: ProfileKnowledgebaseAdapter,
    private val position: Int,
    convertView: View?,
    parent: ViewGroup?,
    val maxSelection: Int = Int.MAX_VALUE
) {
    var binding: ViewBinding

    init {
        // Binding a recycled view of the other layout throws NullPointerException because required
        // child views are missing; that is caught here and a fresh view is inflated instead.
        binding = if (maxSelection == 1) {
            convertView?.let { view ->
                try {
                    CategoriesProfileEntryRadioBinding.bind(view)
                } catch (_: NullPointerException) {
                    null
                }
            } ?: CategoriesProfileEntryRadioBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        } else {
            convertView?.let { view ->
                try {
                    CategoriesProfileEntryCheckBinding.bind(view)
                } catch (_: NullPointerException) {
                    null
                }
            } ?: CategoriesProfileEntryCheckBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        }
    }

    fun bind(entry: ProfileKnowledgebaseUi, show: Boolean, lessThan: Boolean): View {
        // A row stays enabled when the limit is not yet reached, when it is already checked (so it
        // can be unchecked), or in single-choice mode. For example, with maxSelection 3 and three
        // rows checked, only those three remain enabled.
        val isNotDisabled = lessThan || entry.checked || maxSelection == 1
        with(binding.root) {
            isEnabled = isNotDisabled
            setOnClickListener { adapter.clickAt(position) }
            if (show) {
                show()
                layoutParams?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                // Hidden rows also get zero width and height so they take no space, and visible
                // rows go back to full width and wrapped height; if layoutParams is null, the
                // sizes are left untouched.
                hide()
                layoutParams?.apply {
                    width = 0
                    height = 0
                }
            }
        }
        with(binding) {
            when (this) {
                is CategoriesProfileEntryRadioBinding -> this.entryCompound
                is CategoriesProfileEntryCheckBinding -> this.entryCompound
                else -> null
            }?.apply {
                text = entry.title
                isEnabled = isNotDisabled
                // Checked state is written only when it differs from entry.checked.
                if (isChecked != entry.checked) isChecked = entry.checked
            }
        }
        return binding.root
    }
}
