/*
 * Room access to onboarding pages: one observable read of all rows, plus suspending writes that
 * replace or delete rows.
 */
package com.melvonor.lib.onboarding.data.datalocale.models.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melvonor.lib.onboarding.data.datalocale.models.OnBoardingPageModel

@Dao
interface OnBoardingDao {
  /**
   * Room runs this query again and emits a new list whenever the table changes, in ascending id
   * order.
   */
  @Query(value = "SELECT * FROM on_boarding_pages ORDER BY id")
  fun getAll(): LiveData<List<OnBoardingPageModel>>

  /**
   * A page whose key already exists overwrites that row instead of failing the insert.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun save(pageModel: List<OnBoardingPageModel>)

  @Query(value = "DELETE FROM on_boarding_pages")
  suspend fun clearAll()
}
