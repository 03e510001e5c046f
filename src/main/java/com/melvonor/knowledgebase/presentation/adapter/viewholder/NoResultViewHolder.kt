/*
 * Wraps the no-result layout; bind() sets no data and only returns its root view for the caller to
 * place.
 */
package com.melvonor.knowledgebase.presentation.adapter.viewholder

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.melvonor.knowledgebase.databinding.KnowledgebaseProfileNoResultBinding

class NoResultViewHolder(itemView: View) {

    val binding = KnowledgebaseProfileNoResultBinding.bind(itemView)

    fun bind(): LinearLayoutCompat = binding.root
}
