/*
 * Provides a reusable screen that lists notification-center entries in a vertical RecyclerView.
 * Subclasses decide which types are shown, how each entry is drawn and what tapping it opens. The
 * activity-scoped NotificationViewModel supplies the notification LiveData, which is filtered by
 * the subclass's types before it reaches the adapter; an empty result reveals the empty card.
 * Tapping an entry that has a type marks it seen and then opens it. A single toolbar item, shown
 * alone, clears all notifications after a confirmation dialog.
 */
package com.melvonor.core.notificationcenter.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.R
import com.melvonor.core.databinding.NotificationsLayoutBinding
import com.melvonor.core.notificationcenter.presentation.adapter.NotificationCenterAdapter
import com.melvonor.core.notificationcenter.presentation.model.NotificationCenterTypeUi
import com.melvonor.core.notificationcenter.presentation.viewmodel.NotificationViewModel
import com.melvonor.core.notificationcenter.presentation.viewmodel.factory.NotificationViewModelFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseNotificationCenterFragment : Fragment() {

    /**
     * Only notifications whose type is in this list reach the adapter; every other entry is
     * dropped in the observer below.
     */
    abstract val types: List<NotificationCenterTypeUi>
    abstract fun openByTypeWithData(type: NotificationCenterTypeUi?, data: String?)
    abstract fun getIconByType(type: NotificationCenterTypeUi, data: String): Int
    abstract fun getTitleByType(type: NotificationCenterTypeUi, data: String): String
    abstract fun getDescriptionByType(type: NotificationCenterTypeUi, data: String): String

    private var _binding: NotificationsLayoutBinding? = null

    /**
     * Passed to the view-model factory, which takes effect only when the activity has no
     * NotificationViewModel yet; a later fragment with a different value reuses the existing
     * instance.
     */
    abstract val maxNotification: Int

    /**
     * Scoped to the hosting activity, so every fragment of this kind in the same activity shares
     * one view model and its notification list.
     */
    internal val viewModel: NotificationViewModel by activityViewModels {
        NotificationViewModelFactory(requireContext(), maxNotification)
    }
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment instance and kept when the view is recreated; onDestroyView
     * detaches it from the old RecyclerView.
     */
    private val notificationAdapter: NotificationCenterAdapter by lazy {
        NotificationCenterAdapter(
            ::getIconByType,
            ::getTitleByType,
            ::getDescriptionByType,
        ) {
            // Entries with a null type are ignored on tap: they are neither marked seen nor
            // opened.
            it.type?.let { type ->
                viewModel.setNotificationSeen(it)
                openByTypeWithData(type, it.items)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NotificationsLayoutBinding.inflate(inflater, container, false)

        initRecyclerView()

        // Registered with viewLifecycleOwner, so the provider is removed when the view is
        // destroyed and is not added twice after the view is recreated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Hides every item already in the activity's menu and then shows only the custom
                // slot as a delete action; if that id is absent, no item is visible.
                menu.iterator().forEach {
                    it.isVisible = false
                }
                menu.findItem(R.id.action_custom_0)?.let {
                    it.title = requireContext().getString(R.string.generic_delete)
                    it.setIcon(R.drawable.ic_delete)
                    it.isVisible = true
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.action_custom_0) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.notification_dialog_clear_label)
                        .setMessage(R.string.notification_dialog_clear_message_label)
                        .setNegativeButton(R.string.generic_cancel) { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton(R.string.generic_delete) { dialog, _ ->
                            viewModel.clearAllNotifications()
                            dialog.dismiss()
                        }
                        .show()

                    // Returning true marks the click as handled; for any other item, false lets
                    // other providers or the activity handle it.
                    return true
                }
                return false
            }
        }, viewLifecycleOwner)

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter before dropping the binding stops the old RecyclerView from
        // holding the adapter, which lives longer than this view.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = notificationAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false,
        )
        // Observed with viewLifecycleOwner, so updates stop after onDestroyView, when reading
        // binding would throw.
        viewModel.notifications.observe(viewLifecycleOwner) {
            // A null list stays null after the filter. submitList(null) clears the adapter, and
            // isNullOrEmpty treats null as empty, so the empty card shows.
            val filtered = it?.filter { notification ->
                types.contains(notification.type)
            }
            notificationAdapter.submitList(filtered)
            binding.emptyCardView.visibility = if (filtered.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val route = "notification_center"
    }
}
