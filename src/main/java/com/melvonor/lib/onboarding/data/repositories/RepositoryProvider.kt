package com.melvonor.lib.onboarding.data.repositories

import android.content.Context
import com.melvonor.lib.onboarding.data.datalocale.services.LocalServiceProvider
import com.melvonor.lib.onboarding.data.datalocale.services.implementations.OnBoardingLocalServiceImpl

/**
 * Repositories provider.
 *
 * Using lazy  makes that  the values are only computed on the first call to get() function. This
 * method is thread safe, ensuring that at most one thread initializes the value. The default
 * constructor has a context dependency.
 */
class RepositoryProvider(context: Context) {
  /**
   * Every provider gets its own repository, but they all share the one database from
   * LocalServiceProvider.
   */
  val onBoardingRepository by lazy {
    OnBoardingRepositoryImpl(
      OnBoardingLocalServiceImpl(
        LocalServiceProvider.getOnBoardingLocalService(context).onBoardingDao(),
      ),
    )
  }
}
