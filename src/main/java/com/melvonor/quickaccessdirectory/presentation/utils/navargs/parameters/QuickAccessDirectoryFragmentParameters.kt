/*
 * Carries the navigation arguments for the quick-access directory screen and moves them through a
 * Parcel or a URI string. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order, because the parcel holds no field names. The three to...Parameters methods pass
 * parts of these same fields on to the parameter objects of the details, search and contact
 * screens. convertToUri turns the whole object into JSON with the shared Moshi instance.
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
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessDirectoryFragmentType

data class QuickAccessDirectoryFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val remoteConfigDirectoryObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val tabs: List<QuickAccessDirectoryFragmentType>,
    val contacts: List<ContactModel> = mutableListOf(),
    val enableQuickAccess: Boolean = true,
    val image: Int,
    val imageUri: String? = null,
    val remoteConfigMelvonorMap: RemoteConfigObject
) : NavigationParameters() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and each list is preceded by its size so the reader
     * knows how many entries follow. For example, two tabs give the int 2 followed by two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(remoteConfigObject, flags)
        parcel.writeParcelable(remoteConfigDirectoryObject, flags)
        parcel.writeParcelable(loginConfig, flags)
        parcel.writeInt(tabs.size)
        tabs.forEach {
            // Tabs are stored by enum constant name, so valueOf on the reading side throws
            // IllegalArgumentException for a name the enum no longer has.
            parcel.writeString(it.name)
        }
        parcel.writeInt(contacts.size)
        contacts.forEach {
            // Contacts are written with ContactModel's own writeToParcel and no null marker, so
            // they must be read back through ContactModel.CREATOR directly.
            it.writeToParcel(parcel, flags)
        }
        // Stored as the int 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (enableQuickAccess) 1 else 0)
        parcel.writeInt(image)
        parcel.writeString(imageUri)
        parcel.writeParcelable(remoteConfigMelvonorMap, flags)
    }

    companion object CREATOR : Parcelable.Creator<QuickAccessDirectoryFragmentParameters> {
        /**
         * Reads follow the write order exactly. The four parcelables are non-null asserted, so a
         * null read for any of them throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): QuickAccessDirectoryFragmentParameters {
            return QuickAccessDirectoryFragmentParameters(
                parcel.readParcelable(QuickAccessDirectoryFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable(QuickAccessDirectoryFragmentParameters::class.java.classLoader)!!,
                parcel.readParcelable(QuickAccessDirectoryFragmentParameters::class.java.classLoader)!!,
                List(parcel.readInt()) {
                    QuickAccessDirectoryFragmentType.valueOf(parcel.readString()!!)
                },
                List(parcel.readInt()) {
                    ContactModel.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(QuickAccessDirectoryFragmentParameters::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<QuickAccessDirectoryFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }

    fun toDirectoryDetailsFragmentParameters(directoryUi: DirectoryUi): DirectoryDetailsFragmentParameters {
        return DirectoryDetailsFragmentParameters(remoteConfigObject, remoteConfigMelvonorMap, loginConfig, directoryUi)
    }

    fun toDirectorySearchFragmentParameters(defaultSearch: String? = null, preloadedContacts: List<DirectoryUi> = emptyList()): DirectorySearchFragmentParameters {
        // Unlike the details and contact conversions, the search screen gets
        // remoteConfigDirectoryObject instead of remoteConfigObject.
        return DirectorySearchFragmentParameters(remoteConfigDirectoryObject, loginConfig, remoteConfigMelvonorMap, preloadedContacts, defaultSearch)
    }

    fun toQuickAccessContactFragmentParameters(): QuickAccessContactFragmentParameters {
        return QuickAccessContactFragmentParameters(remoteConfigObject, loginConfig, image, imageUri, remoteConfigMelvonorMap, contacts, enableQuickAccess)
    }

    override fun convertToUri(): String {
        // Uri.encode percent-escapes the braces, quotes and other JSON characters so the string
        // can be placed in a URI.
        return Uri.encode(JsonHelper.moshi.adapter(QuickAccessDirectoryFragmentParameters::class.java).lenient().toJson(this))
    }
}
