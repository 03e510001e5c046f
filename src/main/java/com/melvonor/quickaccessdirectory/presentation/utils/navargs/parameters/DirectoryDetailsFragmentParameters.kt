/*
 * Carries the two remote config objects, the login config and one selected directory entry to the
 * directory details screen, either as a URI-safe string or through a Parcel. convertToUri turns
 * the whole object into JSON with the shared Moshi instance and percent-encodes the result.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: the two
 * config objects, then the login config, then the directory's own fields written inline.
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi

data class DirectoryDetailsFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val remoteConfigMelvonorMap: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val directory: DirectoryUi
) : NavigationParameters() {

    override fun convertToUri(): String {
        val adapter = JsonHelper.moshi.adapter(DirectoryDetailsFragmentParameters::class.java).lenient()
        // Uri.encode escapes JSON characters such as braces, quotes and slashes, so the string can
        // sit inside a navigation route without splitting it into extra path segments.
        val urlParams = Uri.encode(adapter.toJson(this))
        return urlParams
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(remoteConfigObject, flags)
        parcel.writeParcelable(remoteConfigMelvonorMap, flags)
        parcel.writeParcelable(loginConfig, flags)
        // The directory is written inline with no class header, so the reader must call
        // DirectoryUi.CREATOR directly instead of readParcelable.
        directory.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<DirectoryDetailsFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): DirectoryDetailsFragmentParameters {
            // Each !! throws if that slot holds a null parcelable. The two RemoteConfigObject
            // reads share a type, so swapping their order here would silently exchange them rather
            // than fail.
            return DirectoryDetailsFragmentParameters(
                parcel.readParcelable<RemoteConfigObject>(DirectoryDetailsFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable<RemoteConfigObject>(DirectoryDetailsFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable<LoginConfig>(DirectoryDetailsFragmentParameters::class.java.classLoader)!!,
                DirectoryUi.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DirectoryDetailsFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectoryDetailsFragmentParameters> = Creator()
    }
}
