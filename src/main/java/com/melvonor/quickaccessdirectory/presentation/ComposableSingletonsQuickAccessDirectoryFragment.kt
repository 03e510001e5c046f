/*
 * Holds one empty composable lambda, built once, that draws nothing when invoked.
 */
package com.melvonor.quickaccessdirectory.presentation

import androidx.compose.runtime.Composable

object `ComposableSingletons$QuickAccessDirectoryFragmentKt` {
    // Empty content
    internal val `lambda-1`: @Composable () -> Unit = {
    }
}
