/*
 * Builds the YouTube screen's five composable lambdas once, when the object is first accessed, and
 * keeps them as fields so callers reuse the same instances rather than allocating new ones each
 * composition.
 */
package com.melvonor.social.presentation.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas shared by the YouTube screen, created once and keyed by their group id
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$YoutubeScreenKt` {
    /**
     * No receiver; the Int carries Compose change flags, and false sets the tracked argument off.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1122469748, false, `ComposableSingletons$YoutubeScreenKt$1`) as Function2<Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1662475723, false, `ComposableSingletons$YoutubeScreenKt$2`) as Function2<Composer, Int, Unit>
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(1487317230, false, `ComposableSingletons$YoutubeScreenKt$3`) as Function2<Composer, Int, Unit>
    /**
     * ColumnScope receiver, so these fit only Column-style content slots.
     */
    internal val lambda_4: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(416565946, false, `ComposableSingletons$YoutubeScreenKt$4`) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_5: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1847829768, false, `ComposableSingletons$YoutubeScreenKt$5`) as Function3<ColumnScope, Composer, Int, Unit>
}
