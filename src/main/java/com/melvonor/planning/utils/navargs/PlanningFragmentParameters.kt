/*
 * Holds the concrete planning navigation argument as a Parcelable data class, which can also
 * render itself as URI-encoded JSON for a route. Only remoteConfigObject, loginConfig, image,
 * maxDaysNotification and countlyId have no default and must be passed.
 */
package com.melvonor.planning.utils.navargs

import android.net.Uri
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.login.data.dataremote.LoginConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlanningFragmentParameters(
    override val remoteConfigObject: RemoteConfigObject,
    override val loginConfig: LoginConfig,
    override val image: Int,
    override val imageUri: String? = null,
    override val allowPastEvent: Boolean = true,
    override val maxSelection: Int = Int.MAX_VALUE,
    override val isDashboardFragment: Boolean = false,
    override val noCache: Boolean = false,
    override val maxGroupsSelection: Int = 0,
    override val remoteGroupsConfigObject: RemoteConfigObject? = null,
    override val mapOfPictures: Map<String, Int>? = null,
    override val maxDaysNotification: Int,
    override val countlyId: String
) : PlanningFeatureParameters() {

    /**
     * Serializes with Moshi's lenient adapter, then percent-encodes the JSON so characters such as
     * slashes and braces cannot split the route path; PlanningListFragmentNavigator's parseValue
     * reads the JSON form back.
     */
    override fun convertToUri(): String {
        return Uri.encode(JsonHelper.moshi.adapter(PlanningFragmentParameters::class.java).lenient().toJson(this))
    }
}
