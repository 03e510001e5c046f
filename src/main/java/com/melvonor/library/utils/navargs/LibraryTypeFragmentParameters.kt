/*
 * Carries a remote config, a login config and a library type as navigation arguments, either as a
 * Parcelable or as a URI-encoded JSON string. The parcel constructor reads fields in the order
 * writeToParcel writes them: remoteConfigObject, loginConfig, then type by enum name. convertToUri
 * serializes the whole object with a lenient Moshi adapter and percent-encodes the result.
 */
package com.melvonor.library.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.library.presentation.models.LibraryType
import com.melvonor.login.data.dataremote.LoginConfig

data class LibraryTypeFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val type: LibraryType
) :
    NavigationParameters() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LibraryTypeFragmentParameters> {
            override fun createFromParcel(parcel: Parcel): LibraryTypeFragmentParameters {
                return LibraryTypeFragmentParameters(parcel)
            }

            override fun newArray(size: Int): Array<LibraryTypeFragmentParameters?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly; each !! throws if a null was read, and
     * valueOf throws IllegalArgumentException for a name not in LibraryType.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(LibraryTypeFragmentParameters::class.java.classLoader)!!,
        parcel.readParcelable(LibraryTypeFragmentParameters::class.java.classLoader)!!,
        LibraryType.valueOf(parcel.readString()!!)
    )

    override fun convertToUri(): String {
        val adapter = JsonHelper.moshi.adapter(LibraryTypeFragmentParameters::class.java).lenient()
        // Uri.encode percent-escapes the JSON so that it fits inside a URI.
        return Uri.encode(adapter.toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(remoteConfigObject, flags)
        parcel.writeParcelable(loginConfig, flags)
        // The type is stored by constant name, so the parcel constructor's valueOf must find that
        // same name.
        parcel.writeString(type.name)
    }
}
