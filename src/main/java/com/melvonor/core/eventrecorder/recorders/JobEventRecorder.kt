/*
 * Records job runs as start and stop rows keyed by job name and worker id, and exposes filtered
 * reads of them. A start writes a row with the current date. A stop looks up the matching start,
 * computes the elapsed milliseconds and writes a separate stop row with the outcome. A stop call
 * therefore needs an earlier start for the same name and worker id, and the remaining methods are
 * thin lookups through the DAO.
 */
package com.melvonor.core.eventrecorder.recorders

import com.melvonor.core.data.service.DateService
import com.melvonor.core.eventrecorder.datalocal.models.JobEventCache
import com.melvonor.core.eventrecorder.datalocal.models.dao.JobEventDao
import io.reactivex.Completable
import io.reactivex.Single

class JobEventRecorder(
    private val jobEventDao: JobEventDao,
    private val dateService: DateService
) {

    /**
     * Type strings stored in event_type; JOB_STOPPED must match the literal used by the DAO's
     * stopped-by-status query.
     */
    companion object {
        private const val JOB_STARTED = "job_started"
        private const val JOB_STOPPED = "job_stopped"
    }

    fun recordJobEventStarting(name: String, workerId: String): Completable {
        return recordJobEvent(name, workerId, JOB_STARTED)
    }

    fun recordJobEventStoppingSuccess(name: String, workerId: String): Completable {
        return recordJobEvent(name, workerId, JOB_STOPPED, true)
    }

    fun recordJobEventStoppingFail(name: String, workerId: String): Completable {
        return recordJobEvent(name, workerId, JOB_STOPPED, false)
    }

    /**
     * isSuccess stays null for start rows and is set only for stop rows.
     */
    private fun recordJobEvent(
        name: String,
        workerId: String,
        type: String,
        isSuccess: Boolean? = null
    ): Completable {
        // Any type other than JOB_STARTED takes the stop path.
        return when (type) {
            // fromAction defers the insert until subscription, so the recorded date is taken when
            // the Completable is subscribed, not when this method is called.
            JOB_STARTED -> Completable.fromAction {
                jobEventDao.saveJobEvent(
                    JobEventCache(
                        name, type, workerId, dateService.getCurrentDate()
                    )
                )
            }
            else -> {
                // If no start row exists for this name and worker, the Maybe completes empty, map
                // is skipped, and the Completable finishes without writing a stop row.
                jobEventDao.getJobEvent(name, JOB_STARTED, workerId)
                    .map { jobEventStarted ->
                        val start = jobEventStarted.start
                        val stop = dateService.getCurrentDate()
                        // Elapsed wall time in milliseconds: a start at 1,000 epoch ms and a stop
                        // at 4,500 epoch ms give 3,500.
                        val duration =
                            stop.toInstant().toEpochMilli() - start.toInstant().toEpochMilli()

                        jobEventDao.saveJobEvent(
                            JobEventCache(
                                name, type, workerId,
                                start, stop, duration, isSuccess
                            )
                        )
                    }
                    .ignoreElement()
            }
        }
    }

    fun getJobEventsStartedByName(name: String) = getJobEventsByNameAndType(name, JOB_STARTED)

    fun getJobEventsStoppedByName(name: String) = getJobEventsByNameAndType(name, JOB_STOPPED)

    private fun getJobEventsByNameAndType(name: String, type: String) =
        jobEventDao.getJobEventsByNameAndType(name, type)

    fun getJobEventsStarted() = getJobEventsByType(JOB_STARTED)

    fun getJobEventsStopped() = getJobEventsByType(JOB_STOPPED)

    private fun getJobEventsByType(type: String) = jobEventDao.getJobEventsByType(type)

    fun getJobEventsByName(name: String) = jobEventDao.getJobEventsByName(name)

    fun getStoppedJobEventSuccess() = getStoppedJobEventByStatus(true)

    fun getStoppedJobEventFail() = getStoppedJobEventByStatus(false)

    private fun getStoppedJobEventByStatus(isSuccess: Boolean): Single<List<JobEventCache>> {
        return jobEventDao.getJobEventsStoppedByStatus(isSuccess)
    }

    fun getStartedJobEvent(name: String, workerId: String) =
        getJobEvent(name, JOB_STARTED, workerId)

    fun getStoppedJobEvent(name: String, workerId: String) =
        getJobEvent(name, JOB_STOPPED, workerId)

    private fun getJobEvent(
        name: String,
        type: String,
        workerId: String
    ) = jobEventDao.getJobEvent(name, type, workerId)

    fun getAllJobEvents(): Single<List<JobEventCache>> = jobEventDao.getAllJobEvents()
}
