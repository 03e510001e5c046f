package com.melvonor.lib.onboarding.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.melvonor.lib.onboarding.data.datalocale.mappers.OnBoardingPageModelMapper
import com.melvonor.lib.onboarding.data.datalocale.services.OnBoardingLocalService
import com.melvonor.lib.onboarding.domain.boundaries.OnBoardingRepository
import com.melvonor.lib.onboarding.domain.models.OnBoardingPage

/**
 * This is the right abstracted repository to access data, this is the concrete implementation of
 * the repository. This is the module that decide what data comes from a specific source; here all
 * data comes from the local database.
 *
 * The data mapping always happens in this module. The Local database uses local entity models, the
 * Domain use domain entities models. The mapping has bidirectional functions to/from.
 */
class OnBoardingRepositoryImpl(private val localService: OnBoardingLocalService) :
  OnBoardingRepository {
  /**
   * The mapping runs again on every emission from the database and follows its id order.
   */
  override fun getAll(): LiveData<List<OnBoardingPage>> = localService.getAll().map {
    it.map { model -> OnBoardingPageModelMapper.mapToDomain(model) }
  }

  /**
   * Pages are mapped to local models at call time, and the write itself happens later on the IO
   * dispatcher.
   */
  override fun save(pages: List<OnBoardingPage>) = localService.save(pages.map { page ->
    OnBoardingPageModelMapper.mapToLocal(page)
  })

  /**
   * This returns as soon as the delete is scheduled, not when the table is empty.
   */
  override fun clearAll() = localService.clearAll()
}
