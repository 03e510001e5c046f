package com.melvonor.lib.onboarding.data.datalocale.services.implementations

import androidx.lifecycle.LiveData
import com.melvonor.lib.onboarding.data.datalocale.models.OnBoardingPageModel
import com.melvonor.lib.onboarding.data.datalocale.models.dao.OnBoardingDao
import com.melvonor.lib.onboarding.data.datalocale.services.OnBoardingLocalService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * This is the concrete implementation of the local service access: get all, save and clear all.
 *
 * Writes run one after another, in call order, off the main thread, so they don't lock up the UI.
 */
class OnBoardingLocalServiceImpl(private val dao: OnBoardingDao) : OnBoardingLocalService {
  override fun getAll(): LiveData<List<OnBoardingPageModel>> = dao.getAll()

  override fun save(pages: List<OnBoardingPageModel>) {
    // All instances' writes share one scope and lock, so a save and a following clearAll finish
    // in call order.
    writeScope.launch {
        writeLock.withLock { dao.save(pages) }
    }
  }

  override fun clearAll() {
    // Not tied to any lifecycle, so the delete still runs after the caller is gone.
    writeScope.launch {
        writeLock.withLock { dao.clearAll() }
    }
  }

  private companion object {
    val writeScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
    val writeLock = Mutex()
  }
}
