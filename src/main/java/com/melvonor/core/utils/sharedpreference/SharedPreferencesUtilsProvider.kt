/*
 * Exposes one preference helper per data area, each built from the same context on first access
 * and then reused for the life of this provider. The login helper comes from its own getInstance,
 * while every other helper is constructed fresh by this provider.
 */
package com.melvonor.core.utils.sharedpreference

import android.content.Context

class SharedPreferencesUtilsProvider(context: Context) {

    val loginSharedPreferenceUtils: LoginSharedPreferencesUtils by lazy {
        LoginSharedPreferencesUtils.getInstance(context)
    }
    val userSharedPreferenceUtils: UserSharedPreferencesUtils by lazy {
        UserSharedPreferencesUtils(context)
    }
    val cguSharedPreferenceUtils: CguSharedPreferencesUtils by lazy {
        CguSharedPreferencesUtils(context)
    }
    val fcmSharedPreferenceUtils: FcmSharedPreferencesUtils by lazy {
        FcmSharedPreferencesUtils(context)
    }
    val globalSharedPreferenceUtils: GlobalSharedPreferencesUtils by lazy {
        GlobalSharedPreferencesUtils(context)
    }
    val migrationSharedPreferencesUtils: MigrationSharedPreferencesUtils by lazy {
        MigrationSharedPreferencesUtils(context)
    }
}
