/*
 * Assembles the signed-in home as pages keyed by icon: the planning page, the unread messages and
 * the events. Each page is built from its feature's provider with the dashboard flag or mode set.
 * The messaging parameters are built once and shared by the messages page and by the view model
 * that feeds the tab's badge. When a page is selected, a statistic is sent if it is the messages
 * page. migrationV2 queues a single profile fetch after the version-2 migration.
 */
package com.melvonor.melvonor.presentation.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.melvonor.configprovider.implementations.EventsConfigProvider
import com.melvonor.melvonor.configprovider.implementations.LoginConfigProvider
import com.melvonor.melvonor.configprovider.implementations.MessagingConfigProvider
import com.melvonor.melvonor.configprovider.implementations.PlanningConfigProvider
import com.melvonor.core.R
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.dashboard.presentation.BaseDashboardFragment
import com.melvonor.events.presentation.EventsTypeFragment
import com.melvonor.login.data.dataremote.worker.WorkerParams
import com.melvonor.login.presentation.worker.WhoAmIWorker
import com.melvonor.messaging.presentation.MessagingFragment
import com.melvonor.messaging.presentation.model.MessagingTabType
import com.melvonor.messaging.presentation.utils.statistic.MessagingDashboardClickStatSender
import com.melvonor.messaging.presentation.viewmodel.MessagingViewModel
import com.melvonor.messaging.presentation.viewmodel.factory.MessagingViewModelFactory
import com.melvonor.planning.presentation.PlanningListFragment
import com.melvonor.planning.utils.navargs.PlanningListFragmentNavigator

/**
 * The signed-in home: the profile header, then the pages of the planning, the unread messages and
 * the events, each under its icon; the messages tab carries the unread count.
 */
class DashboardFragment : BaseDashboardFragment() {

    /**
     * Lazy, so requireContext is only called once the fragment is attached. The copy turns on
     * dashboard mode and keeps only the UNREAD tab. The view model and the messages page read this
     * same object, so both use one endpoint.
     */
    private val messagingParameters by lazy {
        MessagingConfigProvider(requireContext()).navParameters.copy(isDashboardFragment = true, arrayType = listOf(MessagingTabType.UNREAD))
    }

    /**
     * Created on first access and scoped to this fragment; the factory receives the messaging
     * endpoint URL.
     */
    private val messagingViewModel by viewModels<MessagingViewModel> {
        MessagingViewModelFactory(requireContext(), messagingParameters.remoteConfigObject.url)
    }

    /**
     * linkedMapOf keeps insertion order, so planning, messages and events reach
     * BaseDashboardFragment in that order. Keys are drawable ids, so reusing an icon would replace
     * the earlier page.
     */
    override fun getFragmentData(): MutableMap<Int, Fragment> = linkedMapOf(
        R.drawable.ic_calendar_today to PlanningListFragment().also { planning ->
            planning.arguments = Bundle().also {
                // The parameters go into the bundle under the navigator's own argName, as navType
                // writes them. This is the same encoding the planning route uses, with dashboard
                // mode turned on.
                PlanningListFragmentNavigator.navType.put(
                    it,
                    PlanningListFragmentNavigator.argName,
                    PlanningConfigProvider(requireContext()).navParameters.copy(isDashboardFragment = true)
                )
            }
        },
        R.drawable.ic_message to MessagingFragment.newInstanceDashboard(messagingParameters),
        R.drawable.ic_event to EventsConfigProvider(requireContext()).let {
            // Passes the companion's shared navigator, the same one
            // EventsConfigProvider.generateUri uses.
            EventsTypeFragment.newInstance(it.navParameters, EventsConfigProvider.navigator)
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer goes away with the view. The badge
        // shows the list size; for example, three unread messages show 3 on the messages page.
        messagingViewModel.badgeCountMessaging.observe(viewLifecycleOwner) {
            displayBadgeByFragment<MessagingFragment>(it.size)
        }
    }

    override fun onDashboardPageSelected(position: Int) {
        // runByFragment supplies the messages page's index. The statistic is sent only when the
        // selected position equals that index.
        runByFragment<MessagingFragment> { index ->
            if (index == position) MessagingDashboardClickStatSender().send()
        }
    }

    /**
     * After the move to version 2 (OauthMigrationUtility), the profile is fetched once again.
     */
    override fun migrationV2() {
        // The flag marks that a profile fetch is still owed after the move to version 2.
        val migration = SharedPreferencesUtilsProvider(requireContext()).migrationSharedPreferencesUtils
        if (migration.newVersionCallWhoami) {
            val login = LoginConfigProvider(requireContext())
            // Queues a one-time WhoAmIWorker. Its input data is the login provider's remote config
            // and login config plus the private Countly id from the Application.
            WorkManager.getInstance(requireContext()).enqueue(
                OneTimeWorkRequestBuilder<WhoAmIWorker>()
                    .setInputData(WorkerParams(login.remoteConfig, login.loginConfig, SciencespoApplication.getInstanceFrom(requireContext()).initStatHelperConfig().privateCountlyAppId).toData())
                    .build()
            )
            // Cleared as soon as the work is queued, not when it succeeds, so this path never
            // queues it a second time.
            migration.newVersionCallWhoami = false
        }
    }
}
