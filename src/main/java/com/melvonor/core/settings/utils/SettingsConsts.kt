/*
 * String constants: fixed keys, most ending in "_key" or named after a feature, plus one text
 * separator and one date pattern.
 */
package com.melvonor.core.settings.utils

/**
 * Settings constants
 *
 */
object SettingsConsts {
    const val ALARM_PERMISSION_KEY = "alarm_permission_key"
    const val CGU_KEY = "cgu"
    const val CRASH_TEST_KEY = "crash_test"
    const val NOTIFICATION_KEY = "notification_key"
    const val DARK_MODE_KEY = "dark_mode"
    const val FCM_GROUPS_KEY = "fcm_groups"
    const val INVALIDATE_TOKEN_KEY = "invalidate_token"
    const val INVALIDATE_ID_TOKEN_KEY = "invalidate_idtoken"
    const val LEAK_CANARY_KEY = "leak_canary"
    const val ON_BOARDING_KEY = "on_boarding"
    const val OPEN_SOURCE_LICENSES_KEY = "open_source_licenses"
    const val SEPARATOR = " - "
    /**
     * In standard date pattern letters this means two-digit day, abbreviated month name,
     * four-digit year and 24-hour time.
     */
    const val DATE_PATTERN = "dd MMM yyyy HH:mm"
}
