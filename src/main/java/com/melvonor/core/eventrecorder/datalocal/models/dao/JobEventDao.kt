/*
 * Room queries over recorded job lifecycle rows, filtering by job name, event type, worker id and
 * stop outcome. This DAO only inserts rows and never updates them.
 */
package com.melvonor.core.eventrecorder.datalocal.models.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.melvonor.core.eventrecorder.datalocal.models.JobEventCache
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface JobEventDao {

    @Insert
    fun saveJobEvent(jobEventCache: JobEventCache)

    /**
     * Matches the started or stopped row of one worker run; the recorder uses it to find the start
     * time when it writes a stop row.
     */
    @Query("select * from job_event_cache " +
        "where name = :name " +
        "and event_type = :type " +
        "and work_id = :workerId")
    fun getJobEvent(name: String, type: String, workerId: String): Maybe<JobEventCache>

    @Query("select * from job_event_cache where name = :name and event_type = :type")
    fun getJobEventsByNameAndType(name: String, type: String): Single<List<JobEventCache>>

    @Query("select * from job_event_cache where event_type = :type")
    fun getJobEventsByType(type: String): Single<List<JobEventCache>>

    @Query("select * from job_event_cache where name = :name")
    fun getJobEventsByName(name: String): Single<List<JobEventCache>>

    /**
     * The literal 'job_stopped' must stay equal to the recorder's stop type string, or this query
     * finds no rows.
     */
    @Query("select * from job_event_cache " +
        "where event_type = 'job_stopped' " +
        "and is_success = :isSuccess")
    fun getJobEventsStoppedByStatus(isSuccess: Boolean): Single<List<JobEventCache>>

    @Query("select * from job_event_cache")
    fun getAllJobEvents(): Single<List<JobEventCache>>
}
