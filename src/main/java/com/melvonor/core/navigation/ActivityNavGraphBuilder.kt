package com.melvonor.core.navigation

import android.content.Context

import androidx.navigation.NavController

/**
 * Implementations build the graph of an activity that starts at getStartDestination.
 */
interface ActivityNavGraphBuilder {

    /**
     * Get start destination, you can use to get route at runtime
     */
    fun getStartDestination(context: Context): String

    /**
     * Build ActivityNavGraph
     */
    fun build(context: Context, navController: NavController)

}
