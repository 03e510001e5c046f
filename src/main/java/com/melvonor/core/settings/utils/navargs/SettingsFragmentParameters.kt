package com.melvonor.core.settings.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.core.settings.utils.SettingsJsonHelper

/**
 * Data class [SettingsFragmentParameters] that provides the necessary information to render the dynamic settings screen.
 *
 * @property buildTypeName The build type for appVersion.
 * @property listOfSettingsViewHolder The list of setting to be rendered
 * @property logoutUri The URI to trigger logout
 * @property isAbleToSendDisplayEventStatus Indicates whether the display event status can be sent. Default is true.
 *
 */
data class SettingsFragmentParameters(
    val buildTypeName: String,
    val listOfSettingsViewHolder: List<SettingsViewHolder>,
    val logoutUri: String,
    val isAbleToSendDisplayEventStatus: Boolean = true
): NavigationParameters() {

    /**
     * Converts the current [SettingsFragmentParameters] to a Uri.
     *
     * @return the Uri in a [String] format.
     */
    override fun convertToUri(): String =
        SettingsJsonHelper.getMoshi(listOfSettingsViewHolder).adapter(SettingsFragmentParameters::class.java).lenient().toJson(this)
            .let(Uri::encode)

    /**
     * Creator for the Parcelable interface.
     *
     * @property CREATOR The Parcelable creator for [SettingsFragmentParameters].
     */
    companion object {
        // Parcelable lookup reads a static field named CREATOR, which only JvmField exposes from a
        // companion object.
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsFragmentParameters> = Creator()
    }

    /**
     * Describes the contents of this Parcelable object.
     *
     * @return An integer indicating the bitmask of content types.
     */
    @Suppress("EmptyFunctionBlock")
    override fun describeContents() = 0

    /**
     * Writes this object's data into a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Read back in exactly this order by Creator: name, count, each item, logout URI, then the
        // flag as an int.
        writeString(buildTypeName)
        // The count comes first so the reader knows how many parcelables follow; an empty list
        // writes 0 and nothing else.
        writeInt(listOfSettingsViewHolder.size)
        // Each view holder is written as a parcelable and so must itself implement Parcelable; a
        // null read back fails the non-null assertion in Creator.
        listOfSettingsViewHolder.onEach { writeParcelable(it, flags) }
        writeString(logoutUri)
        // Booleans are written as ints: 1 for true, 0 for false, and any non-zero value is read as
        // true.
        writeInt(if (isAbleToSendDisplayEventStatus) 1 else 0)
    }

    /**
     * Creator for [SettingsFragmentParameters] Parcelable object.
     */
    class Creator : Parcelable.Creator<SettingsFragmentParameters> {

        /**
         * Creates a new instance of [SettingsFragmentParameters] from a Parcel.
         *
         * @param parcel The Parcel to read the object from.
         * @return A new instance of [SettingsFragmentParameters] populated with data from the Parcel.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Named arguments are evaluated in written order, so the reads below consume the
            // parcel in the same sequence writeToParcel produced it.
            SettingsFragmentParameters(
                buildTypeName = readString()!!,
                listOfSettingsViewHolder = (0 until readInt()).map {
                    // The class loader of this class is passed so view holder subclasses from this
                    // module can be found; a null entry throws here.
                    readParcelable<SettingsViewHolder>(SettingsFragmentParameters::class.java.classLoader)!!
                },
                logoutUri = readString()!!,
                isAbleToSendDisplayEventStatus = readInt() != 0
            )
        }

        /**
         * Creates an array of [SettingsFragmentParameters] of the specified size.
         *
         * @param size The size of the array to create.
         * @return An array of the specified size.
         */
        override fun newArray(size: Int): Array<SettingsFragmentParameters?> = arrayOfNulls(size)
    }
}
