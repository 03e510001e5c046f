/*
 * Holds one planning entry ready for display, moves it between Android components as a Parcel, and
 * feeds a RecyclerView list diff. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must always change
 * together. Nullable nested objects travel behind an int flag of 0 or 1, and booleans travel as
 * ints. DIFF_UTIL matches items by uid and decides whether to redraw a row from a subset of the
 * fields.
 */
package com.melvonor.planning.presentation.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

/**
 * uid, dayString, isLast, dayDuration, dayNumber and isRegister are mutable, and
 * areContentsTheSame checks only dayString and isRegister among them.
 */
data class PlanningUi(
    var uid: String,
    val summary: String,
    val description: String,
    val dtstart: String,
    val dtend: String,
    val timezone: String,
    val picture: String?,
    val locations: List<LocationUi>,
    val teachers: List<String>,
    val teacherUid: String?,
    val color: String?,
    val campus: CampusUi?,
    val url: UrlUi?,
    val links: LinksUi?,
    val checkIn: CheckInUi?,
    val isCurrentDay: Boolean,
    var dayString: String,
    val isInThePast: Boolean,
    val isFirstContainerItem: Boolean,
    var isLast: Boolean,
    var dayDuration: Int = 1,
    var dayNumber: Int = 1,
    var isRegister: Boolean
): Parcelable {

    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<PlanningUi> = object : DiffUtil.ItemCallback<PlanningUi>() {
            // Identity is uid alone, so two entries with the same uid count as one row, which is
            // rebound only if areContentsTheSame returns false.
            override fun areItemsTheSame(oldPlanning: PlanningUi, newPlanning: PlanningUi) = oldPlanning.uid == newPlanning.uid
            // Fields not listed here, such as description, locations, teachers or isLast, can
            // change without the row being redrawn.
            override fun areContentsTheSame(oldPlanning: PlanningUi, newPlanning: PlanningUi) =
                oldPlanning.summary == newPlanning.summary &&
                        oldPlanning.url == newPlanning.url &&
                        oldPlanning.links == newPlanning.links &&
                        oldPlanning.dtstart == newPlanning.dtstart &&
                        oldPlanning.dtend == newPlanning.dtend &&
                        oldPlanning.dayString == newPlanning.dayString &&
                        oldPlanning.isRegister == newPlanning.isRegister
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanningUi> {

            // Each read must match the type and position of its write; the !! calls throw if a
            // non-null String comes back null, as happens when the order drifts.
            override fun createFromParcel(parcel: Parcel) = PlanningUi(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                List(parcel.readInt()) { LocationUi.CREATOR.createFromParcel(parcel) },
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CampusUi.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UrlUi.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LinksUi.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CheckInUi.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<PlanningUi?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(uid)
        writeString(summary)
        writeString(description)
        writeString(dtstart)
        writeString(dtend)
        writeString(timezone)
        writeString(picture)
        // The count written first tells createFromParcel how many LocationUi objects follow, and
        // an empty list writes just 0.
        writeInt(locations.size)
        locations.forEach { it.writeToParcel(parcel, flags) }
        writeStringList(teachers)
        writeString(teacherUid)
        writeString(color)
        // The 0/1 flag lets the reader skip a null nested object, because without it the next
        // fields would be read from the wrong position.
        writeInt(if (campus == null) 0 else 1)
        campus?.writeToParcel(parcel, flags)
        writeInt(if (url == null) 0 else 1)
        url?.writeToParcel(parcel, flags)
        writeInt(if (links == null) 0 else 1)
        links?.writeToParcel(parcel, flags)
        writeInt(if (checkIn == null) 0 else 1)
        checkIn?.writeToParcel(parcel, flags)
        // Booleans are written as 1 or 0 and read back as != 0.
        writeInt(if (isCurrentDay) 1 else 0)
        writeString(dayString)
        writeInt(if (isInThePast) 1 else 0)
        writeInt(if (isFirstContainerItem) 1 else 0)
        writeInt(if (isLast) 1 else 0)
        // dayDuration and dayNumber are written as plain ints; both default to 1 when not passed
        // to the constructor.
        writeInt(dayDuration)
        writeInt(dayNumber)
        writeInt(if (isRegister) 1 else 0)
    }
}
