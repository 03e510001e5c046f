/*
 * Describes one press tab: its page config, login config, title and kind; Parcelize lets it travel
 * inside argument bundles.
 */
package com.melvonor.press.presentation.models

import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.login.data.dataremote.LoginConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class PressArgsType(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val displayName: String,
    val type: PressType,
) : Parcelable
