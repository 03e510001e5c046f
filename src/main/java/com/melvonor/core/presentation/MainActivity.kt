/*
 * Base activity that subclasses complete with a navigation graph builder and bottom bar items. On
 * creation it asks for the notification permission when OsUtils.isPostTiramisu passes. On every
 * resume it asks AppUpdateHelper to check for an update, handing it a launcher whose result goes
 * back to the same helper. On a final destroy it clears the view model store.
 * moveToAnotherActivity and logout are empty hooks for subclasses.
 */
package com.melvonor.core.presentation

import android.Manifest
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.melvonor.core.extensions.empty
import com.melvonor.core.navigation.ActivityNavGraphBuilder
import com.melvonor.core.permissions.PermissionsHelper
import com.melvonor.core.presentation.models.BottomNavBarItemUi
import com.melvonor.core.update.AppUpdateHelper
import com.melvonor.core.utils.OsUtils

abstract class MainActivity : CoreActivity() {

    companion object {
        private val TAG = MainActivity::class.simpleName
        const val OPEN_FEATURE_KEY = "OPEN_FEATURE_KEY"
        private const val REQUEST_CODE = 101
    }

    var primaryNavigationFragmentCalled = false
    var previousDestinationRoute = String.empty

    abstract val navGraphBuilder: ActivityNavGraphBuilder

    abstract val bottomNavBarItems: List<BottomNavBarItemUi>

    open fun moveToAnotherActivity() {
        // To be implemented on the project MainActivity
    }

    private val appUpdateHelper by lazy { AppUpdateHelper() }

    /**
     * This is registered in a property initializer so it exists before the activity starts, which
     * the Activity Result API requires.
     */
    private val updateActivityLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            appUpdateHelper.onUpdate(activity = this, activityResult = result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request is only made when the permission is not yet held, so a user who granted it
        // is not asked again.
        if (OsUtils.isPostTiramisu() && !PermissionsHelper(this).hasNotificationPermission()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_CODE
            )
        }
    }

    override fun onResume() {
        super.onResume()
        appUpdateHelper.checkForUpdate(activity = this, updateFlowResultLauncher = updateActivityLauncher)
    }

    override fun onDestroy() {
        // Clears the view models before the superclass teardown runs, unless the activity is
        // being recreated for a configuration change.
        if (!isChangingConfigurations) viewModelStore.clear()
        super.onDestroy()
    }

    open fun logout() {
        // To be implemented on the project MainActivity
    }

}
