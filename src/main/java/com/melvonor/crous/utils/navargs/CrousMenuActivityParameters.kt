/*
 * Carries everything the crous menu activity is opened with: both configuration objects, the crous
 * id, the selected restaurant, a schedule text and a theme id. It serializes in two forms.
 * convertToUri produces URI-encoded Moshi JSON for the route string, while writeToParcel and
 * CREATOR store the same six fields for Bundles. The parcel form has no field names, so it depends
 * only on position and type.
 */
package com.melvonor.crous.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem
import com.melvonor.login.data.dataremote.LoginConfig

data class CrousMenuActivityParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val crousId: String,
    val crousRestaurant: CrousRestaurantUiItem.CrousRestaurantUi,
    val scheduleText: String,
    val themeId: Int
) : NavigationParameters() {

    /**
     * Encoding keeps characters such as a slash inside scheduleText or crousId from splitting the
     * route into extra segments.
     */
    override fun convertToUri(): String {
        return Uri.encode(
            JsonHelper.moshi.adapter(CrousMenuActivityParameters::class.java).lenient()
                .toJson(this)
        )
    }

    override fun describeContents() = 0

    /**
     * The restaurant is written with writeParcelable, so createFromParcel reads it back with
     * readParcelable in this same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(remoteConfigObject, flags)
        dest.writeParcelable(loginConfig, flags)
        // crousId and scheduleText are read back with readString()!!, which relies on their
        // non-null types so null never reaches the parcel.
        dest.writeString(crousId)
        dest.writeParcelable(crousRestaurant, flags)
        dest.writeString(scheduleText)
        // themeId goes last as a raw Int, so any new field appended after it needs its read
        // appended after readInt as well.
        dest.writeInt(themeId)
    }

    companion object CREATOR : Parcelable.Creator<CrousMenuActivityParameters> {
        /**
         * Reads must mirror writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): CrousMenuActivityParameters {
            return CrousMenuActivityParameters(
                parcel.readParcelable(CrousMenuActivityParameters::class.java.classLoader)!!,
                parcel.readParcelable(CrousMenuActivityParameters::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(CrousMenuActivityParameters::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CrousMenuActivityParameters?> {
            return arrayOfNulls(size)
        }
    }
}
