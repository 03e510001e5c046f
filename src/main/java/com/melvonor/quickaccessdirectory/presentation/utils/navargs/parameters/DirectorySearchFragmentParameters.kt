/*
 * Carries the configs, login settings, an optional list of preloaded contacts and an optional
 * starting search text to the directory search screen. It can also hand its configs on to the
 * details screen for one chosen contact. Like the details parameters, it becomes percent-encoded
 * Moshi JSON for a route or is written to a Parcel. The write and read sides of the Parcel must
 * keep the same field order.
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

data class DirectorySearchFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val remoteConfigMelvonorMap: RemoteConfigObject,
    val preloadedContacts: List<DirectoryUi> = listOf(),
    val defaultSearch: String? = null
) : NavigationParameters() {

    override fun convertToUri(): String {
        val adapter = JsonHelper.moshi.adapter(DirectorySearchFragmentParameters::class.java).lenient()
        val urlParams = Uri.encode(adapter.toJson(this))
        return urlParams
    }

    /**
     * Reuses this screen's three config objects along with the chosen entry.
     * DirectoryDetailsFragmentParameters takes remoteConfigMelvonorMap before loginConfig, so the
     * arguments are listed in that order rather than this class's own.
     */
    fun toDirectoryDetailsFragmentParameters(directoryUi: DirectoryUi) =
        DirectoryDetailsFragmentParameters(
            remoteConfigObject,
            remoteConfigMelvonorMap,
            loginConfig,
            directoryUi
        )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in Creator; note loginConfig comes before
     * remoteConfigMelvonorMap here, unlike the details parameters.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(remoteConfigObject, flags)
        parcel.writeParcelable(loginConfig, flags)
        parcel.writeParcelable(remoteConfigMelvonorMap, flags)
        // The size goes first so the reader knows how many inline DirectoryUi records follow. For
        // example, two contacts write 2 and then two records, and an empty list writes only 0.
        parcel.writeInt(preloadedContacts.size)
        preloadedContacts.forEach { it.writeToParcel(parcel, flags) }
        // writeString accepts null, so a missing defaultSearch comes back as null from readString.
        parcel.writeString(defaultSearch)
    }

    class Creator : Parcelable.Creator<DirectorySearchFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): DirectorySearchFragmentParameters {
            return DirectorySearchFragmentParameters(
                parcel.readParcelable<RemoteConfigObject>(DirectorySearchFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable<LoginConfig>(DirectorySearchFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable<RemoteConfigObject>(DirectorySearchFragmentParameters::class.java.classLoader)!!,
                List(parcel.readInt()) { DirectoryUi.CREATOR.createFromParcel(parcel) },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DirectorySearchFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectorySearchFragmentParameters> = Creator()
    }
}
