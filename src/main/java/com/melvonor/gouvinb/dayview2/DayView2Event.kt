package com.melvonor.gouvinb.dayview2

import java.io.Serializable
import java.time.LocalDateTime

/**
 * An implementation of [DayView2Model].
 * Mutable properties.
 *
 * @property backgroundColor Background color (String).
 * @property title Title (String).
 * @property content Content (String).
 * @property dateStart Start date (LocalDateTime).
 * @property dateEnd End date (LocalDateTime).
 * @property timeZone TimeZone (String).
 * @property isVisio Event is visio (Boolean).
 * @property isLms Event is from LMS (Boolean).
 * @property isEdusign Event is Edusign (Boolean).
 * @property isVisioColorInvert Event's visio colors are inverted (Boolean).
 * @property fullTag Event's additional data (Any).
 */
data class DayView2Event(
        override var backgroundColor: String = "",
        override var title: String = "",
        override var content: String = "",
        override var dateStart: LocalDateTime = LocalDateTime.now(),
        override var dateEnd: LocalDateTime = LocalDateTime.now(),
        override var timeZone: String = "",
        override var isVisio: Boolean = false,
        override var isLms: Boolean = false,
        override var isEdusign: Boolean = false,
        override var isVisioColorInvert: Boolean = false,
        var fullTag: Any = ""
) : DayView2Model(), Serializable {
    /**
     * Both dates default to the moment of construction, so a default event has zero length.
     */
    companion object {
        /**
         * Fixed so serialized events stay readable after the class changes compatibly. Note
         * fullTag must itself be serializable at runtime, or writing the event fails; the default
         * empty string is.
         */
        private const val serialVersionUID = -6090779381558024269L
    }
}
