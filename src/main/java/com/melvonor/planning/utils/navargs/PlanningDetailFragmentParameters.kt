/*
 * Carries what the planning detail screen needs, one PlanningUi plus the shared planning settings,
 * in two forms: a Uri-encoded JSON string for routes and a hand-written Parcel layout for Bundles.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order. Any
 * field added to the constructor therefore needs a matching step at the same position in both.
 * fromPlanningFeatureParameters builds an instance from other planning parameters.
 */
package com.melvonor.planning.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.planning.presentation.models.PlanningUi
import com.squareup.moshi.JsonAdapter

data class PlanningDetailFragmentParameters(
    val planningUi: PlanningUi,
    override val remoteConfigObject: RemoteConfigObject,
    override val loginConfig: LoginConfig,
    override val image: Int,
    override val imageUri: String? = null,
    override val allowPastEvent: Boolean = true,
    override val maxSelection: Int = Int.MAX_VALUE,
    override val isDashboardFragment: Boolean = false,
    override val noCache: Boolean = false,
    override val maxGroupsSelection: Int = 0,
    override val remoteGroupsConfigObject: RemoteConfigObject? = null,
    override val mapOfPictures: Map<String, Int>? = null,
    override val maxDaysNotification: Int,
    override val countlyId: String
) : PlanningFeatureParameters() {
    /**
     * Serialises this object with a lenient Moshi adapter and percent-escapes the result with
     * Uri.encode. This keeps slashes and braces from breaking the segment that
     * PlanningDetailFragmentNavigator.generateUri appends.
     */
    override fun convertToUri(): String {
        val jsonAdapter: JsonAdapter<PlanningDetailFragmentParameters> =
            JsonHelper.moshi.adapter(PlanningDetailFragmentParameters::class.java)
                .lenient()
        return Uri.encode(jsonAdapter.toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // planningUi is written inline without a class name, which is why createFromParcel reads
        // it straight through PlanningUi.CREATOR rather than readParcelable.
        planningUi.writeToParcel(parcel, flags)
        parcel.writeParcelable(remoteConfigObject, flags)
        parcel.writeParcelable(loginConfig, flags)
        parcel.writeInt(image)
        parcel.writeString(imageUri)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (allowPastEvent) 1 else 0)
        parcel.writeInt(maxSelection)
        parcel.writeInt(if (isDashboardFragment) 1 else 0)
        parcel.writeInt(if (noCache) 1 else 0)
        parcel.writeInt(maxGroupsSelection)
        parcel.writeParcelable(remoteGroupsConfigObject, flags)
        // A leading 1/0 flag tells whether the map is present, followed by its size and entries
        mapOfPictures?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Example: {"a" to 3} is written as 1, 1, "a", 3, while a null map is the single int
            // 0.
            for ((key, value) in it) {
                parcel.writeString(key)
                parcel.writeInt(value)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(maxDaysNotification)
        parcel.writeString(countlyId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlanningDetailFragmentParameters> = Creator()

        /**
         * Copies each shared setting from params, but takes image from the argument instead of
         * params.image and pairs them with the given planningUi.
         */
        fun fromPlanningFeatureParameters(
            params: PlanningFeatureParameters,
            image: Int,
            planningUi: PlanningUi
        ) = PlanningDetailFragmentParameters(
            planningUi = planningUi,
            remoteConfigObject = params.remoteConfigObject,
            loginConfig = params.loginConfig,
            image = image,
            imageUri = params.imageUri,
            allowPastEvent = params.allowPastEvent,
            maxSelection = params.maxSelection,
            isDashboardFragment = params.isDashboardFragment,
            noCache = params.noCache,
            maxGroupsSelection = params.maxGroupsSelection,
            remoteGroupsConfigObject = params.remoteGroupsConfigObject,
            mapOfPictures = params.mapOfPictures,
            maxDaysNotification = params.maxDaysNotification,
            countlyId = params.countlyId
        )
    }

    class Creator : Parcelable.Creator<PlanningDetailFragmentParameters> {

        override fun createFromParcel(parcel: Parcel): PlanningDetailFragmentParameters {
            // Reads fields in exactly the order writeToParcel wrote them, since one mismatch would
            // shift every later value.
            val planningUi = PlanningUi.CREATOR.createFromParcel(parcel)
            // The !! fails with NullPointerException if a null was read for this required field.
            val remoteConfigObject: RemoteConfigObject = parcel.readParcelable<RemoteConfigObject>(
                PlanningDetailFragmentParameters::class.java.classLoader
            )!!
            val loginConfig: LoginConfig = parcel.readParcelable<LoginConfig>(
                PlanningDetailFragmentParameters::class.java.classLoader
            )!!
            val image = parcel.readInt()
            val imageUri = parcel.readString()
            val allowPastEvent = parcel.readInt() != 0
            val maxSelection = parcel.readInt()
            val isDashboardFragment = parcel.readInt() != 0
            val noCache = parcel.readInt() != 0
            val maxGroupsSelection = parcel.readInt()
            val remoteGroupsConfigObject: RemoteConfigObject? = parcel.readParcelable(
                PlanningDetailFragmentParameters::class.java.classLoader
            )
            // Zero means the writer had no map. Otherwise a size follows, then that many key and
            // value pairs.
            val isMapOfPictureNull = parcel.readInt() == 0
            val mapOfPictures =
                if (isMapOfPictureNull) null else parcel.let { source ->
                    val size = source.readInt()
                    // A LinkedHashMap sized to the count keeps the entries in the order they were
                    // written.
                    val pictures = LinkedHashMap<String, Int>(size)
                    repeat(size) {
                        pictures[source.readString()!!] = source.readInt()
                    }
                    pictures
                }
            val maxDaysNotification = parcel.readInt()
            // The cast fails if the stored string is null, because countlyId is not nullable.
            val countlyId = parcel.readString() as String
            return PlanningDetailFragmentParameters(
                planningUi = planningUi,
                remoteConfigObject = remoteConfigObject,
                loginConfig = loginConfig,
                image = image,
                imageUri = imageUri,
                allowPastEvent = allowPastEvent,
                maxSelection = maxSelection,
                isDashboardFragment = isDashboardFragment,
                noCache = noCache,
                maxGroupsSelection = maxGroupsSelection,
                remoteGroupsConfigObject = remoteGroupsConfigObject,
                mapOfPictures = mapOfPictures,
                maxDaysNotification = maxDaysNotification,
                countlyId = countlyId
            )
        }

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<PlanningDetailFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }
}
