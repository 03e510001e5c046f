/*
 * Navigation arguments for the login screen, carried in two forms. convertToUri serialises the
 * object to JSON with the shared Moshi instance and URI-encodes it for use inside a route.
 * writeToParcel and CREATOR form a Parcelable round trip whose layout is purely positional: the
 * login config's own fields, the logo resource id, the optional logo URI, then the two flags. The
 * flags are written as 1 or 0 and read back as true for any non-zero int. The reader must mirror
 * the writer field for field, so the two must always change together.
 */
package com.melvonor.login.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig

data class LoginFragmentParameters(
    val loginConfig: LoginConfig, val logo: Int,
    val logoUri: String? = null,
    val hasLogoBackground : Boolean = true,
    val isLogoRoundedCorner: Boolean = true
) : NavigationParameters() {

    override fun convertToUri(): String {
        return Uri.encode(
            JsonHelper.moshi.adapter(
                LoginFragmentParameters::class.java
            ).lenient().toJson(
                this
            )
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        loginConfig.writeToParcel(parcel, flags)
        parcel.writeInt(logo)
        parcel.writeString(logoUri)
        parcel.writeInt( if (hasLogoBackground) 1 else 0)
        parcel.writeInt( if (isLogoRoundedCorner) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LoginFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): LoginFragmentParameters {
            return LoginFragmentParameters(
                LoginConfig.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(i: Int): Array<LoginFragmentParameters?> {
            return arrayOfNulls(i)
        }
    }
}
