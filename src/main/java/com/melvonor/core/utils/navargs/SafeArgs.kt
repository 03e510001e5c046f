package com.melvonor.core.utils.navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDestination

/**
 * Implemented by generated argument classes so they can be turned back into a Bundle or attached
 * to a NavDestination.
 */
interface SafeArgs : NavArgs {
    // Bundle Methods
    // toBundle () : inverse method to AbcFragmentArgs.fromBundle,
    // allows you to get an instance of Bundle containing all the arguments within
    fun toBundle(): Bundle

    // NavDestination Methods
    // addToDestination
    fun addToDestination(destination: NavDestination)
}
