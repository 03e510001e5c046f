/*
 * Passes each session event to a fixed notification-center manager and then to the subclass's own
 * managers. It then applies app-wide cleanup such as cache clearing, cookie removal and work
 * cancellation. The core managers always run before the subclass's managers.
 */
package com.melvonor.core.utils

import android.content.Context
import android.webkit.CookieManager
import androidx.work.WorkManager
import com.melvonor.core.notification.presentation.NotificationHelperProvider
import com.melvonor.core.notificationcenter.utils.NotificationCenterFeatureSessionManager
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.utils.cache.CacheManager

/**
 *  Abstract class for manage all session managers used in the Application.
 */
abstract class ApplicationSessionManager(base: Context) : FeatureSessionManager(base) {


    abstract val sessionManagers: List<FeatureSessionManager>
    private val coreSessionManagers: List<NotificationCenterFeatureSessionManager> = listOf(
        NotificationCenterFeatureSessionManager(base)
    )
    /**
     * Computed on each access, so the subclass's sessionManagers is read only after the subclass
     * has initialized it.
     */
    private val allSessionManager: List<FeatureSessionManager>
        get() = coreSessionManagers + sessionManagers

    override fun login(oldUserUid: String, oldLoginUid: String) {
        // A switch is detected when a stored uid is non-blank and differs from the previous one;
        // for example, previous "" and stored "a1" counts as another user.
        if ((userUid.isNotBlank() && oldUserUid != userUid) ||
            (uidLogin.isNotBlank() && oldLoginUid != uidLogin)
        ) {
            // Runs before the per-manager login, so the earlier user's private cache is cleared
            // first.
            loginWithAnotherUser()
        }

        allSessionManager.forEach {
            it.login(oldUserUid, oldLoginUid)
        }

        CacheManager.clearPublicCache(this)
    }

    override fun loginWithAnotherUser() {
        allSessionManager.forEach { it.loginWithAnotherUser() }
        CacheManager.clearPrivateCache(this)
    }

    override fun logout() {
        // Throws ClassCastException if the application context is not a BaseApplication.
        val subscribeFirebaseProspectRegistrationTopic: String =
            (applicationContext as BaseApplication).firebaseProspectRegistration
        MessagingUtils.subscribe(subscribeFirebaseProspectRegistrationTopic, applicationContext)

        allSessionManager.forEach { it.logout() }

        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }

        // Cancels every WorkManager job for the app, not only session-related ones.
        WorkManager.getInstance(this).cancelAllWork()
        NotificationHelperProvider.getNotificationHelper(this).cancelNotifications()
    }

    val cacheDirName: String
        get() = if (isLogged()) "private" else "public"
}
