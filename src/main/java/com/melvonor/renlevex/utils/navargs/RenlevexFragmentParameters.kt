/*
 * Carries the list of models and an optional place to the renlevex screen, either as URI-encoded
 * JSON in the route or as a Parcelable.
 */
package com.melvonor.renlevex.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.renlevex.presentation.models.RenlevexModel

data class RenlevexFragmentParameters(
    val renlevexInfo: List<RenlevexModel>,
    val place: String? = ""
) : NavigationParameters() {
    /**
     * The Moshi JSON is passed through Uri.encode so that characters such as slashes and braces do
     * not break the route path.
     */
    override fun convertToUri(): String =
        Uri.encode(
            JsonHelper.moshi.adapter(RenlevexFragmentParameters::class.java).lenient().toJson(this)
        )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is the list size, then each model's three strings, then place. For two models
        // that is one int and seven strings, and createFromParcel must read them in exactly this
        // order.
        parcel.writeInt(renlevexInfo.size)
        renlevexInfo.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(place)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenlevexFragmentParameters> =
            object : Parcelable.Creator<RenlevexFragmentParameters> {
                override fun createFromParcel(parcel: Parcel) =
                    RenlevexFragmentParameters(
                        parcel.readInt().let { size ->
                            MutableList(size) {
                                RenlevexModel.createFromParcel(parcel)
                            }
                        },
                        parcel.readString()
                    )

                override fun newArray(size: Int) = arrayOfNulls<RenlevexFragmentParameters?>(size)
            }
    }
}
