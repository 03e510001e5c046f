/*
 * Carries the remote config and login config to the webviews fragment. It travels either as a
 * Parcelable written field by field or as URI-encoded JSON inside a route. Creator must read
 * fields in the same order writeToParcel writes them: remoteConfigObject first, then loginConfig.
 */
package com.melvonor.webview.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig

data class WebviewsFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
) : NavigationParameters() {
    /**
     * Serializes this object with the lenient Moshi adapter and percent-encodes the JSON, so
     * slashes and other reserved characters cannot split the route.
     */
    override fun convertToUri(): String {
        val json = JsonHelper.moshi.adapter(WebviewsFragmentParameters::class.java).lenient()
        return Uri.encode(json.toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.remoteConfigObject, flags)
        parcel.writeParcelable(this.loginConfig, flags)
    }

    class Creator : Parcelable.Creator<WebviewsFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): WebviewsFragmentParameters {
            // Both reads use this class's class loader and assert non-null, so a parcel holding
            // null for either field throws.
            val args = WebviewsFragmentParameters(
                parcel.readParcelable(WebviewsFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable(WebviewsFragmentParameters::class.java.classLoader)!!,
            )
            return args
        }

        override fun newArray(size: Int): Array<WebviewsFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebviewsFragmentParameters> = Creator()
    }
}
