/*
 * Planning entries for the shared notification list, with the two checks a list differ can call to
 * decide whether rows match and whether they need rebinding.
 */
package com.melvonor.planning.presentation.models

import com.melvonor.core.notification.presentation.model.NotificationItemUi
import com.melvonor.planning.domain.models.Links

sealed class PlanningNotificationItemUi : NotificationItemUi.ItemUi() {

    data class PlanningItemUi(
        val uid: String,
        val summary: String,
        val dtstart: String,
        val dtend: String,
        val timezone: String,
        val locations: List<String>,
        val teachers: List<String>,
        val links: Links?
    ) : ItemUi() {

        override fun <T : NotificationItemUi> areItemsTheSame(newItem: T): Boolean {
            // Any two planning items count as the same row, whatever their uid.
            return newItem is PlanningItemUi
        }

        override fun <T : NotificationItemUi> areContentSame(newItem: T): Boolean {
            if (newItem is PlanningItemUi) {
                // Lists are compared by their comma-joined text, and links are not compared, so a
                // change only to links reads as unchanged content.
                return uid == newItem.uid
                        && summary == newItem.summary
                        && dtstart == newItem.dtstart
                        && dtend == newItem.dtend
                        && timezone == newItem.timezone
                        && locations.joinToString { it } == newItem.locations.joinToString { it }
                        && teachers.joinToString { it } == newItem.teachers.joinToString { it }
            }
            return false
        }
    }
}
