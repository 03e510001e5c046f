/*
 * Holds three composable lambdas, each built once when the object initializes: a hint text, a
 * search icon and an empty block. The empty block's ColumnScope receiver lets it be passed where
 * column-scoped content is required.
 */
package com.melvonor.quickaccessdirectory.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.melvonor.quickaccessdirectory.R

object `ComposableSingletons$DirectorySearchFragmentKt` {
    /**
     * Draws the hint string in the theme's outline color rather than the default text color.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.directory_search_hint),
            color = MaterialTheme.colorScheme.outline,
        )
    }
    /**
     * Loads the icon from the core module's drawables rather than this module's R.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = com.melvonor.core.R.drawable.ic_search),
            contentDescription = null,
        )
    }

    // Empty search bar content
    internal val `lambda-3`: @Composable ColumnScope.() -> Unit = {
    }
}
