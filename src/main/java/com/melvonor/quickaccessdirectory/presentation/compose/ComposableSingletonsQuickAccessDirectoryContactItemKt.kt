package com.melvonor.quickaccessdirectory.presentation.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvonor.quickaccessdirectory.R

/**
 * Holds the header lambda as a single shared instance so it is not rebuilt on each composition.
 */
object `ComposableSingletons$QuickAccessDirectoryContactItemKt` {
    // List header item showing the quick access title with a no-op click.
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        QuickAccessDirectoryContactItem(
            stringResource(R.string.quickaccess_header),
            onClick = {}
        )
    }
}
