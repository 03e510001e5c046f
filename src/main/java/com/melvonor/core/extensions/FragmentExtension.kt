/*
 * Adds Fragment helpers in two groups: checks on the arguments of the current navigation
 * destination, and typed access to the host activity and the application. The application helpers
 * layer on each other: the session and worker manager getters read from getBaseApplication(), and
 * each require variant force-unwraps its get variant. Every helper reaches findNavController() or
 * requireContext(), so it should be called only while the fragment is attached and hosted in
 * navigation.
 */
package com.melvonor.core.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.utils.ApplicationSessionManager
import com.melvonor.core.worker.BaseWorkerManager

/** _ _ _ _ _ _ _ **/
/** NAVIGATION **/
/** _ _ _ _ _ _ _ **/

fun Fragment.argsIsNull(): Boolean = findNavController().currentDestination?.arguments == null

/**
 * True only when the current destination exists, since the arguments map is read through it.
 */
fun Fragment.argsIsNotNull(): Boolean = !argsIsNull()

/**
 * Returns null rather than a Boolean when there is no current destination, so callers must handle
 * three outcomes.
 */
fun Fragment.argsIsEmpty(): Boolean? = findNavController().currentDestination?.arguments?.isEmpty()

fun Fragment.argsIsNotEmpty(): Boolean? = findNavController().currentDestination?.arguments?.isNotEmpty()

/**
 * Treats a missing destination the same as an empty arguments map, which gives a plain Boolean.
 */
fun Fragment.argsIsNullOrEmpty(): Boolean = findNavController().currentDestination?.arguments.isNullOrEmpty()

fun Fragment.argsIsNotNullOrEmpty(): Boolean = !argsIsNullOrEmpty()

/** _ _ _ _ _ _ _ **/
/** REQUIRE **/
/** _ _ _ _ _ _ _ **/

inline fun <reified U : MainActivity> Fragment.requireTypedActivity(): U = requireActivity() as U

/**
 * Casts the activity with a plain cast, so it throws ClassCastException when the activity is not a
 * MainActivity.
 */
fun Fragment.requireMainActivity(): MainActivity = requireTypedActivity()

fun Fragment.getBaseApplication(): BaseApplication? = requireContext().baseApplication
/**
 * Throws NullPointerException when getBaseApplication() returns null.
 */
fun Fragment.requireBaseApplication(): BaseApplication = getBaseApplication()!!
inline fun <reified U : BaseApplication> Fragment.getTypedApplication(): U? = getBaseApplication() as? U
/**
 * The safe cast yields null on a type mismatch, so a wrong U also ends in NullPointerException,
 * not ClassCastException.
 */
inline fun <reified U : BaseApplication> Fragment.requireTypedApplication(): U = (getBaseApplication() as? U)!!

fun Fragment.getBaseSessionManager(): ApplicationSessionManager? = getBaseApplication()?.sessionManager
fun Fragment.requireBaseSessionManager(): ApplicationSessionManager = getBaseSessionManager()!!
inline fun <reified U : ApplicationSessionManager> Fragment.getTypedSessionManager(): U? = getBaseSessionManager() as? U
/**
 * A null manager and a manager of another type both throw NullPointerException.
 */
inline fun <reified U : ApplicationSessionManager> Fragment.requireTypedSessionManager(): U = (getBaseSessionManager() as? U)!!

fun Fragment.getBaseWorkerManager(): BaseWorkerManager? = getBaseApplication()?.workerManager
fun Fragment.requireBaseWorkerManager(): BaseWorkerManager = getBaseWorkerManager()!!
inline fun <reified U : BaseWorkerManager> Fragment.getTypedWorkerManager(): U? = getBaseWorkerManager() as? U
/**
 * Fails with NullPointerException when there is no application, no worker manager, or the manager
 * is not a U.
 */
inline fun <reified U : BaseWorkerManager> Fragment.requireTypedWorkerManager(): U = (getBaseWorkerManager() as? U)!!
