/*
 * Android passes the requested class to create. Each accepted call builds a new repository
 * provider and use case from the stored context and url.
 */
package com.melvonor.planning.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.planning.data.repositories.PlanningScanRepositoryProvider
import com.melvonor.planning.domain.usecases.implementation.PlanningScanUseCaseImpl
import com.melvonor.planning.presentation.viewmodels.ScanPlanningViewModel

/**
 * Builds ScanPlanningViewModel on the scan repository for the given base url; every other
 * ViewModel class is rejected.
 */
internal class ScanPlanningViewModelFactory(
    private val context: Context,
    private val url: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts ScanPlanningViewModel or any supertype of it, because the test is
        // modelClass.isAssignableFrom; a request for ViewModel itself also passes.
        if (modelClass.isAssignableFrom(ScanPlanningViewModel::class.java)) {
            val useCase = PlanningScanUseCaseImpl(PlanningScanRepositoryProvider(context, url).planningScanRepository)
            @Suppress("UNCHECKED_CAST")
            return ScanPlanningViewModel(useCase) as T
        } else {
            // Any unrelated class, including other ViewModels in this module, ends here.
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
    }
}
