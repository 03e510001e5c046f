package com.melvonor.core.extensions

import androidx.work.ListenableWorker
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.utils.ApplicationSessionManager
import com.melvonor.core.worker.BaseWorkerManager

/**
 * This extension property is useful when you need to access to [BaseApplication] through a `ListenableWorker`.
 *
 * @return [BaseApplication].
 */
val <T : ListenableWorker> T.baseApplication: BaseApplication?
    get() = applicationContext.baseApplication

/**
 * This extension function is useful when you need to access to [BaseApplication] through a `ListenableWorker`.
 *
 * @return [BaseApplication].
 */
fun <T : ListenableWorker> T.requireBaseApplication(): BaseApplication {
    // This throws a NullPointerException when the worker's application context yields no
    // BaseApplication.
    return baseApplication!!
}

/**
 * This extension function is useful when you need to access to type of [BaseApplication] through a `ListenableWorker`.
 *
 * @return <U: [BaseApplication]>, or `null` if it is missing or of another type.
 */
inline fun <T : ListenableWorker, reified U : BaseApplication> T.getTypedApplication(): U? {
    // The reified safe cast gives null both for a missing application and for one that is not U.
    return baseApplication as? U
}

/**
 * This extension property is useful when you need to access to [ApplicationSessionManager] through a `ListenableWorker`.
 *
 * @return [ApplicationSessionManager].
 */
val <T : ListenableWorker> T.baseSessionManager: ApplicationSessionManager?
    get() = baseApplication?.sessionManager

/**
 * This extension function is useful when you need to access to [ApplicationSessionManager] through a `ListenableWorker`.
 *
 * @return [ApplicationSessionManager].
 */
fun <T : ListenableWorker> T.requireBaseSessionManager(): ApplicationSessionManager {
    // The lookup goes through baseApplication, so a missing application also ends in a
    // NullPointerException here.
    return baseSessionManager!!
}

/**
 * This extension function is useful when you need to access to type of [ApplicationSessionManager] through a `ListenableWorker`.
 *
 * @return <U: [ApplicationSessionManager]>, or `null` if it is missing or of another type.
 */
inline fun <T : ListenableWorker, reified U : ApplicationSessionManager> T.getTypedSessionManager(): U? {
    // This returns null rather than throwing when the session manager is absent or of another
    // type.
    return baseSessionManager as? U
}

/**
 * This extension property is useful when you need to access to [BaseWorkerManager] through a `ListenableWorker`.
 *
 * @return [BaseWorkerManager].
 */
val <T : ListenableWorker> T.baseWorkerManager: BaseWorkerManager?
    get() = baseApplication?.workerManager

/**
 * This extension function is useful when you need to access to [BaseWorkerManager] through a `ListenableWorker`.
 *
 * @return [BaseWorkerManager].
 */
fun <T : ListenableWorker> T.requireBaseWorkerManager(): BaseWorkerManager {
    // This throws a NullPointerException if the application or its worker manager is unavailable
    // to the worker.
    return baseWorkerManager!!
}

/**
 * This extension function is useful when you need to access to type of [BaseWorkerManager] through a `ListenableWorker`.
 *
 * @return <U: [BaseWorkerManager]>, or `null` if it is missing or of another type.
 */
inline fun <T : ListenableWorker, reified U : BaseWorkerManager> T.getTypedWorkerManager(): U? {
    // A null result covers both an absent worker manager and one that is not an instance of U.
    return baseWorkerManager as? U
}

/**
 * This extension function is useful when you need to access to type of [BaseApplication] through a `ListenableWorker`.
 *
 * @return <U: [BaseApplication]>.
 */
inline fun <T : ListenableWorker, reified U : BaseApplication> T.requireTypedApplication(): U {
    // A type mismatch becomes null through the safe cast, then a NullPointerException, not a
    // ClassCastException.
    return (baseApplication as? U)!!
}

/**
 * This extension function is useful when you need to access to type of [ApplicationSessionManager] through a `ListenableWorker`.
 *
 * @return <U: [ApplicationSessionManager]>.
 */
inline fun <T : ListenableWorker, reified U : ApplicationSessionManager> T.requireTypedSessionManager(): U {
    // A missing session manager and a wrongly typed one fail identically, with a
    // NullPointerException.
    return (baseSessionManager as? U)!!
}

/**
 * This extension function is useful when you need to access to type of [BaseWorkerManager] through a `ListenableWorker`.
 *
 * @return <U: [BaseWorkerManager]>.
 */
inline fun <T : ListenableWorker, reified U : BaseWorkerManager> T.requireTypedWorkerManager(): U {
    // An absent worker manager and one of another subclass both raise the same
    // NullPointerException, so the exception alone does not show which case occurred.
    return (baseWorkerManager as? U)!!
}
