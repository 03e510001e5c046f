/*
 * Contract for logout, login with the previous user and login UIDs, and user switching.
 */
package com.melvonor.core.utils

internal interface SessionManager {
    fun logout()
    fun login(
        oldUserUid: String,
        oldLoginUid: String
    )
    fun loginWithAnotherUser()
}
