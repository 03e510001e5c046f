/*
 * Draws the header of the other-services screen: a centred logo image taken from
 * OtherServicesFragmentParameters. A device preview feeds it an empty services list and the
 * campus_default drawable.
 */
package com.melvonor.otherservices.presentation.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.melvonor.core.R
import com.melvonor.library.compose.DevicePreviews
import com.melvonor.library.compose.Dimens
import com.melvonor.otherservices.presentation.models.buildOtherServicesListUi
import com.melvonor.otherservices.utils.navargs.OtherServicesFragmentParameters

@Composable
internal fun OtherServicesHeader(argsRemember: OtherServicesFragmentParameters) {
  // Padding comes first in the modifier chain, so the 120–142 dp height range applies inside it
  // and the vertical padding adds to the box's total height; requiredHeightIn keeps that range
  // even against the parent's constraints.
  Box(modifier = Modifier.padding(horizontal = Dimens.normalSpacing, vertical = Dimens.biggerSpacing
      ).fillMaxWidth().requiredHeightIn(120.dp, 142.dp), contentAlignment = Alignment.Center,
      content = {
        Image(painter = painterResource(argsRemember.logo), contentDescription = null)
      })
}

@DevicePreviews
@Composable
internal fun OtherServicesHeaderPreview() {
  OtherServicesHeader(OtherServicesFragmentParameters(buildOtherServicesListUi {
  }, R.drawable.campus_default))
}
