/*
 * Application base that applies the UI mode, runs a subclass migration step, registers lifecycle
 * callbacks, and starts event recording and Firebase during onCreate. It also builds Firebase
 * topic names. Subclasses supply the slug, track status, managers, theme and stats config. Topic
 * names join a track-dependent prefix, the slug and fixed suffixes.
 */
package com.melvonor.core.presentation

import android.annotation.SuppressLint
import com.melvonor.core.eventrecorder.EventRecorderProvider
import com.melvonor.core.statistics.StatHelperConfig
import com.melvonor.core.utils.ApplicationSessionManager
import com.melvonor.core.utils.DarkModeUtils
import com.melvonor.core.utils.TrackType
import com.melvonor.core.utils.TrackUtils
import com.melvonor.core.worker.BaseWorkerManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.reactivex.schedulers.Schedulers
import okhttp3.Dispatcher

@SuppressLint("Registered")
abstract class BaseApplication : BuildTypedApplication() {

    // Single shared object for requests
    @get:Synchronized
    val dispatcher: Dispatcher by lazy { Dispatcher() }

    abstract val myMelvoNorSlug: String

    val firebaseTopicPrefix: String by lazy {
        // Only the ALPHA track gets the staging prefix. Because lazy caches the first result, a
        // later change of trackType does not change the prefix.
        when (trackStatus.trackType) {
            TrackType.ALPHA -> {
                "android-staging"
            }
            else -> {
                "android"
            }
        }
    }

    open val firebaseSchoolPublicRegistration: String
        get() {
            // For example, prefix "android" and slug "abc" give "android-abc". The prospect, debug
            // and all topics then append "-prospect", "-debug" and "-all".
            return "$firebaseTopicPrefix-$myMelvoNorSlug"
        }

    open val firebaseSchoolRegistration: String
        get() {
            return "$firebaseTopicPrefix-$myMelvoNorSlug"
        }

    val firebaseProspectRegistration: String
        get() {
            return "$firebaseSchoolPublicRegistration-prospect"
        }

    val firebaseDebugRegistration: String
        get() {
            return "$firebaseSchoolRegistration-debug"
        }

    open val firebaseAllRegistration: String
        get() {
            return "$firebaseSchoolRegistration-all"
        }

    abstract val trackStatus: TrackUtils

    abstract val workerManager: BaseWorkerManager

    abstract val sessionManager: ApplicationSessionManager

    abstract fun initStatHelperConfig(): StatHelperConfig

    abstract fun migrationToV2()

    abstract val themeId: Int

    override fun onCreate() {
        // The UI mode is applied before super.onCreate and again after initialization, just before
        // setTheme.
        initUiMode()
        super.onCreate()

        // The migration runs before any lifecycle callbacks or recorders are set up.
        migrationToV2()

        // Registering in the application's onCreate lets the callbacks see every activity created
        // afterwards.
        registerActivityLifecycleCallbacks(ActivityCallbacks(initStatHelperConfig()))

        initEventRecorder()
        initFirebase()

        initUiMode()
        setTheme(themeId)
    }

    /**
     * Starts local recording, logs the application's launch by class name on the io scheduler, and
     * returns the provider object itself.
     */
    open fun initEventRecorder(): EventRecorderProvider {
        EventRecorderProvider.apply {
            initLocalRecordService(this@BaseApplication)
            getUiEventRecorder()
                .recordUiEventLaunching(this@BaseApplication.javaClass.name)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }

        return EventRecorderProvider
    }

    open fun initFirebase(enableFirebase: Boolean = true) {
        FirebaseApp.initializeApp(this)
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    open fun customHeaders(url: String): Map<String, String> {
        return emptyMap()
    }

    private fun initUiMode() {
        DarkModeUtils.replaceEmptyValueByDefault(this)
        val mode = DarkModeUtils.getCurrentMode(context = this)
        DarkModeUtils.applyMode(mode, context = this)
    }

    companion object {
        private const val TAG: String = "BaseApplication"
    }
}
