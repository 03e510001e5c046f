/*
 * Holds one composable lambda in an object, so it is built once and shared, that draws the
 * localized see-more label in the theme's primary colour.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.melvonor.library.compose.component.AppText
import com.melvonor.quickaccessdirectory.R

internal object `ComposableSingletons$ContactCampusGroupKt` {

    /**
     * Its RowScope receiver means it can only run inside a slot that supplies that scope, such as
     * button content.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        AppText(
            stringResource(R.string.quickaccess_see_more_button),
            color = MaterialTheme.colorScheme.primary
        )
    }
}
