package com.melvonor.core.utils.navargs

import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.NavController

/**
 * Add some kotlin sugar to SafeArgs companion objects.
 *
 * For more documentation about SafeArgs, look [SafeArgs].
 *
 * @param T subclass of [SafeArgs].
 */
interface SafeArgsCompanion<T : SafeArgs> {
    // Bundles Methods
    // fromBundle : confirmation that the action associated with the new destination was initiated during the transition.

    /**
     *
     * @param bundle [Bundle] bundle that contains settings/properties of destination args.
     * @return a new argument object of [SafeArgs]
     */
    fun fromBundle(bundle: Bundle?): T

    // Arguments Methods
    // fromArguments
    /**
     *
     * @param arguments [Map] arguments that contains settings/properties of destination args.
     * @return a new argument object of [SafeArgs]
     */
    fun fromArguments(arguments: Map<String, NavArgument>?): T

    /**
     * When you have more than one destination in your navigation graph, using SafeArgs is convenient to avoid creating different argument objects manually.
     * Also, it allows you to have a type-safe guarantee.
     * For example : An exception will be thrown if you don't pass the correct properties when instantiate the argument object.
     *
     * @param navController [NavController] the navigation controller that holds destination properties
     * @return a new argument object of [SafeArgs]
     */
    fun fromNavController(navController: NavController): T = fromArguments(navController.currentDestination?.arguments)

    /**
     *
     * @param bundle
     * @return true if bundle is instance of current object, otherwise false
     */
    fun isInstanceOf(bundle: Bundle?): Boolean {
        // Any Exception from fromBundle, such as a missing required argument, is read as a
        // mismatch; Errors still propagate.
        return try {
            fromBundle(bundle)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     *
     * @param bundle
     * @return false if bundle is instance of current object, otherwise true
     */
    fun isNotInstanceOf(bundle: Bundle?): Boolean {
        // Plain negation, so a bundle that fails for any reason counts as not an instance.
        return !isInstanceOf(bundle)
    }

    /**
     *
     * @param arguments
     * @return true if arguments is instance of current object, otherwise false
     */
    fun isInstanceOf(arguments: Map<String, NavArgument>?): Boolean {
        // Same test as the Bundle overload, but against the argument map of a destination.
        return try {
            fromArguments(arguments)
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     *
     * @param arguments
     * @return false if arguments is instance of current object, otherwise true
     */
    fun isNotInstanceOf(arguments: Map<String, NavArgument>?): Boolean {
        return !isInstanceOf(arguments)
    }

    /**
     *
     * @param navController
     * @return true if navController is instance of current object, otherwise false
     */
    fun isInstanceOf(navController: NavController?): Boolean {
        // A null controller or a missing current destination passes null to fromArguments, so the
        // result depends on how fromArguments treats null.
        return try {
            fromArguments(navController?.currentDestination?.arguments)
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     *
     * @param navController
     * @return false if navController is instance of current object, otherwise true
     */
    fun isNotInstanceOf(navController: NavController?): Boolean {
        // True whenever fromArguments throws an Exception for the current destination's arguments.
        return !isInstanceOf(navController)
    }
}
