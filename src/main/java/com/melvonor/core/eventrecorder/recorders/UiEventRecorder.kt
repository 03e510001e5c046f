/*
 * Counts how often each named screen reaches created, resumed, paused and stopped, with one
 * counter row per name and event type. Recording reads the row, then inserts it at 1 or rewrites
 * it incremented. The get methods return the current row as a Maybe, which is empty for an event
 * that was never recorded.
 */
package com.melvonor.core.eventrecorder.recorders

import com.melvonor.core.eventrecorder.datalocal.models.UiEventCache
import com.melvonor.core.eventrecorder.datalocal.models.dao.UiEventDao
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class UiEventRecorder(private val uiEventDao: UiEventDao) {

    /**
     * Values stored in event_type; renaming any of them leaves counters already saved under the
     * old string unread.
     */
    companion object {
        private const val UI_EVENT_CREATED = "ui_event_created"
        private const val UI_EVENT_RESUMED = "ui_event_resumed"
        private const val UI_EVENT_PAUSED = "ui_event_paused"
        private const val UI_EVENT_STOPPED = "ui_event_stopped"
    }

    fun recordUiEventLaunching(name: String): Completable {
        return recordUiEvent(name, UI_EVENT_CREATED)
    }

    fun recordUiEventResuming(name: String): Completable {
        return recordUiEvent(name, UI_EVENT_RESUMED)
    }

    fun recordUiEventPausing(name: String): Completable {
        return recordUiEvent(name, UI_EVENT_PAUSED)
    }

    fun recordUiEventStopping(name: String): Completable {
        return recordUiEvent(name, UI_EVENT_STOPPED)
    }

    /**
     * doOnComplete handles the no-row case by inserting count 1, and map handles an existing row
     * by passing its id so the update replaces it, e.g. count 7 becomes 8.
     */
    private fun recordUiEvent(name: String, eventType: String): Completable {
        return uiEventDao.getUiEvent(name, eventType)
            .doOnComplete { uiEventDao.saveUiEvent(UiEventCache(name, eventType, 1)) }
            .map { uiEvent ->
                uiEventDao.updateUiEvent(UiEventCache(name, eventType, uiEvent.count + 1, uiEvent.id))
            }
            .ignoreElement()
    }

    fun getUiEventLaunched(name: String) = getUiEvent(name, UI_EVENT_CREATED)

    fun getUiEventResumed(name: String) = getUiEvent(name, UI_EVENT_RESUMED)

    fun getUiEventPaused(name: String) = getUiEvent(name, UI_EVENT_PAUSED)

    fun getUiEventStopped(name: String) = getUiEvent(name, UI_EVENT_STOPPED)

    private fun getUiEvent(name: String, eventType: String): Maybe<UiEventCache> {
        return uiEventDao.getUiEvent(name, eventType)
    }

    fun getAllUiEvents(): Single<List<UiEventCache>> = uiEventDao.getAllUiEvents()
}
