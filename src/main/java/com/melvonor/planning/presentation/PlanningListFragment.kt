/*
 * Shows the shared, activity-scoped PlanningViewModel's planning in a ListAdapter. Each emission
 * rebuilds a StickyHeadersItemDecoration from three lists built in the same order as the planning,
 * so header data at index i belongs to row i, and only then submits the list. The menu action
 * calls getGroups, the groups result opens the dialog, and validating the dialog calls
 * setUserSelectedGroup. That call reloads the planning, which comes back through the same
 * observer. Errors only hide the loader and show the empty card if no rows are displayed.
 */
package com.melvonor.planning.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.utils.DateUtils
import com.melvonor.kevinvivor.stickyheader.HeaderStore
import com.melvonor.kevinvivor.stickyheader.StickyHeadersItemDecoration
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.planning.R
import com.melvonor.planning.databinding.PlanningListItemBinding
import com.melvonor.planning.databinding.PlanningListLayoutBinding
import com.melvonor.planning.presentation.adapter.HeaderAdapter
import com.melvonor.planning.presentation.adapter.PlanningGroupsAdapter
import com.melvonor.planning.presentation.adapter.viewholder.TitlePlanningGroupsViewHolder
import com.melvonor.planning.presentation.models.PlanningGroupsUi
import com.melvonor.planning.presentation.models.PlanningUi
import com.melvonor.planning.presentation.viewmodels.PlanningViewModel
import com.melvonor.planning.presentation.viewmodels.factories.PlanningViewModelFactory
import com.melvonor.planning.utils.navargs.PlanningCalendarFragmentNavigator
import com.melvonor.planning.utils.navargs.PlanningDetailFragmentNavigator
import com.melvonor.planning.utils.navargs.PlanningDetailFragmentParameters
import com.melvonor.planning.utils.navargs.PlanningFragmentParameters
import com.melvonor.planning.utils.navargs.PlanningListFragmentNavigator
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Upcoming courses grouped by day under sticky headers, today's header marked; an empty card when
 * there is none. A tap opens the course detail; the fab switches to the calendar; the menu action
 * opens the groups dialog (check boxes, or radio buttons when one group at most may be chosen).
 */
class PlanningListFragment : Fragment() {

    /**
     * Parsed lazily from requireArguments, so it is first read once onCreateView runs.
     */
    private val params: PlanningFragmentParameters by lazy { PlanningListFragmentNavigator.getParams(requireArguments()) }

    private lateinit var viewModel: PlanningViewModel
    private var _binding: PlanningListLayoutBinding? = null
    private val binding get() = _binding!!
    /**
     * Kept so the previous decoration can be removed and its observer unregistered before a new
     * one is added, which leaves at most one decoration attached at a time.
     */
    private var decoration: StickyHeadersItemDecoration? = null
    /**
     * Non-null while the groups dialog is showing; the validate, back and cancel paths all reset
     * it to null.
     */
    private var dialog: AlertDialog? = null

