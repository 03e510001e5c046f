/*
 * Carries the dashboard fragment's navigation arguments in two forms: a percent-encoded JSON
 * string for routes and a Parcel for the bundle. The navigator's nav type parses the JSON form and
 * reads the parcel form back through CREATOR.
 */
package com.melvonor.dashboard.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig

/*************************************************************************************************************************
 * Navigation arguments of the dashboard fragment.
 * Those objects extend [NavigationParameters] and provide a convertToUri() function
 * to be able to deal with navigation arguments.
 ************************************************************************************************************************/
data class DashboardFragmentParameters(
    val loginConfig: LoginConfig,
    val logo: Int,
    val logoUri: String? = null,
    val hasLogoBackground: Boolean = true,
    val isLogoRoundedCorner: Boolean = true,
    val headerDetailImage: Int
) : NavigationParameters(), Parcelable {
    /**
     * Serializes with the same lenient Moshi adapter the navigator uses to parse, then Uri.encode
     * escapes characters such as slashes and quotes so the JSON fits in one route segment.
     */
    override fun convertToUri(): String =
        Uri.encode(
            JsonHelper.moshi.adapter(DashboardFragmentParameters::class.java).lenient().toJson(this)
        )

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly; booleans are written as 1 or 0, so
     * true becomes 1 and reads back as true through != 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(loginConfig, flags)
        out.writeInt(logo)
        out.writeString(logoUri)
        out.writeInt(if (hasLogoBackground) 1 else 0)
        out.writeInt(if (isLogoRoundedCorner) 1 else 0)
        out.writeInt(headerDetailImage)
    }

    companion object CREATOR : Parcelable.Creator<DashboardFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): DashboardFragmentParameters {
            // A null loginConfig throws here through !!, while logoUri may come back null.
            return DashboardFragmentParameters(
                loginConfig = parcel.readParcelable(DashboardFragmentParameters::class.java.classLoader)!!,
                logo = parcel.readInt(),
                logoUri = parcel.readString(),
                hasLogoBackground = parcel.readInt() != 0,
                isLogoRoundedCorner = parcel.readInt() != 0,
                headerDetailImage = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DashboardFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }
}
