package com.melvonor.lib.onboarding.data.datalocale.services

import android.content.Context
import androidx.room.Room
import com.melvonor.lib.onboarding.data.datalocale.OnBoardingDatabase

/**
 * This is the single and unique access point for getting ANY Local Service implementations. We use
 * a singleton for make sure only one instance will be created. We use a synchronized block for make
 * sure in a multithread environment only one instance will be available always. The default
 * constructor does not exist to prevent the direct class instantiation.
 */
object LocalServiceProvider {
  private const val DATABASE_NAME: String = "on_boarding_database"

  @Volatile
  private var instance: OnBoardingDatabase? = null

  /**
   * The application context is used so the database never holds on to an activity.
   */
  fun getOnBoardingLocalService(context: Context): OnBoardingDatabase =
    instance ?: synchronized(this) {
      // Checked again under the lock so a thread that waited does not build a second database.
      instance ?: Room.databaseBuilder(
        context.applicationContext,
        OnBoardingDatabase::class.java,
        DATABASE_NAME,
      ).build().also {
        instance = it
      }
    }
}