    /**
     * DIFF_UTIL lets submitList update only the rows whose courses changed.
     */
    private val adapter = object : ListAdapter<PlanningUi, ItemHolder>(PlanningUi.DIFF_UTIL) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(PlanningListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) = holder.bind(getItem(position))
    }

    /**
     * Declared inner so that bind can reach params and findNavController from the fragment.
     */
    inner class ItemHolder(private val itemBinding: PlanningListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: PlanningUi) = with(itemBinding) {
            title.text = item.summary
            startTime.text = DateUtils.convertDateTimestampToShortTime(item.dtstart)
            location.text = item.locations.joinToString { it.label }
            linkVisio.isVisible = item.links?.videconferences?.isNotEmpty() == true
            lms.isVisible = item.links?.lms?.isNotEmpty() == true
            // The register marker shows only for courses that have a check-in and are not yet
            // registered.
            register.isVisible = item.checkIn != null && !item.isRegister
            root.setOnClickListener {
                findNavController().navigate(
                    PlanningDetailFragmentNavigator.generateUri(
                        PlanningDetailFragmentParameters.fromPlanningFeatureParameters(params, params.image, item)
                    )
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is the same activity scope and headers key used by the calendar screen, so both
        // screens work on one ViewModel instance.
        viewModel = ViewModelProvider(
            requireActivity(),
            PlanningViewModelFactory(
                requireContext(),
                params.remoteConfigObject,
                params.remoteGroupsConfigObject,
                RepositoryProvider(requireContext(), params.loginConfig).loginRefreshTokenRepository,
                params.maxSelection,
                params.allowPastEvent,
                params.maxDaysNotification,
                params.countlyId,
                params
            )
        )[params.remoteConfigObject.headers.toString(), PlanningViewModel::class.java]
        _binding = PlanningListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.fabToFirst.setOnClickListener {
            findNavController().navigate(PlanningCalendarFragmentNavigator.generateUri(params))
        }
        viewModel.planning.observe(viewLifecycleOwner) { planning ->
            val list = planning.planningList
            // After data arrives the loader is gone, and exactly one of the empty card or the list
            // is visible.
            binding.loader.isVisible = false
            binding.emptyCardView.isVisible = list.isEmpty()
            binding.recyclerView.isVisible = list.isNotEmpty()
            // Without removing the old decoration, headers would be drawn by both decorations and
            // the stale one would keep observing the adapter.
            decoration?.let { binding.recyclerView.removeItemDecoration(it); it.unregisterAdapterDataObserver() }
            // All three lists are mapped from the same list in the same order, so header index i
            // always describes the course shown at position i.
            val headerAdapter = HeaderAdapter(
                list.map { DateUtils.convertDateTimestampToDMmm(it.dtstart) },
                list.map { DateUtils.convertDateTimestampToEeeD(it.dtstart, 1) },
                list.map { it.isCurrentDay }
            )
            decoration = StickyHeadersItemDecoration(HeaderStore(binding.recyclerView, headerAdapter, true), adapter).also {
                // The observer is registered before submitList, so the decoration is already
                // listening when the new list reaches the adapter.
                it.registerAdapterDataObserver()
                binding.recyclerView.addItemDecoration(it)
            }
            adapter.submitList(list)
        }
        // Tied to viewLifecycleOwner, so the provider is removed with the view; if the menu has no
        // action_custom_0 item, the ?. skips the setup.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.findItem(R.id.action_custom_0)?.apply {
                    title = getString(R.string.planning_groups_label)
                    icon = ContextCompat.getDrawable(requireContext(), com.melvonor.core.R.drawable.ic_filter_list)
                    // The groups action is hidden when no groups config was passed in.
                    isVisible = params.remoteGroupsConfigObject != null
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returns false for any other item so it stays unhandled here.
                if (menuItem.itemId != R.id.action_custom_0) return false
                viewModel.getGroups()
                return true
            }
        }, viewLifecycleOwner)
        // Each groups value opens the dialog through displayGroupsDialog, which ignores new values
        // while a dialog is already open.
        viewModel.groups.observe({ displayGroupsDialog(it) }, viewLifecycleOwner)
        viewModel.onError.observe(viewLifecycleOwner) {
            binding.loader.isVisible = false
            // After an error the empty card shows only when the adapter holds no rows, so rows
            // already on screen stay visible.
            binding.emptyCardView.isVisible = adapter.itemCount == 0
        }
        viewModel.getData()
    }

    /**
     * One dialog at a time; validating stores the checked groups and reloads the planning.
     */
    private fun displayGroupsDialog(groups: PlanningGroupsUi) {
        // Repeated taps on the menu action while a dialog is open do not stack a second dialog.
        if (dialog != null) return
        val groupsAdapter = PlanningGroupsAdapter(groups, maxSelection = params.maxGroupsSelection)
        groupsAdapter.submitData(groups, init = true)
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setCustomTitle(TitlePlanningGroupsViewHolder(requireActivity()).setTitle(R.string.planning_groups_label).bind())
            .setAdapter(groupsAdapter, null)
            .setPositiveButton(com.melvonor.core.R.string.generic_validate) { _, _ ->
                viewModel.setUserSelectedGroup(groupsAdapter.data)
                // The adapter's data, with the user's checks, is passed to the ViewModel, which
                // keeps only the checked items; the field is then cleared so the next tap can open
                // a new dialog.
                dialog = null
            }
            .setNegativeButton(com.melvonor.core.R.string.generic_back) { _, _ -> dialog = null }
            .setOnCancelListener { dialog = null }
            .show()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so the decoration's observer is
        // detached from it here.
        decoration?.unregisterAdapterDataObserver()
        decoration = null
        _binding = null
        super.onDestroyView()
    }
}
