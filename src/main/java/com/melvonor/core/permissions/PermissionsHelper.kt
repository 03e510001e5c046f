/*
 * Reports whether the app currently holds a given manifest permission. Each public query passes
 * one Manifest constant to a single private check against the wrapped Context. Results are read
 * again on every call and never cached. The helper only checks permissions and never asks the user
 * for them.
 */
package com.melvonor.core.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Helper class to manage permission.
 * Queries are made on Android Context class.
 */
class PermissionsHelper(private val context: Context) {

    // region manifest's permission
    fun hasInternetPermission(): Boolean {
        // INTERNET is a normal permission, granted at install time when the manifest declares it,
        // so this reflects the manifest rather than a user choice.
        return checkPermission(permission = Manifest.permission.INTERNET)
    }

    fun hasAccessNetworkStatePermission(): Boolean {
        return checkPermission(permission = Manifest.permission.ACCESS_NETWORK_STATE)
    }

    /**
     * Location is a dangerous permission, so this stays false until the user grants it at runtime,
     * even when the manifest declares it.
     */
    fun hasAccessFineLocationPermission(): Boolean {
        return checkPermission(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun hasAccessCoarseLocationPermission(): Boolean {
        return checkPermission(permission = Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun hasWriteExternalStoragePermission(): Boolean {
        return checkPermission(permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun hasReadExternalStoragePermission(): Boolean {
        return checkPermission(permission = Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * VIBRATE and WAKE_LOCK are normal permissions, so, like INTERNET, they depend only on the
     * manifest declaration.
     */
    fun hasVibratePermission(): Boolean {
        return checkPermission(permission = Manifest.permission.VIBRATE)
    }

    fun hasWriteCalendarPermission(): Boolean {
        return checkPermission(permission = Manifest.permission.WRITE_CALENDAR)
    }

    fun hasReadCalendarPermission(): Boolean {
        return checkPermission(permission = Manifest.permission.READ_CALENDAR)
    }

    fun hasWakeLockPermission(): Boolean {
        return checkPermission(permission = Manifest.permission.WAKE_LOCK)
    }

    fun hasReceiveBootCompletedPermission(): Boolean {
        return checkPermission(permission = Manifest.permission.RECEIVE_BOOT_COMPLETED)
    }

    fun hasCameraPermission(): Boolean {
        return checkPermission(permission = Manifest.permission.CAMERA)
    }

    /**
     * POST_NOTIFICATIONS is defined from API level 33.
     */
    fun hasNotificationPermission(): Boolean {
        return checkPermission(permission = Manifest.permission.POST_NOTIFICATIONS)
    }

    // endregion

    /**
     * Checks if this application has the given permission.
     *
     * **Note:** Calling this method for permissions that the application doesn't
     * request in its manifest will always return false.
     */
    private fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
