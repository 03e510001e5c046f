/*
 * Shows a knowledgebase detail screen: the detail model is read from the fragment arguments, its
 * title goes to the action bar, and its items fill a vertical RecyclerView. Items are unwrapped to
 * base items, filtered by FilterUtils, and the subcategories of the first remaining category are
 * appended before the list goes to the adapter. The binding exists only between onCreateView and
 * onDestroyView, while the adapter lives as long as the fragment.
 */
package com.melvonor.knowledgebase.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.knowledgebase.databinding.KnowledgebaseDetailLayoutBinding
import com.melvonor.knowledgebase.presentation.adapter.KnowledgebaseAdapter
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem
import com.melvonor.knowledgebase.presentation.tools.FilterUtils
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseDetailFragmentNavigator

class KnowledgebaseDetailFragment : Fragment() {

    companion object {
        private const val TAG = "KnowledgebaseDetailFragment"
    }

    /**
     * Parsed once on first use; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val args by lazy {
        KnowledgebaseDetailFragmentNavigator.getParams(requireArguments())
    }
    private var _binding: KnowledgebaseDetailLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: KnowledgebaseDetailLayoutBinding get() = _binding!!
    /**
     * Lazy, so findNavController runs once the view exists; false is the withSearch flag that the
     * adapter hands to its header view holder.
     */
    private val knowledgebaseAdapter by lazy {
        KnowledgebaseAdapter(
            findNavController(),
            false,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        KnowledgebaseDetailLayoutBinding.inflate(layoutInflater).apply {
            // A null or blank title leaves the current action bar title as it is.
            if (args.knowledgebaseDetailModel.title.isNotNullOrBlank())
                (requireActivity() as AppCompatActivity).supportActionBar?.title =
                    args.knowledgebaseDetailModel.title

            // Must be set before the binding getter is used below, since that getter throws while
            // _binding is null.
            _binding = this

            binding.recyclerView.layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false,
            )
            binding.recyclerView.adapter = knowledgebaseAdapter

            // When the model carries no data, nothing is submitted and the list stays empty.
            args.knowledgebaseDetailModel.data?.let { displayKnowledgebaseResult(it) }

            return root
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter stops it, since it outlives the view, from keeping the destroyed
        // RecyclerView reachable.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun displayKnowledgebaseResult(knowledgebaseListUi: List<KnowledgebaseUiItem>) {
        val filterUtils = FilterUtils()
        // Visibility filtering runs first, then category filtering, both on the unwrapped list.
        val filteredCategories =
            knowledgebaseListUi.map {
                // Search-result items are turned back into base items; any other item that is not
                // a BaseUi throws ClassCastException here.
                if (it is KnowledgebaseUiItem.MatchSearchResultUi) it.toBaseUi()
                else it as KnowledgebaseUiItem.BaseUi
            }.let(filterUtils::filterVisibilityCategories)
                .let(filterUtils::filterCategories)

        // The first category is followed by its own subcategories
        knowledgebaseAdapter.submitList(filteredCategories.toMutableList<KnowledgebaseUiItem>().let {
            // An empty list after filtering adds nothing; subcategories that are not BaseUi fail
            // the cast.
            it.addAll(
                (it.firstOrNull() as KnowledgebaseUiItem.BaseUi?)?.subcategories.orEmpty()
                    .map { subcategory -> subcategory as KnowledgebaseUiItem.BaseUi }
            )
            // The mutable copy is the list submitted; for example, filtered [A, B] where A has
            // subcategories a1 and a2 becomes [A, B, a1, a2].
            it
        })
    }
}
