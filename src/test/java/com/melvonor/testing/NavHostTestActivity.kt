package com.melvonor.testing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment

/** Hosts a navigation graph built by the test, as the app's activities host theirs. */
class NavHostTestActivity : AppCompatActivity() {

    lateinit var host: NavHostFragment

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
