/*
 * Carries remote and login configuration plus an id string through WorkManager Data. toData
 * serializes the whole object as JSON under one key, next to any extra pairs, and fromData reads
 * that key back and rebuilds the object.
 */
package com.melvonor.login.data.dataremote.worker

import androidx.work.Data

import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.login.data.dataremote.LoginConfig

open class WorkerParams(
        val remoteConfig: RemoteConfigObject,
        val loginConfig: LoginConfig,
        val countlyId: String
) {
    fun toData(vararg args: Pair<String, Any?>): Data {
        val workerParamsJson = JsonHelper.moshi.adapter(WorkerParams::class.java).lenient().toJson(this)
        return Data.Builder()
                .putAll(args.toMap())
                .putString(WORKER_PARAMS, workerParamsJson)
                .build()
    }

    companion object {
        private const val WORKER_PARAMS = "WORKER_PARAMS"

        fun fromData(data: Data): WorkerParams {
            val jsonString = data.getString(WORKER_PARAMS)
            // A missing or blank entry fails here with IllegalArgumentException, and a JSON null
            // literal parses to null and fails in requireNotNull below.
            require(jsonString.isNotNullOrBlank()) { "The entry $WORKER_PARAMS must be a non null String" }
            return requireNotNull(JsonHelper.moshi.adapter(WorkerParams::class.java).lenient().fromJson(jsonString as String)) {
                "The entry $WORKER_PARAMS must be a non null String"
            }
        }
    }
}
