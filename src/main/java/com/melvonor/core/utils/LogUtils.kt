/*
 * Logging helpers; debug messages are gated by OsUtils.isDebug().
 */
package com.melvonor.core.utils

import android.util.Log

object LogUtils {
    fun logIfDebug(tag: String, message: String) = takeIf { OsUtils.isDebug() }?.also { Log.d(tag, message) }

    /**
     * A null message is logged as the text "null".
     */
    val logError: (Throwable) -> Unit = { err: Throwable -> Log.e("Error : ", err.message.toString()) }
}
