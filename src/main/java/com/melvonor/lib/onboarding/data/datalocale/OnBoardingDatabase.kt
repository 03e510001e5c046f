/*
 * Room database over the on_boarding_pages entity at schema version 1, giving access through
 * OnBoardingDao; schema export to a file is turned off.
 */
package com.melvonor.lib.onboarding.data.datalocale

import androidx.room.Database
import androidx.room.RoomDatabase
import com.melvonor.lib.onboarding.data.datalocale.models.OnBoardingPageModel
import com.melvonor.lib.onboarding.data.datalocale.models.dao.OnBoardingDao

@Database(entities = [OnBoardingPageModel::class], version = 1, exportSchema = false)
abstract class OnBoardingDatabase : RoomDatabase() {
    abstract fun onBoardingDao(): OnBoardingDao
}
