/*
 * Carries the map screen's navigation arguments: remote config, login config, a distance limit and
 * an optional preselected item. They exist in two forms, a URI-encoded JSON string for routes and
 * a Parcel for Bundles. writeToParcel and createFromParcel must keep the same field order, or the
 * values are read into the wrong fields.
 */
package com.melvonor.appschomap.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.appschomap.presentation.models.MelvonorMapUi
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig

data class MelvonorMapFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val distanceMax: Int,
    val defaultItem: MelvonorMapUi? = null
): NavigationParameters() {
    override fun convertToUri(): String {
        // Uri.encode escapes JSON characters such as braces, quotes and slashes, so the whole
        // object fits in a single route segment.
        return Uri.encode(JsonHelper.moshi.adapter(MelvonorMapFragmentParameters::class.java).lenient().toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(remoteConfigObject, flags)
        parcel.writeParcelable(loginConfig, flags)
        parcel.writeInt(distanceMax)
        parcel.writeParcelable(defaultItem, flags)
    }

    companion object CREATOR : Parcelable.Creator<MelvonorMapFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): MelvonorMapFragmentParameters {
            // Fields are read in the order they were written. The two configs are asserted
            // non-null with !!, so a parcel missing either one throws, while defaultItem may come
            // back null.
            return MelvonorMapFragmentParameters(
                parcel.readParcelable(MelvonorMapFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable(MelvonorMapFragmentParameters::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readParcelable(MelvonorMapFragmentParameters::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MelvonorMapFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }
}
