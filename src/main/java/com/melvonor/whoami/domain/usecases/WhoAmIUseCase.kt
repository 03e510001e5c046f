/*
 * Binds the generic BaseUseCase contract to the WhoAmI profile type and adds no members.
 */
package com.melvonor.whoami.domain.usecases

import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.whoami.domain.models.WhoAmI

interface WhoAmIUseCase : BaseUseCase<WhoAmI>
