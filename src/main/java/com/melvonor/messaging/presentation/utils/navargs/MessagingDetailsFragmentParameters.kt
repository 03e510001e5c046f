/*
 * Carries the base URL for the messaging details screen in two forms: percent-encoded JSON for
 * navigation routes, and a Parcelable holding a single string for Bundles. The string written by
 * writeToParcel is the only field CREATOR reads back, so the two must stay in step.
 */
package com.melvonor.messaging.presentation.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters

class MessagingDetailsFragmentParameters(val baseUrl: String) : NavigationParameters() {

    override fun convertToUri(): String = Uri.encode(
        JsonHelper.moshi.adapter(MessagingDetailsFragmentParameters::class.java).lenient().toJson(this)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessagingDetailsFragmentParameters> = object : Parcelable.Creator<MessagingDetailsFragmentParameters> {
            // Reads back the one string that writeToParcel wrote. The non-null assertion throws if
            // the parcel holds null at that position.
            override fun createFromParcel(parcel: Parcel): MessagingDetailsFragmentParameters {
                return MessagingDetailsFragmentParameters(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MessagingDetailsFragmentParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
