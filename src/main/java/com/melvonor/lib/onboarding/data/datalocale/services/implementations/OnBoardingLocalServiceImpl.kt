package com.melvonor.lib.onboarding.data.datalocale.services.implementations

import androidx.lifecycle.LiveData
import com.melvonor.lib.onboarding.data.datalocale.models.OnBoardingPageModel
import com.melvonor.lib.onboarding.data.datalocale.models.dao.OnBoardingDao
import com.melvonor.lib.onboarding.data.datalocale.services.OnBoardingLocalService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This is the concrete implementation of the local service access: get all, save and clear all.
 *
 * Writes run in "CoroutineScope(Dispatchers.IO).launch", off the main thread, so they don't lock
 * up the UI.
 */
class OnBoardingLocalServiceImpl(private val dao: OnBoardingDao) : OnBoardingLocalService {
  override fun getAll(): LiveData<List<OnBoardingPageModel>> = dao.getAll()

  override fun save(pages: List<OnBoardingPageModel>) {
    // Each call starts its own scope, so a save and a following clearAll can finish in either
    // order.
    CoroutineScope(Dispatchers.IO).launch {
        dao.save(pages)
    }
  }

  override fun clearAll() {
    // Not tied to any lifecycle, so the delete still runs after the caller is gone.
    CoroutineScope(Dispatchers.IO).launch {
        dao.clearAll()
    }
  }
}
