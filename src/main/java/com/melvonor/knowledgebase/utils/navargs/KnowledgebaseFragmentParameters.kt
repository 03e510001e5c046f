/*
 * Holds the knowledgebase screen's navigation arguments as a parcelable data class and turns them
 * into a route-safe string by writing them as JSON with the shared Moshi instance and then
 * applying Uri.encode.
 */
package com.melvonor.knowledgebase.utils.navargs

import android.net.Uri
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class  KnowledgebaseFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val profileRemoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val maxSelection: Int = Int.MAX_VALUE,
    val noCache: Boolean = false,
    val enableProfile: Boolean = false
) : NavigationParameters(){

    override fun convertToUri(): String {
        // Uri.encode percent-escapes the JSON's braces, quotes and colons so the string can sit
        // inside a navigation route.
        return Uri.encode(JsonHelper.moshi.adapter(KnowledgebaseFragmentParameters::class.java).lenient().toJson(this))
    }

}
