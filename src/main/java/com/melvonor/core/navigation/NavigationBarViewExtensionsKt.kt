/*
 * Binds a navigation bar to a NavController, then replaces its item-selected listener so that taps
 * navigate through NavigationUI without saving the popped back stack state.
 */
@file:JvmName("NavigationBarViewExtensionsKt")

package com.melvonor.core.navigation

import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.navigation.NavigationBarView

fun NavigationBarView.setupWithNavControllerWithResetBackStack(navController: NavController) {
    setupWithNavController(navController)
    setOnItemSelectedListener { item ->
        NavigationUI.onNavDestinationSelected(
            item,
            navController,
            false
        )
        // Returning true keeps the tapped item highlighted even when navigation did not succeed.
        true
    }
}
