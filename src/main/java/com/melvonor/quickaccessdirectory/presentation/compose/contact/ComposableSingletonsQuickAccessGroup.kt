/*
 * Holds two composable lambdas as fields of one object, so each is built once and shared. One
 * draws the see-more label for a row slot. The other fills a column slot with centred placeholder
 * text when there is no data to show.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contact

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppText
import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.quickaccessdirectory.R

/**
 * The lambdas read string resources and theme colours only when they are composed, not when the
 * object is created, so they follow the current locale and theme.
 */
internal object `ComposableSingletons$QuickAccessGroupKt` {

    /**
     * This repeats the contact campus group's see-more lambda, with the same label and colour, as
     * a separate copy.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        AppText(
            stringResource(R.string.quickaccess_see_more_button),
            color = MaterialTheme.colorScheme.primary
        )
    }

    // Card content shown when there is no data to display
    internal val lambda_2: @Composable ColumnScope.() -> Unit = {
        AppTextBodyMedium(
            stringResource(R.string.quickaccess_content_no_data),
            Modifier.fillMaxWidth().padding(Dimens.bigSpacing),
            textAlign = TextAlign.Center
        )
    }
}
