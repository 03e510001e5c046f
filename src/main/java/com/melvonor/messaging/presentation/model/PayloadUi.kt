/*
 * Holds one language's title, content and choices for the UI and carries them through an Android
 * Parcel. writeToParcel writes the three strings, then the choice count, then each choice. The
 * private parcel constructor reads them back in that same order, so the two must change together.
 */
package com.melvonor.messaging.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class PayloadUi(val lang: String, val title: String, val content: String, val choices: List<ChoiceUi>) : Parcelable{

    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList<ChoiceUi>().apply {
                // The list stays empty when the count is zero or less; otherwise each choice is
                // read back through ChoiceUi.CREATOR in list order.
                val choiceCount = parcel.readInt()
                if (choiceCount > 0) {
                    for (i in 0..choiceCount-1) {
                        add(ChoiceUi.CREATOR.createFromParcel(parcel))
                    }
                }
            }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lang)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeInt(choices.size)
        choices.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<PayloadUi> {
        override fun createFromParcel(parcel: Parcel): PayloadUi {
            return PayloadUi(parcel)
        }

        override fun newArray(size: Int): Array<PayloadUi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayloadUi> = Creator()
    }
}
