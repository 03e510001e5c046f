/*
 * Carries the remote config and login config to the news screen in two forms: URI-encoded JSON for
 * routes and a Parcelable for Bundles. The parcel writes and reads the two fields in the same
 * order, and the Creator depends on that order.
 */
package com.melvonor.news.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig

data class NewsFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig
) : NavigationParameters() {

    /**
     * Uri.encode escapes characters such as "/" and "{" in the JSON, so the value fits in one
     * route segment.
     */
    override fun convertToUri(): String =
        Uri.encode(
            JsonHelper.moshi.adapter(NewsFragmentParameters::class.java)
                .lenient().toJson(this)
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The order remoteConfigObject then loginConfig must match the reads in createFromParcel.
        return parcel.let {
            it.writeParcelable(remoteConfigObject, flags)
            it.writeParcelable(loginConfig, flags)
        }
    }

    class Creator : Parcelable.Creator<NewsFragmentParameters> {
        /**
         * Both reads use this class's class loader. A null read fails through !! instead of
         * building a half-filled object.
         */
        override fun createFromParcel(parcel: Parcel): NewsFragmentParameters =
            NewsFragmentParameters(
                remoteConfigObject = parcel.readParcelable(
                    NewsFragmentParameters::class.java.classLoader
                )!!,
                loginConfig = parcel.readParcelable(
                    NewsFragmentParameters::class.java.classLoader
                )!!
            )

        override fun newArray(size: Int): Array<NewsFragmentParameters?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewsFragmentParameters> = Creator()
    }
}
