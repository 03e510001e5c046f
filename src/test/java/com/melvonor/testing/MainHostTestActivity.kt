package com.melvonor.testing

import android.content.Context
import android.view.Menu
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.melvonor.core.R as CoreR
import com.melvonor.core.navigation.ActivityNavGraphBuilder
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.presentation.models.BottomNavBarItemUi
import com.melvonor.melvonor.SciencespoApplication

/**
 * A MainActivity, as the app's activities are, hosting a navigation graph built by the test; its
 * options menu has the app's custom action that screens look up.
 */
class MainHostTestActivity : MainActivity() {

    lateinit var host: NavHostFragment

    override val themeId: Int get() = (applicationContext as SciencespoApplication).themeId
    override val binding: ViewBinding by lazy { ViewBinding { FrameLayout(this) } }
    override val onApplyWindowInsetsListener = OnApplyWindowInsetsListener { _, insets -> insets }
    override val bottomNavBarItems = emptyList<BottomNavBarItemUi>()
    override val navGraphBuilder = object : ActivityNavGraphBuilder {
        override fun getStartDestination(context: Context) = startDestination
        override fun build(context: Context, navController: NavController) {
            navController.graph = navController.createGraph(startDestination, builder = graph)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        host = NavHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        navGraphBuilder.build(this, host.navController)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, CoreR.id.action_custom_0, Menu.NONE, "")
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        var startDestination: String = ""
        var graph: NavGraphBuilder.() -> Unit = {}
    }
}
