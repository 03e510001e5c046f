/*
 * Holds one event database in a process-wide object and builds a new recorder around the matching
 * DAO on every call. initLocalRecordService assigns the database. Any getter called before it
 * throws UninitializedPropertyAccessException, and a second call replaces the database for
 * recorders created afterwards.
 */
package com.melvonor.core.eventrecorder

import android.content.Context
import com.melvonor.core.data.service.implementation.DateServiceImpl
import com.melvonor.core.eventrecorder.datalocal.EventRecordedDatabase
import com.melvonor.core.eventrecorder.datalocal.LocalServiceProvider
import com.melvonor.core.eventrecorder.recorders.HttpCallRecorder
import com.melvonor.core.eventrecorder.recorders.JobEventRecorder
import com.melvonor.core.eventrecorder.recorders.UiEventRecorder

/**
 * Hands out the recorders of the event database; initLocalRecordService must run first.
 */
object EventRecorderProvider {
    private lateinit var database: EventRecordedDatabase

    fun initLocalRecordService(context: Context) {
        database = LocalServiceProvider.getEventRecorderLocalService(context)
    }

    fun getUiEventRecorder(): UiEventRecorder = UiEventRecorder(database.uiEventDao)

    fun getHttpCallRecorder(): HttpCallRecorder = HttpCallRecorder(database.httpCallDao)

    /**
     * Only the job recorder is given a clock, a new DateServiceImpl on each call.
     */
    fun getJobEventRecorder(): JobEventRecorder = JobEventRecorder(database.jobEventDao, DateServiceImpl())
}
