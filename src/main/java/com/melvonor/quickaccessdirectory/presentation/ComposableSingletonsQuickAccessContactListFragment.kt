/*
 * Holds one column-scoped composable lambda that shows the no-data message and is created once
 * with the object. Its ColumnScope receiver means it can only be invoked inside a column scope.
 */
package com.melvonor.quickaccessdirectory.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.extended.AppTextBodyMedium
import com.melvonor.quickaccessdirectory.R

object `ComposableSingletons$QuickAccessContactListFragmentKt` {
    /**
     * Fills the full width, pads big spacing on every side and centers the text, so the message
     * sits in the middle of the column.
     */
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        AppTextBodyMedium(
            text = stringResource(R.string.quickaccess_content_no_data),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.bigSpacing),
            textAlign = TextAlign.Center,
        )
    }
}
