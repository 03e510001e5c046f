package com.melvonor.core.extensions

import android.view.View
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.utils.ApplicationSessionManager
import com.melvonor.core.worker.BaseWorkerManager

/**
 * This extension method is useful when you need to access a view.
 *
 * @receiver the view that is going to be accessed.
 * @param block the lambda that will be run on the view.
 * @return `true` if the runnable will be successfully added to the message
 *         queue. Note that this does not check if it will be run - the
 *         message queue may be destroyed before that.
 */
inline fun <T : View> T.postApply(crossinline block: T.() -> Unit)
        = post { block() }

/**
 * This extension method is useful when you need to access a view.
 *
 * @receiver the view that is going to be accessed.
 * @param block the lambda that will be run on the view.
 * @return `true` if the runnable will be successfully added to the message
 *         queue. Note that this does not check if it will be run - the
 *         message queue may be destroyed before that.
 */
inline fun <T : View, R> T.postRun(crossinline block: T.() -> R)
        = post { block() }

/**
 * This extension method is useful when you need to access a view.
 *
 * @receiver the view that is going to be accessed.
 * @param block the lambda that will be run on the view.
 * @return `true` if the runnable will be successfully added to the message
 *         queue. Note that this does not check if it will be run - the
 *         message queue may be destroyed before that.
 */
inline fun <T : View> T.postAlso(crossinline block: (T) -> Unit)
        = post { block(this) }

/**
 * This extension method is useful when you need to access a view.
 *
 * @receiver the view that is going to be accessed.
 * @param block the lambda that will be run on the view.
 * @return `true` if the runnable will be successfully added to the message
 *         queue. Note that this does not check if it will be run - the
 *         message queue may be destroyed before that.
 */
inline fun <T : View, R> T.postLet(crossinline block: (T) -> R)
        = post { block(this) }

/**
 * This extension method is useful when you need to access a view inside on animation.
 *
 * @receiver the view that is going to be accessed.
 * @param block the lambda that will be run on the view.
 */
inline fun <T : View> T.postOnAnimationApply(crossinline block: T.() -> Unit)
        = postOnAnimation { block() }

/**
 * This extension method is useful when you need to access a view inside on animation.
 *
 * @receiver the view that is going to be accessed.
 * @param block the lambda that will be run on the view.
 */
inline fun <T : View, R> T.postOnAnimationRun(crossinline block: T.() -> R)
        = postOnAnimation { block() }

/**
 * This extension method is useful when you need to access a view inside on animation.
 *
 * @receiver the view that is going to be accessed.
 * @param block the lambda that will be run on the view.
 */
inline fun <T : View> T.postOnAnimationAlso(crossinline block: (T) -> Unit)
        = postOnAnimation { block(this) }

/**
 * This extension method is useful when you need to access a view inside on animation.
 *
 * @receiver the view that is going to be accessed.
 * @param block the lambda that will be run on the view.
 */
inline fun <T : View, R> T.postOnAnimationLet(crossinline block: (T) -> R)
        = postOnAnimation { block(this) }

/**
 * This extension method is useful when you need to access a view at a specific time.
 *
 * @receiver the view that is going to be accessed.
 * @param delayMillis the delay in milliseconds before the view is accessed.
 * @param block the lambda that will be run on the view.
 * @return `true` if the runnable will be successfully added to the message
 *         queue. Note that this does not check if it will be run - the
 *         message queue may be destroyed before that.
 */
inline fun <T : View> T.postDelayedApply(delayMillis: Long, crossinline block: T.() -> Unit)
        = postDelayed({ block() }, delayMillis)

/**
 * This extension method is useful when you need to access a view at a specific time.
 *
 * @receiver the view that is going to be accessed.
 * @param delayMillis the delay in milliseconds before the view is accessed.
 * @param block the lambda that will be run on the view.
 * @return `true` if the runnable will be successfully added to the message
 *         queue. Note that this does not check if it will be run - the
 *         message queue may be destroyed before that.
 */
