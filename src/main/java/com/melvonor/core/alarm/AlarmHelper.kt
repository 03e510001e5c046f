package com.melvonor.core.alarm

import android.app.AlarmManager
import android.os.Build

/**
 * Below API 31 this is always true, even when the manager is null.
 */
object AlarmHelper {
    /**
     * Exact alarms need the user's permission from Android 12 (API 31) on.
     */
    fun canScheduleExactAlarm(alarmManager: AlarmManager?): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager?.canScheduleExactAlarms() == true
}
