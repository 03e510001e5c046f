/*
 * Hooks into every activity's lifecycle to record UI events, drive statistics and show a
 * tracker-change alert. On creation, an AppCompatActivity gets fragment callbacks, a launch event
 * and stats setup, and it becomes the owner of the application's track-status callback. That
 * callback is reset when the same activity is destroyed.
 */
package com.melvonor.core.presentation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melvonor.core.R
import com.melvonor.core.eventrecorder.EventRecorderProvider
import com.melvonor.core.statistics.StatHelper
import com.melvonor.core.statistics.StatHelperConfig
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.schedulers.Schedulers

class ActivityCallbacks(private val statHelperConfig: StatHelperConfig) : Application.ActivityLifecycleCallbacks {

    /**
     * Last activity that installed the track-status callback. It is compared by identity on
     * destroy.
     */
    private var trackCallbackActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities that are not AppCompat are skipped, because fragment callbacks need
        // supportFragmentManager.
        val activityCompat = activity as? AppCompatActivity
        activityCompat?.apply {
            // Passing true registers recursively, so nested child fragments are observed too.
            activityCompat.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentCallbacks(), true)

            // Tracking
            EventRecorderProvider.getUiEventRecorder()
                .recordUiEventLaunching(activityCompat.javaClass.name)
                .subscribeOn(Schedulers.io())
                .subscribe()

            // Stats
            StatHelper(statHelperConfig).apply {
                // A new StatHelper is built from the same config on every callback, including
                // start and stop.
                init(activityCompat.applicationContext)
                onCreate(activityCompat)
            }

            // Warn identity change in tracker
            (activity.applicationContext as BaseApplication).trackStatus.apply {
                trackCallbackActivity = activity
                // Each newly created activity overwrites the callback, so the alert targets the
                // most recently created one.
                callback = {
                    MaterialAlertDialogBuilder(activity)
                        .setMessage(R.string.track_change_label)
                        .setPositiveButton(R.string.generic_ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }

                // If a change is already pending at creation, the alert appears immediately.
                if (isTrackChange()) run()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        StatHelper(statHelperConfig).onStart(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        EventRecorderProvider.getUiEventRecorder()
            .recordUiEventResuming(activity.javaClass.name)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onActivityPaused(activity: Activity) {
        EventRecorderProvider.getUiEventRecorder()
            .recordUiEventPausing(activity.javaClass.name)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onActivityStopped(activity: Activity) {
        EventRecorderProvider.getUiEventRecorder()
            .recordUiEventStopping(activity.javaClass.name)
            .subscribeOn(Schedulers.io())
            .subscribe()

        StatHelper(statHelperConfig).onStop()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // If an older activity is destroyed after a newer one took over, the newer callback stays
        // in place.
        if (activity === trackCallbackActivity) {
            trackCallbackActivity = null
            (activity.applicationContext as BaseApplication).trackStatus.callback = {}
        }
    }
}