inline fun <T : View, R> T.postDelayedRun(delayMillis: Long, crossinline block: T.() -> R)
        = postDelayed({ block() }, delayMillis)

/**
 * This extension method is useful when you need to access a view at a specific time.
 *
 * @receiver the view that is going to be accessed.
 * @param delayMillis the delay in milliseconds before the view is accessed.
 * @param block the lambda that will be run on the view.
 * @return `true` if the runnable will be successfully added to the message
 *         queue. Note that this does not check if it will be run - the
 *         message queue may be destroyed before that.
 */
inline fun <T : View> T.postDelayedAlso(delayMillis: Long, crossinline block: (T) -> Unit)
        = postDelayed({ block(this) }, delayMillis)

/**
 * This extension method is useful when you need to access a view at a specific time.
 *
 * @receiver the view that is going to be accessed.
 * @param delayMillis the delay in milliseconds before the view is accessed.
 * @param block the lambda that will be run on the view.
 * @return `true` if the runnable will be successfully added to the message
 *         queue. Note that this does not check if it will be run - the
 *         message queue may be destroyed before that.
 */
inline fun <T : View, R> T.postDelayedLet(delayMillis: Long, crossinline block: (T) -> R)
        = postDelayed({ block(this) }, delayMillis)

/**
 * This extension method is useful when you need to access a view at a specific time using the animation.
 *
 * @receiver the view that is going to be accessed.
 * @param delayMillis the delay in milliseconds before the view is accessed.
 * @param block the lambda that will be run on the view.
 */
inline fun <T : View> T.postOnAnimationDelayedApply(delayMillis: Long, crossinline block: T.() -> Unit)
        = postOnAnimationDelayed({ block() }, delayMillis)

/**
 * This extension method is useful when you need to access a view at a specific time using the animation.
 *
 * @receiver the view that is going to be accessed.
 * @param delayMillis the delay in milliseconds before the view is accessed.
 * @param block the lambda that will be run on the view.
 */
inline fun <T : View, R> T.postOnAnimationDelayedRun(delayMillis: Long, crossinline block: T.() -> R)
        = postOnAnimationDelayed({ block() }, delayMillis)

/**
 * This extension method is useful when you need to access a view at a specific time using the animation.
 *
 * @receiver the view that is going to be accessed.
 * @param delayMillis the delay in milliseconds before the view is accessed.
 * @param block the lambda that will be run on the view.
 */
inline fun <T : View> T.postOnAnimationDelayedAlso(delayMillis: Long, crossinline block: (T) -> Unit)
        = postOnAnimationDelayed({ block(this) }, delayMillis)

/**
 * This extension method is useful when you need to access a view at a specific time using the animation.
 *
 * @receiver the view that is going to be accessed.
 * @param delayMillis the delay in milliseconds before the view is accessed.
 * @param block the lambda that will be run on the view.
 */
inline fun <T : View, R> T.postOnAnimationDelayedLet(delayMillis: Long, crossinline block: (T) -> R)
        = postOnAnimationDelayed({ block(this) }, delayMillis)

/**
 * This extension property is useful when you need to access to [BaseApplication] through a `View`.
 *
 * @return [BaseApplication].
 */
val <T : View> T.baseApplication: BaseApplication?
    get() = context.applicationContext.let { application ->
        application.baseApplication
    }

/**
 * This extension function is useful when you need to access to [BaseApplication] through a `View`.
 *
 * @return [BaseApplication].
 */
fun <T : View> T.requireBaseApplication(): BaseApplication {
    // The double-bang operator throws a NullPointerException when no BaseApplication is reachable
    // from this view's application context, so call this only where one is required to exist.
    return baseApplication!!
}

/**
 * This extension function is useful when you need to access to type of [BaseApplication] through a `View`.
 *
 * @return <U: [BaseApplication]>, or `null` if it is missing or of another type.
 */
