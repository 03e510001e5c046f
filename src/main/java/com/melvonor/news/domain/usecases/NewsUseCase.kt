/*
 * Binds the generic BaseUseCase contract to NewsList results.
 */
package com.melvonor.news.domain.usecases

import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.news.domain.models.NewsList

interface NewsUseCase : BaseUseCase<NewsList>
