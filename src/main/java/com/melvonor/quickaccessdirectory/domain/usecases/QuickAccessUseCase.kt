/*
 * Use case whose BaseUseCase data type is a list of QuickAccess entries.
 */
package com.melvonor.quickaccessdirectory.domain.usecases

import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.quickaccessdirectory.domain.models.QuickAccess

interface QuickAccessUseCase: BaseUseCase<List<QuickAccess>>
