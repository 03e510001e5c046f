/*
 * Runs the logged-in part of the app. It builds the navigation graph into the nav host, fills the
 * bottom bar from bottomNavBarItems by matching each item's route to a graph node, and shows the
 * notification count as a badge on that bar. It also starts onboarding when there are unread pages
 * and sends the user to the CGU screen when the stored version differs from the bundled one.
 * setupNavigation must run after the binding is inflated, and it assigns navController, which
 * onSupportNavigateUp and the CGU and extras handling later read.
 */
package com.melvonor.melvonor.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.MenuProvider
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.melvonor.melvonor.R
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.melvonor.configprovider.implementations.CguConfigProvider
import com.melvonor.melvonor.configprovider.implementations.DashboardConfigProvider
import com.melvonor.melvonor.configprovider.implementations.KnowledgebaseConfigProvider
import com.melvonor.melvonor.configprovider.implementations.LoginConfigProvider
import com.melvonor.melvonor.configprovider.implementations.OnBoardingConfig
import com.melvonor.melvonor.configprovider.implementations.OtherServicesConfigProvider
import com.melvonor.melvonor.configprovider.implementations.PlanningConfigProvider
import com.melvonor.melvonor.databinding.ActivityPrivateBinding
import com.melvonor.melvonor.presentation.navigation.PrivateNavGraphBuilder
import com.melvonor.melvonor.presentation.viewmodel.PrivateActivityViewModel
import com.melvonor.melvonor.presentation.viewmodel.factory.PrivateActivityViewModelFactory
import com.melvonor.core.navigation.ActivityNavGraphBuilder
import com.melvonor.core.navigation.setupWithNavControllerWithResetBackStack
import com.melvonor.core.notificationcenter.presentation.model.NotificationCenterTypeUi
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.presentation.models.BottomNavBarItemUi
import com.melvonor.core.utils.sharedpreference.CguSharedPreferencesUtils
import com.melvonor.dashboard.utils.navargs.DashboardFragmentNavigator
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseFragmentNavigator
import com.melvonor.lib.onboarding.presentation.viewmodel.OnBoardingViewModel
import com.melvonor.lib.onboarding.presentation.viewmodel.factory.OnBoardingViewModelFactory
import com.melvonor.lib.onboarding.utils.OnBoardingContract
import com.melvonor.otherservices.utils.navargs.OtherServicesNavigator
import com.melvonor.planning.utils.navargs.PlanningListFragmentNavigator
import com.melvonor.planning.utils.statistic.PlanningEdusignClickOnNotificationClickStatSender

class PrivateActivity : MainActivity() {

    companion object {
        private const val TAG = "PrivateActivity"

        /**
         * Bundle entries are copied into the intent extras. setupNavigation later reads
         * OPEN_FEATURE_KEY and "WORKER_NAVIGATE_URL" from them.
         */
        fun newIntent(context: Context, bundle: Bundle? = null): Intent {
            return Intent(context, PrivateActivity::class.java).apply {
                if (bundle != null) {
                    this.putExtras(bundle)
                }
            }
        }

        /**
         * Holds an Int that is compared with a NotificationCenterTypeUi ordinal. A missing key
         * reads as -1, which matches no ordinal.
         */
        const val OPEN_FEATURE_KEY = "OPEN_FEATURE_KEY"
    }

    override lateinit var binding: ActivityPrivateBinding

    // region Activity components
    override val themeId: Int
        get() = (applicationContext as SciencespoApplication).themeId

    override val navGraphBuilder: ActivityNavGraphBuilder =
        PrivateNavGraphBuilder

    // Item order is important
    override val bottomNavBarItems: List<BottomNavBarItemUi> by lazy {
        // Each item's list index becomes its menu order in setupNavigation. The notification item
        // uses the literal "notification_center" string, and the badge observer in onCreate finds
        // the item by that same string in destination.
        listOf(
            BottomNavBarItemUi(
                title = com.melvonor.core.R.string.dashboard_label,
                icon = com.melvonor.core.R.drawable.ic_dashboard,
                route = DashboardFragmentNavigator.urlWithArgName,
                destination = DashboardConfigProvider(this).generateUri()
            ),
            BottomNavBarItemUi(
                title = com.melvonor.planning.R.string.planning_label,
                icon = com.melvonor.core.R.drawable.ic_calendar_today,
                route = PlanningListFragmentNavigator.urlWithArgName,
                destination = PlanningConfigProvider(this).generateUri()
            ),
            BottomNavBarItemUi(
                title = com.melvonor.core.R.string.knowledgebase_label,
                icon = com.melvonor.core.R.drawable.ic_info,
                route = KnowledgebaseFragmentNavigator.urlWithArgName,
                destination = KnowledgebaseConfigProvider(this).generateUri()
            ),
            BottomNavBarItemUi(
                title = com.melvonor.core.R.string.notification_center_label,
                icon = com.melvonor.core.R.drawable.ic_notifications,
                route = "notification_center",
                destination = "notification_center"
            ),
            BottomNavBarItemUi(
                title = com.melvonor.core.R.string.other_services_label,
                icon = com.melvonor.core.R.drawable.ic_menu,
                route = OtherServicesNavigator.urlWithArgName,
                destination = OtherServicesConfigProvider(this).generateUri()
            )
        )
    }

    /**
     * Each read builds a new listener. The bottom bar is padded by the system-bar bottom inset and
     * the app bar by the top inset. The insets are returned unconsumed, so child views still
     * receive them.
     */
    override val onApplyWindowInsetsListener: OnApplyWindowInsetsListener
        get() = OnApplyWindowInsetsListener { _, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.activityPrivateNavView.updatePadding(bottom = navBarInsets.bottom)
            binding.activityPrivateAppBar.updatePadding(top = navBarInsets.top)
            insets
        }

