/*
 * Room access to per-screen UI lifecycle counters, one row per name and event type, which the
 * recorder reads before inserting or incrementing.
 */
package com.melvonor.core.eventrecorder.datalocal.models.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.melvonor.core.eventrecorder.datalocal.models.UiEventCache
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface UiEventDao {

    @Insert
    fun saveUiEvent(uiEventCache: UiEventCache)

    @Update
    fun updateUiEvent(uiEventCache: UiEventCache)

    @Query("select * from ui_event_cache where name = :name and event_type = :eventType")
    fun getUiEvent(name: String, eventType: String): Maybe<UiEventCache>

    /**
     * Sums count across matching rows; total() gives 0 instead of null when no row matches.
     */
    @Query("select total(count) from ui_event_cache where name = :name and event_type = :eventType")
    fun getUiEventCount(name: String, eventType: String): Maybe<Int>

    @Query("select * from ui_event_cache")
    fun getAllUiEvents(): Single<List<UiEventCache>>
}
