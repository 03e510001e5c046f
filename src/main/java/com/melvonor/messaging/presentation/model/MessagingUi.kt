/*
 * Message model for the UI layer, written to and read from an Android Parcel. It also supplies a
 * DiffUtil callback for list adapters. The parcel layout is fixed by writeToParcel, and the Parcel
 * constructor must read the same fields in the same order. Any field added to one side has to be
 * added to the other at the same position.
 */
package com.melvonor.messaging.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import java.time.ZonedDateTime

data class MessagingUi(
    val id: Int,
    val payload: List<PayloadUi>,
    val type: String,
    val received: Boolean,
    val read: Boolean,
    val answered: Boolean,
    val response: String,
    val dateTimeReceived: ZonedDateTime,
    val notSentReceipt: Boolean,
    val notSentResponse: Boolean,
    val notSentRead: Boolean,
    val isPublic: Boolean
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. Each Boolean comes back from
     * an int, where any nonzero value is true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        mutableListOf<PayloadUi>().apply {
            // The payload count written first says how many payloads follow; with a count of 2,
            // two PayloadUi are read back to back before the type string.
            repeat(parcel.readInt()) {
                add(PayloadUi.CREATOR.createFromParcel(parcel))
            }},
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readSerializable() as ZonedDateTime,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The size goes first so the reader knows how many payloads to read before the next field.
        parcel.writeInt(payload.size)
        payload.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeInt(if (received) 1 else 0)
        parcel.writeInt(if (read) 1 else 0)
        parcel.writeInt(if (answered) 1 else 0)
        parcel.writeString(response)
        // The date goes through Java serialization and is cast back to ZonedDateTime on read.
        parcel.writeSerializable(dateTimeReceived)
        parcel.writeInt(if(notSentReceipt) 1 else 0)
        parcel.writeInt(if(notSentResponse) 1 else 0)
        parcel.writeInt(if(notSentRead) 1 else 0)
        parcel.writeInt(if(isPublic) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagingUi> {
        override fun createFromParcel(parcel: Parcel): MessagingUi {
            return MessagingUi(parcel)
        }

        override fun newArray(size: Int): Array<MessagingUi?> {
            return arrayOfNulls(size)
        }

        /**
         * Items match by id alone. Content is compared on payload (element by element), type,
         * received, read, answered, response and date. A change only to the notSent flags or
         * isPublic does not count as a content change.
         */
        val DIFF_UTIL = object : DiffUtil.ItemCallback<MessagingUi>() {
            override fun areItemsTheSame(oldItem: MessagingUi, newItem: MessagingUi): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: MessagingUi, newItem: MessagingUi): Boolean {
                return oldItem.payload == newItem.payload &&
                        oldItem.type == newItem.type &&
                        oldItem.received == newItem.received &&
                        oldItem.read == newItem.read &&
                        oldItem.answered == newItem.answered &&
                        oldItem.response == newItem.response &&
                        oldItem.dateTimeReceived == newItem.dateTimeReceived
            }
        }
    }
}
