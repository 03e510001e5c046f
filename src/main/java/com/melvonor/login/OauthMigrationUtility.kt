/*
 * Moves stored credentials into the current preference fields, guarded by the migration flag
 * newVersion. User preferences go through clearAndSave, then the old token, refresh token and
 * OAuth2 ID token are copied into the login fields.
 */
package com.melvonor.login

import android.content.Context
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider

class OauthMigrationUtility : MigrationUtility {
    override fun migrate(context: Context) {
        val sharedPreferencesUtilsProvider = SharedPreferencesUtilsProvider(context)
        val userSharedPreferencesUtils = sharedPreferencesUtilsProvider.userSharedPreferenceUtils
        val loginSharedPreferencesUtils = sharedPreferencesUtilsProvider.loginSharedPreferenceUtils
        val migrationSharedPreferenceUtils = sharedPreferencesUtilsProvider.migrationSharedPreferencesUtils

        if (migrationSharedPreferenceUtils.newVersion) {
            with(userSharedPreferencesUtils) {
                clearAndSave()
            }
            with(loginSharedPreferencesUtils) {
                login = oldToken
                refreshToken = oldRefreshToken
                idToken = oldOAuth2IdToken
            }
            // Clearing newVersion makes any later migrate call skip the whole block, so the tokens
            // are copied only once each time the flag is set; newVersionCallWhoami is left true
            // for later readers.
            migrationSharedPreferenceUtils.newVersion = false
            migrationSharedPreferenceUtils.newVersionCallWhoami = true
        }
    }
}
