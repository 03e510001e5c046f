/*
 * Checks the Play Store for a newer build of the app and starts an in-app update whose type
 * depends on the update's age and on the app's release track. checkForUpdate stores the track's
 * flexible-day limit and the reported staleness in fields. It sends the update flow through the
 * caller's activity result launcher. onUpdate later reads those same fields to decide whether a
 * cancelled flow closes the activity, so it relies on the values left by the latest checkForUpdate
 * that found an available update.
 */
package com.melvonor.core.update

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.melvonor.core.extensions.requireBaseApplication
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.utils.TrackType
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class AppUpdateHelper {

    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Kept between checkForUpdate and onUpdate; stays 0 until an update is found, which onUpdate
     * reads as flexible.
     */
    private var clientVersionStalenessDays = 0
    /**
     * Highest staleness that is still treated as flexible. It is replaced on each checkForUpdate
     * from the release track.
     */
    private var daysForFlexibleUpdate: Int = 1

    fun checkForUpdate(activity: MainActivity, updateFlowResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        // A new manager is created on every call and bound to the given activity.
        appUpdateManager = AppUpdateManagerFactory.create(activity)

        // Number of staleness days during which the update stays flexible; past it, the update becomes immediate.
        daysForFlexibleUpdate = when (activity.requireBaseApplication().trackStatus.trackType) {
            // Alpha and bravo builds allow a flexible update only at staleness 0, so any update at
            // least one day old becomes immediate.
            TrackType.ALPHA, TrackType.BRAVO -> 0
            // Production allows flexible updates up to MAX_DAY days: staleness 7 is still flexible
            // and 8 is immediate.
            TrackType.PRODUCTION -> MAX_DAY
        }

        // Forwards the update flow's intent sender to the activity result launcher.
        val starter = IntentSenderForResultStarter { intent: IntentSender, _: Int, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int, _: Int, _: Bundle? ->
            val request = IntentSenderRequest.Builder(intent)
                .setFillInIntent(fillInIntent)
                .setFlags(flagsValues, flagsMask)
                .build()
            // The request code and options bundle passed in are ignored. Only the intent, fill-in
            // intent and flags reach the launcher, whose callback then receives the result.
            updateFlowResultLauncher.launch(request)
        }

        // Starts the matching update flow once the update availability is known.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // A missing staleness value is treated as maximally stale, which selects the
                // immediate branch.
                clientVersionStalenessDays = appUpdateInfo.clientVersionStalenessDays() ?: Int.MAX_VALUE
                // The range is inclusive: with a limit of 7, staleness 0 through 7 is flexible.
                if (clientVersionStalenessDays in 0..daysForFlexibleUpdate) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        starter,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                            .build(),
                        UPDATE_REQUEST_CODE
                    )
                } else if (clientVersionStalenessDays >= daysForFlexibleUpdate && clientVersionStalenessDays in daysForFlexibleUpdate .. Int.MAX_VALUE) {
                    // Reached for staleness above the limit, for example 8 with a limit of 7, or
                    // Int.MAX_VALUE when staleness was unknown.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        starter,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                            .build(),
                        UPDATE_REQUEST_CODE
                    )
                } else {
                    // Only negative staleness values reach this branch. They are reported and no
                    // flow is started.
                    Firebase.crashlytics.recordException(
                        IllegalStateException("The client version staleness days is incorrect ($clientVersionStalenessDays).")
                    )
                }
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // Resumes an update the app already started, always as immediate, through the
                // launcher overload. The staleness field is not updated here.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateFlowResultLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                )
            }
        }
    }

    fun onUpdate(activity: MainActivity, activityResult: ActivityResult?) {
        // Only RESULT_CANCELED is handled; other result codes and a null result do nothing.
        when (activityResult?.resultCode) {
            Activity.RESULT_CANCELED -> {
                Log.e(TAG, "Update flow failed! Result code: " + activityResult.resultCode)
                // A refused immediate update closes the activity.
                if (clientVersionStalenessDays > daysForFlexibleUpdate) {
                    // With a limit of 7, staleness 8 closes the activity. The default 0 kept when
                    // no update was found does not.
                    activity.finishAfterTransition()
                }
                return
            }
        }
    }

    companion object {
        private const val UPDATE_REQUEST_CODE = 1515
        private const val TAG = "AppUpdateHelper"
        private const val MAX_DAY = 7
    }
}
