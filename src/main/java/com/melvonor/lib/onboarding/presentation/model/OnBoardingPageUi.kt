/*
 * Holds one onboarding page for the UI and lets it travel in an Android Parcel, such as fragment
 * arguments. Fields are written and read in one fixed order, with enums sent as ordinals. Equality
 * depends on id alone.
 */
package com.melvonor.lib.onboarding.presentation.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

data class OnBoardingPageUi(
    var id: String,
    var type: String,
    var title: String,
    var description: String,
    var logo: Int?,
    var pageType: OnBoardingPageType? = OnBoardingPageType.PRESENTATION,
    var pageVisibility: OnBoardingPageVisibility? = OnBoardingPageVisibility.ALL,
    var presentationHeight: Int = 160
): Parcelable {
    /**
     * Reads in the same order writeToParcel writes. Null strings become empty, and a logo written
     * as 0 comes back as 0 rather than null. An unknown ordinal such as 5 falls back to
     * PRESENTATION or ALL.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        OnBoardingPageType.entries.getOrNull(parcel.readInt()) ?: OnBoardingPageType.PRESENTATION,
        OnBoardingPageVisibility.entries.getOrNull(parcel.readInt()) ?: OnBoardingPageVisibility.ALL,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(logo ?: 0)
        // A null pageType or pageVisibility is written as the default's ordinal, so it reads back
        // as PRESENTATION or ALL, not null.
        parcel.writeInt(pageType?.ordinal ?: OnBoardingPageType.PRESENTATION.ordinal)
        parcel.writeInt(pageVisibility?.ordinal ?: OnBoardingPageVisibility.ALL.ordinal)
        parcel.writeInt(presentationHeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Pages that share an id are equal even when their text differs.
        return other is OnBoardingPageUi && id == other.id
    }

    override fun hashCode(): Int {
        return Objects.hash(
            id,
            type,
            title,
            description,
            pageType ?: OnBoardingPageType.PRESENTATION.hashCode(),
            pageVisibility ?: OnBoardingPageVisibility.ALL.hashCode(),
            presentationHeight
        )
    }

    /**
     * Must be named CREATOR for Android to find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<OnBoardingPageUi> {
        override fun createFromParcel(parcel: Parcel): OnBoardingPageUi {
            return OnBoardingPageUi(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingPageUi?> {
            return arrayOfNulls(size)
        }
    }
}
