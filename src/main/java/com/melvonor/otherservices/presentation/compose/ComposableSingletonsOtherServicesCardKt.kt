/*
 * Holds three grid-item lambdas. Each renders OtherServicesCard for polytech_campus with the same
 * icon resource and a click handler that does nothing. They differ only in whether a background
 * image is set and whether pressConfig is kept.
 */
package com.melvonor.otherservices.presentation.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsOtherServicesCardKt {
  internal val lambda_1: @Composable LazyGridItemScope.() -> Unit = {
    OtherServicesCard(polytech_campus, icon = 2131230906, backgroundImage = null, onClick = {})
  }

  internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = {
    OtherServicesCard(polytech_campus, icon = 2131230906, backgroundImage = 2131230956,
        onClick = {})
  }

  /**
   * Draws the same card as lambda_2, but with pressConfig cleared through copy.
   */
  internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = {
    OtherServicesCard(polytech_campus.copy(pressConfig = null), icon = 2131230906, backgroundImage = 2131230956,
        onClick = {})
  }
}
