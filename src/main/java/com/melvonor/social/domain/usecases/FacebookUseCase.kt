/*
 * Declares the Facebook use case as a BaseUseCase producing FacebookList.
 */
package com.melvonor.social.domain.usecases

import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.social.domain.models.FacebookList

interface FacebookUseCase : BaseUseCase<FacebookList>
