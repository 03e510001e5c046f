/*
 * A Parcelable set of remote config, social type, display name and URL; @Parcelize generates its
 * parcel code.
 */
package com.melvonor.social.utils.navargs

import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.social.presentation.models.SocialType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialArgsType(
    val remoteConfigObject: RemoteConfigObject,
    val type: SocialType,
    val displayName: String,
    val url: String
) : Parcelable
