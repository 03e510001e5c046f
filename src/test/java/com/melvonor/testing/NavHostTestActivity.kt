package com.melvonor.testing

import android.os.Bundle
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.navigation.NavGraphBuilder
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import com.melvonor.core.R
import com.melvonor.core.databinding.DialogContentBinding
import com.melvonor.core.navigation.ActivityNavGraphBuilder
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.presentation.models.BottomNavBarItemUi

/** A MainActivity that hosts a navigation graph built by the test, as the app's activities host theirs. */
class NavHostTestActivity : MainActivity() {

    lateinit var host: NavHostFragment

    override val themeId: Int = R.style.AppTheme
    override val binding by lazy { DialogContentBinding.inflate(layoutInflater) }
    override val onApplyWindowInsetsListener = OnApplyWindowInsetsListener { _, insets -> insets }
    override val navGraphBuilder: ActivityNavGraphBuilder get() = error("the test builds the graph")
    override val bottomNavBarItems: List<BottomNavBarItemUi> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        host = NavHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        if (startDestination.isNotEmpty()) {
            host.navController.graph = host.navController.createGraph(startDestination, builder = graph)
        }
    }

    companion object {
        var startDestination: String = ""
        var graph: NavGraphBuilder.() -> Unit = {}
    }
}
