/*
 * Declares the display fields that every event entry shares, as open properties with empty or
 * false defaults; as a sealed class, its subclasses must sit in this package and module.
 */
package com.melvonor.gouvinb.dayview2

import java.io.Serializable
import java.time.LocalDateTime

/**
 * Hold event ui info.
 */

sealed class DayView2Model(
    open var backgroundColor: String = "",
    open var title: String = "",
    open var content: String = "",
    open var dateStart: LocalDateTime = LocalDateTime.now(),
    open var dateEnd: LocalDateTime = LocalDateTime.now(),
    open var timeZone: String = "",
    open var isVisio: Boolean = false,
    open var isLms: Boolean = false,
    open var isEdusign: Boolean = false,
    open var isVisioColorInvert: Boolean = false
) : Serializable {

    companion object {
        /**
         * Changing this id makes objects serialized under the old value fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }

}
