/*
 * Holds the two configuration objects passed to the crous fragment and serializes them in two
 * ways. convertToUri emits URI-encoded Moshi JSON for routes. The Parcelable members write and
 * read both objects in a fixed order for Bundles.
 */
package com.melvonor.crous.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig

data class CrousFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig
) : NavigationParameters() {

    /**
     * Uri.encode escapes the JSON's quotes, colons and braces so the whole object fits in one
     * route segment.
     */
    override fun convertToUri(): String {
        return Uri.encode(
            JsonHelper.moshi.adapter(CrousFragmentParameters::class.java).lenient().toJson(this)
        )
    }

    override fun describeContents() = 0

    /**
     * remoteConfigObject is written before loginConfig, and createFromParcel reads them back in
     * that same order. Swapping either side hands each constructor slot the other object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(remoteConfigObject, flags)
        dest.writeParcelable(loginConfig, flags)
    }

    companion object CREATOR : Parcelable.Creator<CrousFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): CrousFragmentParameters {
            return CrousFragmentParameters(
                parcel.readParcelable(CrousFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable(CrousFragmentParameters::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CrousFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }
}
