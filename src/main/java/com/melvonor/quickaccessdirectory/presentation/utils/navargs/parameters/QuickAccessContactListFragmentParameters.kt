/*
 * Holds the arguments for the quick-access contact list screen and carries them in two forms: a
 * URI-encoded JSON string, and a Parcel written field by field. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: three parcelables, then a count and the
 * QuickAccessUi items, then a count and the ContactModel items, then image and imageUri.
 * toQuickAccessContactDetailsFragmentParameters builds the next screen's arguments from this
 * object.
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessUi

data class QuickAccessContactListFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val remoteConfigMelvonorMap: RemoteConfigObject,
    val quickAccess: List<QuickAccessUi> = emptyList(),
    val contacts: List<ContactModel> = emptyList(),
    val image: Int,
    val imageUri: String? = null
) : NavigationParameters() {
    /**
     * Turns the whole object, lists included, into JSON with the shared lenient Moshi adapter,
     * then percent-encodes that text so it can sit inside a navigation URI.
     */
    override fun convertToUri(): String =
        Uri.encode(
            JsonHelper.moshi.adapter(QuickAccessContactListFragmentParameters::class.java).lenient()
                .toJson(this)
        )

    /**
     * Only remoteConfigMelvonorMap is carried over; remoteConfigObject and the list contents are
     * dropped.
     */
    fun toQuickAccessContactDetailsFragmentParameters(
        contact: ContactModel? = null,
        quickAccess: QuickAccessUi? = null
    ) = QuickAccessContactDetailsFragmentParameters(
        remoteConfigMelvonorMap, loginConfig, quickAccess, contact, image, imageUri
    )


    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(remoteConfigObject, flags)
        parcel.writeParcelable(loginConfig, flags)
        parcel.writeParcelable(remoteConfigMelvonorMap, flags)
        // Each list is written as its size and then its items, so the reader knows how many to
        // read back; two QuickAccessUi entries write 2 and then both entries.
        parcel.writeInt(quickAccess.size)
        quickAccess.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(contacts.size)
        contacts.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(image)
        // writeString accepts null, so a missing imageUri is read back as null.
        parcel.writeString(imageUri)
    }

    companion object CREATOR : Parcelable.Creator<QuickAccessContactListFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): QuickAccessContactListFragmentParameters {
            // The List(count) builders call createFromParcel count times in a row, and a count of
            // 0 gives an empty list; any change to the read order here must match writeToParcel.
            return QuickAccessContactListFragmentParameters(
                parcel.readParcelable(QuickAccessContactListFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable(QuickAccessContactListFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable(QuickAccessContactListFragmentParameters::class.java.classLoader)!!,
                List(parcel.readInt()) { QuickAccessUi.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { ContactModel.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuickAccessContactListFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }
}
