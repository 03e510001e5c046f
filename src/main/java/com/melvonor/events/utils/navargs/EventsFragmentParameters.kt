/*
 * Bundles the remote config and login config as one navigation argument. convertToUri turns them
 * into URI-encoded Moshi JSON. writeToParcel and Creator carry them through a Parcel.
 */
package com.melvonor.events.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig

data class EventsFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig
) : NavigationParameters() {
    override fun convertToUri(): String {
        return Uri.encode(JsonHelper.moshi.adapter(EventsFragmentParameters::class.java).lenient().toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes remoteConfigObject before loginConfig, and createFromParcel must read them back in
     * that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(remoteConfigObject, flags)
        out.writeParcelable(loginConfig, flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EventsFragmentParameters> = Creator()
    }

    class Creator : Parcelable.Creator<EventsFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): EventsFragmentParameters {
            // Reads both configs in write order and resolves each with this class's class loader.
            return EventsFragmentParameters(
                parcel.readParcelable(
                    EventsFragmentParameters::class.java.classLoader
                ),
                parcel.readParcelable(
                    EventsFragmentParameters::class.java.classLoader
                )
            )
        }

        override fun newArray(size: Int): Array<EventsFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }
}
