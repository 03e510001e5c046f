/*
 * Stacks a small title above caller-supplied rows; the content lambda runs in this ColumnScope, so
 * the rows stack directly beneath the title.
 */
package com.melvonor.quickaccessdirectory.presentation.compose.contactdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.extended.AppTextTitleSmall

/**
 * A titled group of contact detail rows (emails, phones).
 */
@Composable
fun ContactDetailItemGroup(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column {
        // Padded at the start, end and top but not the bottom, so the rows control the space below
        // the title.
        AppTextTitleSmall(
            text = title,
            modifier = Modifier.padding(start = Dimens.bigSpacing, end = Dimens.bigSpacing, top = Dimens.normalSpacing)
        )
        content()
    }
}
