package com.melvonor.testing

import android.os.Bundle
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import com.melvonor.core.R
import com.melvonor.core.databinding.DialogContentBinding
import com.melvonor.core.navigation.ActivityNavGraphBuilder
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.presentation.models.BottomNavBarItemUi

/**
 * [NavHostTestActivity] as a [MainActivity], for screens that require one (requireMainActivity);
 * it hosts the graph set in NavHostTestActivity.startDestination / graph.
 */
class MainNavHostTestActivity : MainActivity() {
    override val themeId: Int = R.style.AppTheme
    override val binding by lazy { DialogContentBinding.inflate(layoutInflater) }
    override val onApplyWindowInsetsListener = OnApplyWindowInsetsListener { _, insets -> insets }
    override val navGraphBuilder: ActivityNavGraphBuilder get() = error("not used")
    override val bottomNavBarItems: List<BottomNavBarItemUi> = emptyList()

    lateinit var host: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        host = NavHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        host.navController.graph =
            host.navController.createGraph(NavHostTestActivity.startDestination, builder = NavHostTestActivity.graph)
    }
}
