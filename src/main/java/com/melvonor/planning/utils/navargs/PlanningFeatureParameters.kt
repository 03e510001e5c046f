/*
 * Declares the values a planning screen receives as its navigation argument, on top of
 * NavigationParameters. Each property is abstract, so a concrete subclass such as
 * PlanningFragmentParameters must supply all of them.
 */
package com.melvonor.planning.utils.navargs

import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig

abstract class PlanningFeatureParameters : NavigationParameters() {

    abstract val remoteConfigObject: RemoteConfigObject

    /**
     * Nullable, unlike remoteConfigObject, so an implementation may omit the groups config;
     * PlanningFragmentParameters defaults it to null.
     */
    abstract val remoteGroupsConfigObject: RemoteConfigObject?

    abstract val loginConfig: LoginConfig

    abstract val image: Int

    abstract val imageUri: String?

    abstract val allowPastEvent: Boolean

    abstract val maxSelection: Int

    abstract val maxDaysNotification: Int

    abstract val isDashboardFragment: Boolean

    abstract val countlyId: String

    abstract val noCache: Boolean

    abstract val maxGroupsSelection: Int

    abstract val mapOfPictures: Map<String, Int>?
}