inline fun <T : View, reified U : BaseApplication> T.getTypedApplication(): U? {
    // The reified type lets the safe cast check U at runtime. A missing application and one of
    // another subclass both give null, so callers cannot tell the two cases apart.
    return baseApplication as? U
}

/**
 * This extension property is useful when you need to access to [ApplicationSessionManager] through a `View`.
 *
 * @return [ApplicationSessionManager].
 */
val <T : View> T.baseSessionManager: ApplicationSessionManager?
    get() = baseApplication?.sessionManager

/**
 * This extension function is useful when you need to access to [ApplicationSessionManager] through a `View`.
 *
 * @return [ApplicationSessionManager].
 */
fun <T : View> T.requireBaseSessionManager(): ApplicationSessionManager {
    // The session manager is null whenever baseApplication is null, so this throws a
    // NullPointerException in that case as well as when the application holds no manager.
    return baseSessionManager!!
}

/**
 * This extension function is useful when you need to access to type of [ApplicationSessionManager] through a `View`.
 *
 * @return <U: [ApplicationSessionManager]>, or `null` if it is missing or of another type.
 */
inline fun <T : View, reified U : ApplicationSessionManager> T.getTypedSessionManager(): U? {
    // The safe cast yields null rather than a ClassCastException when the manager is of another
    // type. Callers that need U must handle null for both a missing manager and a mismatched one.
    return baseSessionManager as? U
}

/**
 * This extension property is useful when you need to access to [BaseWorkerManager] through a `View`.
 *
 * @return [BaseWorkerManager].
 */
val <T : View> T.baseWorkerManager: BaseWorkerManager?
    get() = baseApplication?.workerManager

/**
 * This extension function is useful when you need to access to [BaseWorkerManager] through a `View`.
 *
 * @return [BaseWorkerManager].
 */
fun <T : View> T.requireBaseWorkerManager(): BaseWorkerManager {
    // This throws a NullPointerException if either the application or its worker manager is
    // absent, because the lookup goes through baseApplication first.
    return baseWorkerManager!!
}

/**
 * This extension function is useful when you need to access to type of [BaseWorkerManager] through a `View`.
 *
 * @return <U: [BaseWorkerManager]>, or `null` if it is missing or of another type.
 */
inline fun <T : View, reified U : BaseWorkerManager> T.getTypedWorkerManager(): U? {
    // This returns null both when no worker manager is reachable and when it is not an instance of
    // U. The reified type is what makes this runtime check possible inside an inline function.
    return baseWorkerManager as? U
}

/**
 * This extension function is useful when you need to access to type of [BaseApplication] through a `View`.
 *
 * @return <U: [BaseApplication]>.
 */
inline fun <T : View, reified U : BaseApplication> T.requireTypedApplication(): U {
    // The safe cast turns a type mismatch into null, which the double-bang operator then reports
    // as a NullPointerException, never a ClassCastException. Expect that exception type for both a
    // missing and a wrongly typed application.
    return (baseApplication as? U)!!
}

/**
 * This extension function is useful when you need to access to type of [ApplicationSessionManager] through a `View`.
 *
 * @return <U: [ApplicationSessionManager]>.
 */
inline fun <T : View, reified U : ApplicationSessionManager> T.requireTypedSessionManager(): U {
    // A manager of the wrong type fails here with a NullPointerException, the same as a missing
    // one, because the cast is the safe form followed by the double-bang operator.
    return (baseSessionManager as? U)!!
}

/**
 * This extension function is useful when you need to access to type of [BaseWorkerManager] through a `View`.
 *
 * @return <U: [BaseWorkerManager]>.
 */
inline fun <T : View, reified U : BaseWorkerManager> T.requireTypedWorkerManager(): U {
    // A wrong subclass and an absent worker manager produce the same NullPointerException, so the
    // exception alone does not show which case occurred.
    return (baseWorkerManager as? U)!!
}
