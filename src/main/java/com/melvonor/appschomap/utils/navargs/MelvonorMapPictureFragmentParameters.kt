/*
 * Wraps one url string as navigation parameters and serializes it two ways: as URI-encoded JSON
 * for a route string, and field by field through a Parcel.
 */
package com.melvonor.appschomap.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters

data class MelvonorMapPictureFragmentParameters(
    val url: String
) : NavigationParameters() {

    override fun convertToUri(): String {
        // Percent-encoding the Moshi JSON keeps characters such as quotes, braces and slashes from
        // breaking the route it is embedded in.
        return Uri.encode(JsonHelper.moshi.adapter(MelvonorMapPictureFragmentParameters::class.java).lenient().toJson(this))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MelvonorMapPictureFragmentParameters> = object : Parcelable.Creator<MelvonorMapPictureFragmentParameters> {
            // Reads fields in the order writeToParcel wrote them; the !! throws if the parcel
            // holds a null string.
            override fun createFromParcel(parcel: Parcel) = MelvonorMapPictureFragmentParameters(
                parcel.readString()!!
            )

            override fun newArray(i: Int): Array<MelvonorMapPictureFragmentParameters?> {
                return arrayOfNulls(i)
            }
        }
    }
}
