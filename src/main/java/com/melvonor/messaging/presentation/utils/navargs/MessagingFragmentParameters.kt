/*
 * Holds the arguments for the messaging screen: a remote config object, the list of tabs and a
 * dashboard flag. It converts them to URI-encoded JSON for routes and to a Parcel for Bundles. The
 * companion CREATOR rebuilds the object by reading the fields in exactly the order writeToParcel
 * writes them.
 */
package com.melvonor.messaging.presentation.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.messaging.presentation.model.MessagingTabType

data class MessagingFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val arrayType: List<MessagingTabType>,
    val isDashboardFragment: Boolean = false,
) : NavigationParameters() {

    override fun convertToUri(): String = Uri.encode(
        JsonHelper.moshi.adapter(MessagingFragmentParameters::class.java).lenient().toJson(this)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel layout: the config parcelable, then the tab count, then each tab written inline, then
     * the flag as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(remoteConfigObject, flags)
        parcel.writeInt(arrayType.size)
        for (item in arrayType) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isDashboardFragment) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MessagingFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): MessagingFragmentParameters {
            // Uses this class's class loader to resolve the nested parcelable. The assertion
            // throws if null was written.
            val remoteObject: RemoteConfigObject = parcel.readParcelable(MessagingFragmentParameters::class.java.classLoader)!!
            val size = parcel.readInt()
            // Reads exactly the count written before it. For example, a count of 2 gives two
            // createFromParcel calls and leaves the parcel at the flag, while an empty list reads
            // none.
            val readArrayType = List(size) {
                MessagingTabType.CREATOR.createFromParcel(parcel)
            }
            return MessagingFragmentParameters(remoteConfigObject = remoteObject, arrayType = readArrayType, isDashboardFragment = parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MessagingFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }
}
