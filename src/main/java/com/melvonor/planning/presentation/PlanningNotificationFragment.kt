/*
 * Shows the planning notification list. newInstance packs the payload into the fragment arguments.
 * listData lazily decodes those arguments through a view model shared with the hosting activity,
 * and a PlanningNotificationAdapter renders the items.
 */
package com.melvonor.planning.presentation

import androidx.fragment.app.activityViewModels
import com.melvonor.core.notification.presentation.NotificationFragment
import com.melvonor.core.notification.presentation.model.NotificationItemUi
import com.melvonor.planning.presentation.adapter.PlanningNotificationAdapter
import com.melvonor.planning.presentation.models.PlanningNotificationItemUi
import com.melvonor.planning.presentation.viewmodels.PlanningNotificationViewModel
import com.melvonor.planning.utils.navargs.PlanningNotificationFragmentNavigator

class PlanningNotificationFragment : NotificationFragment<PlanningNotificationItemUi>() {

    companion object {
        private const val TAG = "PlanningNotificationFra"

        fun newInstance(data: String): PlanningNotificationFragment {
            return PlanningNotificationFragment().apply {
                this.arguments = generateBundle(data)
            }
        }
    }

    // region PROPERTIES ----------------------------------------------------------------------------------------------
    override val viewModel: PlanningNotificationViewModel by activityViewModels()

    override val dataAdapter: PlanningNotificationAdapter by lazy {
        PlanningNotificationAdapter()
    }

    /**
     * Lazy, so decoding happens once, on first access. That access must follow attachment, because
     * requireContext throws otherwise. Missing arguments or two failed lookups leave the list
     * null.
     */
    override val listData: List<NotificationItemUi>? by lazy {
        var liveData: List<NotificationItemUi>? = null
        try {
            arguments?.let {
                liveData = viewModel.getDataFromBundle(requireContext(), it, PlanningNotificationFragmentNavigator.argName)
            }
        } catch (e: Exception) {
            // The raw key is tried only when the first lookup throws; a null result from the first
            // lookup is kept as is.
            try {
                arguments?.let {
                    liveData = viewModel.getDataFromBundle(requireContext(), it, "NOTIFICATION_DATA")
                }
            } catch (e: Exception) {
                // no op
            }
        }
        liveData
    }
    // endregion
}
