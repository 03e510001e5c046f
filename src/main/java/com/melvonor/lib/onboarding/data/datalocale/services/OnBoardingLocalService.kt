package com.melvonor.lib.onboarding.data.datalocale.services

import androidx.lifecycle.LiveData
import com.melvonor.lib.onboarding.data.datalocale.models.OnBoardingPageModel

/**
 * Abstraction of local service access, using this approach we allow the repository to use a
 * specific local service (like Room, Realm, SQLite, etc) simple by changing the instance provider.
 */
interface OnBoardingLocalService {
  fun getAll(): LiveData<List<OnBoardingPageModel>>
  /**
   * Returns before the write is done, so a read right after may not see the new pages.
   */
  fun save(pages: List<OnBoardingPageModel>)
  fun clearAll()
}
