package com.melvonor.social.presentation.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas shared by the Facebook item, created once and keyed by their group id
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$FacebookItemKt` {
    /**
     * The numeric key identifies this group across recompositions, so changing it drops remembered
     * state.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(524816823, false, `ComposableSingletons$FacebookItemKt$1`) as Function3<RowScope, Composer, Int, Unit>
}
