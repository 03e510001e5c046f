/*
 * Entry screen for users who are not logged in. A logged-in session is handed straight to
 * PrivateActivity. Otherwise onCreate builds the public navigation graph and the bottom bar,
 * subscribes to prospect messaging, starts the background workers and opens onboarding while pages
 * remain unread. The bottom bar items are built lazily from the config providers. setupNavigation
 * then matches each item to a graph destination by route before adding it to the menu. The binding
 * must be inflated before navigation setup or the insets listener use it.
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
import com.melvonor.melvonor.configprovider.implementations.KnowledgebaseConfigProvider
import com.melvonor.melvonor.configprovider.implementations.LoginConfigProvider
import com.melvonor.melvonor.configprovider.implementations.OnBoardingConfig
import com.melvonor.melvonor.configprovider.implementations.OtherServicesConfigProvider
import com.melvonor.melvonor.databinding.ActivityPublicBinding
import com.melvonor.melvonor.presentation.navigation.PublicNavGraphBuilder
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.navigation.ActivityNavGraphBuilder
import com.melvonor.core.navigation.setupWithNavControllerWithResetBackStack
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.presentation.models.BottomNavBarItemUi
import com.melvonor.core.utils.MessagingUtils
import com.melvonor.feature.cgu.utils.navargs.CguFragmentNavigator
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseFragmentNavigator
import com.melvonor.lib.onboarding.presentation.viewmodel.OnBoardingViewModel
import com.melvonor.lib.onboarding.presentation.viewmodel.factory.OnBoardingViewModelFactory
import com.melvonor.lib.onboarding.utils.OnBoardingContract
import com.melvonor.otherservices.utils.navargs.OtherServicesNavigator
import com.melvonor.core.R as CoreR

class PublicActivity : MainActivity() {

    companion object {
        private const val TAG = "PublicActivity"

        fun newIntent(context: Context) = Intent(context, PublicActivity::class.java)
    }

    /**
     * Read from the application on every access, so the application object must be a
     * SciencespoApplication or the cast throws.
     */
    override val themeId: Int
        get() = (applicationContext as SciencespoApplication).themeId
    override val navGraphBuilder: ActivityNavGraphBuilder = PublicNavGraphBuilder
    /**
     * Being lazy, the config providers only run on first access, which happens during
     * setupNavigation. The list order becomes the menu order. Each item's id is filled in later
     * from the graph.
     */
    override val bottomNavBarItems: List<BottomNavBarItemUi> by lazy {
        listOf(
            BottomNavBarItemUi(
                title = CoreR.string.knowledgebase_label,
                icon = CoreR.drawable.ic_info,
                route = KnowledgebaseFragmentNavigator.urlWithArgName,
                destination = KnowledgebaseConfigProvider(this).generateUri(),
            ),
            BottomNavBarItemUi(
                title = CoreR.string.other_services_label,
                icon = CoreR.drawable.ic_menu,
                route = OtherServicesNavigator.urlWithArgName,
                destination = OtherServicesConfigProvider(this).generateUri()
            ),
            BottomNavBarItemUi(
                title = CoreR.string.login_label,
                icon = CoreR.drawable.ic_account_circle,
                route = CguFragmentNavigator.urlWithArgName,
                destination = CguConfigProvider(this).run {
                    // The login tab opens the CGU screen first, which then redirects to the login
                    // deep link. The bar navigates by destination id, so the public graph's
                    // default arguments (PublicNavGraphBuilder) must say the same.
                    generateUri(
                        baseNavParameters.copy(
                            goToLoginOnAccept = true,
                            loginFragmentDestinationRoute = LoginConfigProvider(this).generateUri()
                        )
                    )
                }
            )
        )
    }
    /**
     * Pads the bottom bar by the system-bar bottom inset and the app bar by the top inset. It
     * returns the insets unconsumed so other views still receive them. It touches binding, so it
     * must not fire before onCreate assigns it.
     */
    override val onApplyWindowInsetsListener = OnApplyWindowInsetsListener { _, windowInsets ->
        windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).run {
            binding.activityPublicNavView.updatePadding(bottom = bottom)
            binding.activityPublicAppBar.updatePadding(top = top)
        }
        windowInsets
    }

    override lateinit var binding: ActivityPublicBinding

    /**
     * Assigned only inside setupNavigation, and only when the nav host fragment is found.
     */
    private lateinit var navController: NavController

    private val onBoardingViewModel by viewModels<OnBoardingViewModel> { OnBoardingViewModelFactory(this) }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. OK keeps the screen open, while CANCELED or any other result closes it.
     */
    private val onBoardingActivityLauncher =
        registerForActivityResult(OnBoardingContract()) { result ->
            when (result) {
                OnBoardingContract.Result.OK -> {}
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPublicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.activityPublicToolbar)

        // The logged-in path drops the prospect subscription, forwards to PrivateActivity and
        // returns early. It skips navigation, workers, onboarding and the menu provider.
        if (requireBaseSessionManager().isLogged()) {
            MessagingUtils.unsubscribe((application as BaseApplication).firebaseProspectRegistration, applicationContext)
            moveToAnotherActivity()
            return
        } else {
            setupNavigation()
            MessagingUtils.subscribe((application as BaseApplication).firebaseProspectRegistration, applicationContext)

            // Notification channels are cleaned before the workers start.
            val workerManager = SciencespoApplication.getInstanceFrom(this).workerManager
            workerManager.cleanNotificationChannels()
            workerManager.startAllWorker()

            // Inside run, `this` is the onboarding args. Every true emission from the observed
            // data launches onboarding with those args as input, so it can open more than once.
            OnBoardingConfig(this).args.run {
                onBoardingViewModel.hasUnreadPages(pages).observe(this@PublicActivity) { hasUnreadPages ->
                    if (hasUnreadPages) {
                        onBoardingActivityLauncher.launch(this)
                    }
                }
            }
        }

        // Tied to this activity's lifecycle. Returning false leaves item selections to other
        // handlers.
        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_public, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    /**
     * super runs first. The current extras are then forwarded to PrivateActivity, and this screen
     * finishes once any shared-element transition ends.
     */
    override fun moveToAnotherActivity() {
        super.moveToAnotherActivity()
        startActivity(PrivateActivity.newIntent(this, intent.extras))
        supportFinishAfterTransition()
    }

    private fun setupNavigation() {
        (supportFragmentManager.findFragmentById(CoreR.id.nav_host_fragment) as? NavHostFragment)?.run {
            navController.apply {
                // The graph must be built onto the controller before the route matching below can
                // read its nodes.
                navGraphBuilder.build(this@PublicActivity, this)
                setupActionBarWithNavController(this)

                // Give each bottom bar item the id of the graph destination sharing its route
                for (i in 0 until graph.nodes.size()) {
                    // An item whose route matches no node keeps its previous id. For example, if
                    // node key 7 has the knowledgebase route, that item's id becomes 7, which the
                    // menu item then uses.
                    bottomNavBarItems.find { it.route == graph.nodes.valueAt(i).route }?.id = graph.nodes.keyAt(i)
                }

                bottomNavBarItems.forEachIndexed { i, bni ->
                    binding.activityPublicNavView.menu.run {
                        // The index i doubles as the menu order. getItem(i) finds the item just
                        // added only if the menu started empty.
                        add(Menu.NONE, bni.id, i, bni.title)
                        getItem(i).setIcon(bni.icon)
                    }
                }
                // Runs after the items exist, so the bar can map each menu id to its destination.
                binding.activityPublicNavView.setupWithNavControllerWithResetBackStack(this)
                this@PublicActivity.navController = this

                // The flag is false when the new destination has the same route as the last one. A
                // null route is stored as an empty string.
                addOnDestinationChangedListener { _, destination, _ ->
                    primaryNavigationFragmentCalled =
                        previousDestinationRoute != destination.route
                    previousDestinationRoute = destination.route ?: ""
                }
            }
        }
        // A worker can pass a URL to open. It is navigated only after the graph is built, and only
        // on the logged-out path.
        intent.extras?.getString("WORKER_NAVIGATE_URL")?.let { navController.navigate(it) }
    }

}
