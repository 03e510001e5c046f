/*
 * Extension accessors reach the app-wide BaseApplication through any Context's applicationContext
 * and expose its session manager, worker manager and OkHttp dispatcher. Each comes as a nullable
 * property that yields null unless the application context is a BaseApplication, a require
 * function that throws NullPointerException instead, and reified variants that cast to a concrete
 * subclass.
 */
package com.melvonor.core.extensions

import android.content.Context
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.utils.ApplicationSessionManager
import com.melvonor.core.worker.BaseWorkerManager
import okhttp3.Dispatcher

val <T : Context> T.baseApplication: BaseApplication?
    get() = applicationContext as? BaseApplication

/**
 * Throws NullPointerException when the application class does not extend BaseApplication.
 */
fun <T : Context> T.requireBaseApplication(): BaseApplication {
    return baseApplication!!
}

inline fun <T : Context, reified U : BaseApplication> T.getTypedApplication(): U? {
    return baseApplication as? U
}

val <T : Context> T.baseSessionManager: ApplicationSessionManager?
    get() = baseApplication?.sessionManager

fun <T : Context> T.requireBaseSessionManager(): ApplicationSessionManager {
    return baseSessionManager!!
}

inline fun <T : Context, reified U : ApplicationSessionManager> T.getTypedSessionManager(): U? {
    return baseSessionManager as? U
}

val <T : Context> T.baseWorkerManager: BaseWorkerManager?
    get() = baseApplication?.workerManager

fun <T : Context> T.requireBaseWorkerManager(): BaseWorkerManager {
    return baseWorkerManager!!
}

inline fun <T : Context, reified U : BaseWorkerManager> T.getTypedWorkerManager(): U? {
    return baseWorkerManager as? U
}

val <T : Context> T.baseDispatcher: Dispatcher?
    get() = baseApplication?.dispatcher

fun <T : Context> T.requireBaseDispatcher(): Dispatcher {
    return baseDispatcher!!
}

/**
 * Throws NullPointerException both when no BaseApplication exists and when it is not a U;
 * getTypedApplication returns null instead.
 */
inline fun <T : Context, reified U : BaseApplication> T.requireTypedApplication(): U {
    return (baseApplication as? U)!!
}

inline fun <T : Context, reified U : ApplicationSessionManager> T.requireTypedSessionManager(): U {
    return (baseSessionManager as? U)!!
}

inline fun <T : Context, reified U : BaseWorkerManager> T.requireTypedWorkerManager(): U {
    return (baseWorkerManager as? U)!!
}
