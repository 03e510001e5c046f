package com.melvonor.core.navigation

import android.os.Bundle

import androidx.navigation.NavType

import com.melvonor.core.presentation.NavigationParameters

interface FeatureNavigator<T : NavigationParameters> {

    /**
     * Base path for url, without params ex: melvonor/feature
     */
    val baseRoute: String

    /**
     * Url to navigate to feature, with params ex: melvonor/feature/{params}
     */
    val urlWithArgName: String
        get() = "$baseRoute/{$argName}"

    /**
     * Arg name, ex: params
     */
    val argName: String

    /**
     * NavType, to handle args in route
     */
    val navType: NavType<T>

    /**
     * Matching route whether it is part of current feature
     */
    fun matchRouting(route: String?): Boolean =
        route == baseRoute || route == urlWithArgName || route?.startsWith(baseRoute) == true

    /**
     * Generate URI from given params
     * @param params parameters to add to the route
     */
    fun generateUri(params: T): String

    /**
     * Method to get params from a bundle
     * @throws IllegalArgumentException if the bundle holds no value for [argName]
     */
    fun getParams(bundle: Bundle): T = requireNotNull(navType[bundle, argName])

    /**
     * Method to know if this is this route
     */
    fun isNavigation(bundle: Bundle): Boolean =
        try {
            // The bundle belongs to this feature only when its argument can be read as T.
            getParams(bundle)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
}