    // region View model
    private val onBoardingViewModel: OnBoardingViewModel by viewModels {
        OnBoardingViewModelFactory(this)
    }

    private val viewModel: PrivateActivityViewModel by viewModels {
        PrivateActivityViewModelFactory(this, 30)
    }

    // region on boarding activity launcher
    private val onBoardingActivityLauncher =
        registerForActivityResult(OnBoardingContract()) { result ->
            when (result) {
                OnBoardingContract.Result.OK -> Unit
                OnBoardingContract.Result.CANCELED -> finish()
                else -> {
                    Log.e(
                        TAG,
                        "The `${OnBoardingContract::class.qualifiedName}` activity result not recognized"
                    )
                    finish()
                }
            }
        }

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is assigned before setupNavigation because that method adds menu items and
        // badges to binding.activityPrivateNavView.
        binding = ActivityPrivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar must be the support action bar before setupActionBarWithNavController runs
        // inside setupNavigation.
        setSupportActionBar(binding.activityPrivateToolbar)

        setupNavigation()

        SciencespoApplication.getInstanceFrom(this).workerManager.apply {
            // Delete old worker notification channel
            cleanNotificationChannels()
            // Start all workers
            startAllWorker(isLogged = true)
        }

        // The badge is looked up by the menu id that setupNavigation copied from the matching
        // graph node. For example, a count of 3 shows a visible badge reading 3, while null or 0
        // hides the badge and clears its number.
        viewModel.notificationCount.observe(this) { count ->
            bottomNavBarItems.indexOfFirst { it.destination == "notification_center" }
                .takeIf { it != -1 }
                ?.let { index ->
                    binding.activityPrivateNavView.getOrCreateBadge(bottomNavBarItems[index].id).apply {
                        if (count != null && count > 0) {
                            setVisible(true)
                            number = count
                        } else {
                            setVisible(false)
                            clearNumber()
                        }
                    }
                }
        }

        val onBoardingActivityArgs = OnBoardingConfig(this).args
        // Every time this LiveData emits true, the onboarding activity is launched with the pages
        // from OnBoardingConfig.
        onBoardingViewModel.hasUnreadPages(onBoardingActivityArgs.pages)
            .observe(this) { hasUnreadPages ->
                if (hasUnreadPages) {
                    onBoardingActivityLauncher.launch(onBoardingActivityArgs)
                }
            }

        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_private, menu)
            }

            // Returning false leaves the selected item unhandled here, so other handlers for that
            // menu item can still receive it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

        }, this)
    }

    /**
     * Relies on navController having been assigned in setupNavigation.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp()

    private fun setupNavigation() {
        (supportFragmentManager.findFragmentById(com.melvonor.core.R.id.nav_host_fragment) as? NavHostFragment)
            ?.navController
            ?.let { navController: NavController ->
                navGraphBuilder.build(this, navController)
                setupActionBarWithNavController(navController)

                // Set navGraph item id for bottom nav bar
                navController.graph.nodes.apply {
                    // For each graph node, the first bar item whose route equals the node's route
                    // takes the node's key as its id. An item with no matching node keeps its
                    // previous id, and when two items share a route only the first one is updated.
                    for (i in 0 until size()) {
                        bottomNavBarItems.firstOrNull {
                            it.route == navController.graph.nodes.valueAt(i).route
                        }?.id = navController.graph.nodes.keyAt(i)
                    }
                }

                // The order of bottomNavBarItems decides the menu order; the badge in onCreate is
                // attached through the item id, which is also the menu item id.
                bottomNavBarItems.forEachIndexed { index, item ->
                    binding.activityPrivateNavView.menu.apply {
                        // Items are added in list order, so getItem(index) returns the item just
                        // added and its icon can be set.
                        add(Menu.NONE, item.id, index, item.title)
                        getItem(index).setIcon(item.icon)
                    }
                }

                binding.activityPrivateNavView.setupWithNavControllerWithResetBackStack(
                    navController
                )

                this.navController = navController

                // Reaching the "logout" route logs the user out, passing an intent that opens
                // PublicActivity.
                navController.addOnDestinationChangedListener { _, destination, _ ->
                    if ("logout" == destination.route) {
                        LoginConfigProvider(this).logout(PublicActivity.newIntent(this))
                    }

                    // All navigation command trigger by primary menu have a different previousDestinationName
                    primaryNavigationFragmentCalled = previousDestinationRoute != destination.route
                    previousDestinationRoute = destination.route.orEmpty()
                }
            }

        // CGU management
        if (CguSharedPreferencesUtils(this).getCguVersionCode().toString() != getString(R.string.cgu_version)) {
            navController.navigate(CguConfigProvider(this).generateUri())
        } else {
            intent.extras?.apply {
                // When the activity was opened for an EDUSIGN notification, the click statistic is
                // sent.
                if (getInt(OPEN_FEATURE_KEY, -1) == NotificationCenterTypeUi.EDUSIGN.ordinal) {
                    PlanningEdusignClickOnNotificationClickStatSender().send()
                }

                // The extra holds a destination string that is passed directly to
                // navController.navigate.
                getString("WORKER_NAVIGATE_URL")?.let { url ->
                    navController.navigate(url)
                }
            }
        }
    }
    // endregion

    override fun logout() {
        // Unlike the "logout" route listener, this call passes no intent to open afterwards.
        LoginConfigProvider(this).logout()
    }

}
