/*
 * Declares the YouTube use case as a BaseUseCase producing YoutubeList.
 */
package com.melvonor.social.domain.usecases

import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.social.domain.models.YoutubeList

interface YoutubeUseCase : BaseUseCase<YoutubeList>
