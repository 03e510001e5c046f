/*
 * Carries the navigation arguments for a planning scan screen: the shared planning feature
 * settings plus the event's uid, optional lmsId, title, start and end strings. The values travel
 * two ways: convertToUri turns them into Moshi JSON and percent-encodes it for a navigation route,
 * while writeToParcel and CREATOR copy them field by field through a Parcel.
 * fromPlanningFeatureParameters builds an instance from an existing PlanningFeatureParameters by
 * copying its inherited values and adding the five scan-specific ones. writeToParcel and
 * createFromParcel must keep the same field order and encoding, because Parcel reads are
 * positional.
 */
package com.melvonor.planning.utils.navargs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.login.data.dataremote.LoginConfig
import java.lang.reflect.Type
import java.util.LinkedHashMap

data class PlanningScanFragmentParameters(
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
    override val countlyId: String,
    val uid: String,
    val lmsId: String? = "",
    val title: String,
    val start: String,
    val end: String
) : PlanningFeatureParameters() {

    override fun convertToUri(): String {
        val type: Type = PlanningScanFragmentParameters::class.java
        // The adapter is built for this exact class, so the scan-specific fields are serialized
        // alongside the inherited ones.
        val adapter = JsonHelper.moshi.adapter<PlanningScanFragmentParameters>(type).lenient()
        // Serialize the object to JSON
        val str = adapter.toJson(this)
        // We need to encode it in order to not contain tricky characters
        return Uri.encode(str)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(remoteConfigObject, flags)
        parcel.writeParcelable(loginConfig, flags)
        parcel.writeInt(image)
        parcel.writeString(imageUri)
        // Booleans are written as 1 or 0 and read back as "not zero", so any nonzero value decodes
        // as true.
        parcel.writeInt(if (allowPastEvent) 1 else 0)
        parcel.writeInt(maxSelection)
        parcel.writeInt(if (isDashboardFragment) 1 else 0)
        parcel.writeInt(if (noCache) 1 else 0)
        parcel.writeInt(maxGroupsSelection)
        parcel.writeParcelable(remoteGroupsConfigObject, flags)
        // A leading flag tells whether the map is present, followed by its size and entries
        val pictures = mapOfPictures
        // For example, a null map writes a single 0, while {"a"=3} writes 1, then size 1, then "a"
        // and 3; createFromParcel checks the same leading flag before reading a size.
        if (pictures == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pictures.size)
            for ((key, value) in pictures) {
                parcel.writeString(key)
                parcel.writeInt(value)
            }
        }
        // These last writes must stay in this exact order, since createFromParcel reads countlyId,
        // uid, lmsId, title, start and end in the same sequence.
        parcel.writeInt(maxDaysNotification)
        parcel.writeString(countlyId)
        parcel.writeString(uid)
        parcel.writeString(lmsId)
        parcel.writeString(title)
        parcel.writeString(start)
        parcel.writeString(end)
    }

    companion object {

        fun fromPlanningFeatureParameters(
            params: PlanningFeatureParameters,
            uid: String,
            lmsId: String? = "",
            title: String,
            start: String,
            end: String
        ): PlanningScanFragmentParameters {
            // Arguments are positional and follow the constructor order; several neighbouring
            // slots share a type (Int or Boolean), so a reordering here could compile yet swap
            // values.
            return PlanningScanFragmentParameters(
                params.remoteConfigObject,
                params.loginConfig,
                params.image,
                params.imageUri,
                params.allowPastEvent,
                params.maxSelection,
                params.isDashboardFragment,
                params.noCache,
                params.maxGroupsSelection,
                params.remoteGroupsConfigObject,
                params.mapOfPictures,
                params.maxDaysNotification,
                params.countlyId,
                uid,
                lmsId,
                title,
                start,
                end
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlanningScanFragmentParameters> = object :
            Parcelable.Creator<PlanningScanFragmentParameters> {
            override fun createFromParcel(source: Parcel): PlanningScanFragmentParameters {
                return with(source) {
                    // Required values that come back null raise NullPointerException; only
                    // imageUri, remoteGroupsConfigObject, mapOfPictures and lmsId may be null.
                    PlanningScanFragmentParameters(
                        remoteConfigObject = readParcelable<RemoteConfigObject>(PlanningScanFragmentParameters::class.java.classLoader)
                            ?: throw NullPointerException(),
                        loginConfig = readParcelable<LoginConfig>(PlanningScanFragmentParameters::class.java.classLoader)
                            ?: throw NullPointerException(),
                        image = readInt(),
                        imageUri = readString(),
                        allowPastEvent = readInt() != 0,
                        maxSelection = readInt(),
                        isDashboardFragment = readInt() != 0,
                        noCache = readInt() != 0,
                        maxGroupsSelection = readInt(),
                        remoteGroupsConfigObject = readParcelable<RemoteConfigObject>(PlanningScanFragmentParameters::class.java.classLoader),
                        mapOfPictures = if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            // The size read from the parcel becomes the initial capacity, and
                            // LinkedHashMap keeps entries in the order they were written.
                            val map = LinkedHashMap<String, Int>(size)
                            for (index in 0 until size) {
                                // Keys were written from a non-null map, so a null key here means
                                // the parcel does not match the layout writeToParcel produced.
                                map[readString()!!] = readInt()
                            }
                            map
                        },
                        maxDaysNotification = readInt(),
                        countlyId = readString() ?: throw NullPointerException(),
                        uid = readString() ?: throw NullPointerException(),
                        lmsId = readString(),
                        title = readString() ?: throw NullPointerException(),
                        start = readString() ?: throw NullPointerException(),
                        end = readString() ?: throw NullPointerException()
                    )
                }
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<PlanningScanFragmentParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
