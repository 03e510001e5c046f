/*
 * Exposes user data through getters that query the use case again on every read; userName joins
 * first and last name with one space, so "A" and "B" give "A B".
 */
package com.melvonor.dashboard.presentation.viewmodels

import androidx.lifecycle.ViewModel
import com.melvonor.dashboard.domain.usecases.DashboardUseCase

class DashboardViewModel(private val useCase: DashboardUseCase) : ViewModel() {
    val userName
        get() = useCase.getFirstname() + " " + useCase.getLastname()

    val userPicture
        get() = useCase.getPicture()

    val userProgram
        get() = useCase.getPrograms()

    val userPromotion
        get() = useCase.getPromotion()
}
