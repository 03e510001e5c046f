/*
 * Declares the events use case as a BaseUseCase that produces an EventsList.
 */
package com.melvonor.events.domain.usecases

import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.events.domain.models.EventsList

interface EventsUseCase : BaseUseCase<EventsList>
