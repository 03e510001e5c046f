/*
 * Carries the shared display fields of DayView2Model plus a list of DayView2Event items, so a
 * group can be used wherever a single model is expected and can go through Java serialization.
 */
package com.melvonor.gouvinb.dayview2

import java.io.Serializable
import java.time.LocalDateTime

/**
 * Hold a group of {@link DayView2Event} info.
 */
data class DayView2EventGroup(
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

    var events: List<DayView2Event> = emptyList()

) : DayView2Model(), Serializable {

    companion object {
        /**
         * Fixed version id, so serialized groups stay readable after compatible class changes.
         */
        private const val serialVersionUID = -6090779381558024270L
    }
}
