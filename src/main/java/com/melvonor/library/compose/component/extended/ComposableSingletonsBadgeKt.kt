/*
 * Holds two composable lambdas as fields; the second builds a spaced lazy column whose first row
 * runs the first lambda and whose remaining rows call Badge per listed value.
 */
package com.melvonor.library.compose.component.extended

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import com.melvonor.library.compose.Dimens

object `ComposableSingletons$BadgeKt` {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Badge(0)
    }

    internal val lambda_2: @Composable () -> Unit = {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(Dimens.normalSpacing)
        ) {
            // lambda_1 also passes 0, so Badge(0) appears twice, giving five rows.
            item(content = lambda_1)
            items(
                listOf(0, 1, 10, 20)
            ) {
                Badge(it)
            }
        }
    }
}
