/*
 * Declares the remote and login configuration objects that a worker must expose.
 */
package com.melvonor.login.data.dataremote.worker

import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.login.data.dataremote.LoginConfig

interface WorkerConfig {
    val remoteConfig: RemoteConfigObject
    val loginConfig: LoginConfig
}
