/*
 * Builds the PlanningViewModel for a ViewModelProvider. It wires a RepositoryProvider, made from
 * the context and configs, into a PlanningUseCaseImpl. It also passes the day count, the
 * past-event flag and a PlanningWorkerUtils built from the notification settings. Any other
 * requested class raises IllegalArgumentException.
 */
package com.melvonor.planning.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.planning.data.repositories.RepositoryProvider
import com.melvonor.planning.domain.usecases.implementation.PlanningUseCaseImpl
import com.melvonor.planning.presentation.viewmodels.PlanningViewModel
import com.melvonor.planning.presentation.worker.PlanningWorkerUtils
import com.melvonor.planning.utils.navargs.PlanningFeatureParameters

class PlanningViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val configGroups: RemoteConfigObject?,
    private val loginRefresh: RefreshTokenRepository,
    private val dayCount: Int,
    private val allowPastEvent: Boolean,
    private val maxDaysNotification: Int,
    private val countlyId: String,
    private val params: PlanningFeatureParameters
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also passes when modelClass is a supertype of PlanningViewModel, such as
        // ViewModel itself, because isAssignableFrom tests the requested class against
        // PlanningViewModel.
        if (modelClass.isAssignableFrom(PlanningViewModel::class.java)) {

            // A new repository provider and use case are built on every create call, so nothing is
            // shared between view model instances.
            val remoteRepository = RepositoryProvider(context, config, configGroups, loginRefresh)
            val useCase = PlanningUseCaseImpl(
                planningRepository = remoteRepository.planningRepository,
            )

            // The cast is unchecked because T is erased at runtime, and the isAssignableFrom test
            // above is what makes the instance fit T.
            @Suppress("UNCHECKED_CAST")
            return PlanningViewModel(
                useCase = useCase,
                nbDays = dayCount,
                isPastEventAllowed = allowPastEvent,
                worker = PlanningWorkerUtils(
                    context = context,
                    maxDayNotification = maxDaysNotification,
                    countlyId = countlyId,
                    params = params
                )
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
    }
}
