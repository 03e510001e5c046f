/*
 * Exposes the BaseApplication, its sessionManager and its workerManager from any Activity in three
 * forms: a nullable get, a throwing require and a typed cast. Every accessor goes through
 * getBaseApplication, so when that returns null, all of them either return null or throw.
 */
package com.melvonor.core.extensions

import android.app.Activity
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.utils.ApplicationSessionManager
import com.melvonor.core.worker.BaseWorkerManager

fun <T : Activity> T.getBaseApplication(): BaseApplication? {
    return applicationContext.baseApplication
}

/**
 * checkNotNull throws IllegalStateException when getBaseApplication returns null.
 */
fun <T : Activity> T.requireBaseApplication(): BaseApplication {
    return checkNotNull(getBaseApplication())
}

/**
 * The as? cast yields null rather than a ClassCastException when the application is not of type U.
 */
inline fun <T : Activity, reified U : BaseApplication> T.getTypedApplication(): U? {
    return getBaseApplication() as? U
}

fun <T : Activity> T.getBaseSessionManager(): ApplicationSessionManager? {
    return getBaseApplication()?.sessionManager
}

fun <T : Activity> T.requireBaseSessionManager(): ApplicationSessionManager {
    return checkNotNull(getBaseSessionManager())
}

inline fun <T : Activity, reified U : ApplicationSessionManager> T.getTypedSessionManager(): U? {
    return getBaseSessionManager() as? U
}

fun <T : Activity> T.getBaseWorkerManager(): BaseWorkerManager? {
    return getBaseApplication()?.workerManager
}

fun <T : Activity> T.requireBaseWorkerManager(): BaseWorkerManager {
    return checkNotNull(getBaseWorkerManager())
}

inline fun <T : Activity, reified U : BaseWorkerManager> T.getTypedWorkerManager(): U? {
    return getBaseWorkerManager() as? U
}

/**
 * Throws IllegalStateException both when the application is missing and when it is not of type U,
 * because the failed cast becomes null.
 */
inline fun <T : Activity, reified U : BaseApplication> T.requireTypedApplication(): U {
    return checkNotNull(getBaseApplication() as? U)
}

inline fun <T : Activity, reified U : ApplicationSessionManager> T.requireTypedSessionManager(): U {
    return checkNotNull(getBaseSessionManager() as? U)
}

inline fun <T : Activity, reified U : BaseWorkerManager> T.requireTypedWorkerManager(): U {
    return checkNotNull(getBaseWorkerManager() as? U)
}
