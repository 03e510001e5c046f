/*
 * Maps an activity, navigation destination and arguments to an optional string.
 */
package com.melvonor.core.presentation

import android.os.Bundle
import androidx.navigation.NavDestination

interface AbstractRouter {

    fun configureDestination(activity: MainActivity?, destination: NavDestination?, arguments: Bundle?): String?
}
