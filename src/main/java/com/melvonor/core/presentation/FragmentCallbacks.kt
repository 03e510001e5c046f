/*
 * Records an event for four fragment lifecycle steps (attach, resume, pause, stop), keyed by the
 * fragment's fully qualified class name. Each write is subscribed on the io scheduler and not
 * awaited, so the callback returns at once. EventRecorderProvider must be initialised before the
 * first fragment attaches, or the getter throws.
 */
package com.melvonor.core.presentation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melvonor.core.eventrecorder.EventRecorderProvider
import io.reactivex.schedulers.Schedulers

/**
 * Records the fragments' life cycle in the event recorder, as ActivityCallbacks does for
 * activities.
 */
class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // A new recorder is built for every event, and subscribe starts the write, which
        // subscribeOn moves to an io thread.
        EventRecorderProvider.getUiEventRecorder()
            .recordUiEventLaunching(f.javaClass.name)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        EventRecorderProvider.getUiEventRecorder()
            .recordUiEventResuming(f.javaClass.name)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        EventRecorderProvider.getUiEventRecorder()
            .recordUiEventPausing(f.javaClass.name)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        EventRecorderProvider.getUiEventRecorder()
            .recordUiEventStopping(f.javaClass.name)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
