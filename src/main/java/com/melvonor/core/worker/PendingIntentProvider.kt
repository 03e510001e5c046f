/*
 * Contract for building a worker's PendingIntent, plus a helper that reads a class's package name
 * according to OS level.
 */
package com.melvonor.core.worker

import android.app.PendingIntent
import android.content.Context
import androidx.work.ListenableWorker
import com.melvonor.core.utils.OsUtils

interface PendingIntentProvider {

    fun <T> Class<T>.packageName(): String {
        return if (OsUtils.isPostS()) {
            // The member getter wins over this extension, so the call is not recursive.
            packageName!!
        } else {
            getPackage()?.name ?: toString()
        }
    }

    fun <T : ListenableWorker, U> getPendingIntent(context: Context, data: U, workerClass: Class<T>): PendingIntent
}
