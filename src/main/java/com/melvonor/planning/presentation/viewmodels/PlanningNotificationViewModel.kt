/*
 * Turns a JSON string stored in a Bundle into notification rows for plannings, grouped as added,
 * updated and then deleted. The string is parsed into NotificationUpdateItem<Planning> entries,
 * split by update type, and each non-empty group gets a plural title row followed by the rows
 * built by PlanningNotificationItemUiMapper. A missing key raises IllegalArgumentException, and
 * malformed JSON can raise IOException.
 */
package com.melvonor.planning.presentation.viewmodels

import android.content.Context
import android.os.Bundle
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.notification.presentation.model.NotificationItemUi
import com.melvonor.core.notification.presentation.viewmodel.NotificationViewModel
import com.melvonor.core.notificationcenter.presentation.model.NotificationUpdateItem
import com.melvonor.planning.R
import com.melvonor.planning.domain.models.Planning
import com.melvonor.planning.presentation.mappers.PlanningNotificationItemUiMapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.io.IOException

class PlanningNotificationViewModel : NotificationViewModel() {

    @Throws(IOException::class)
    override fun getDataFromBundle(context: Context, bundle: Bundle, key: String): List<NotificationItemUi> {
        // When the key is absent or holds null, the elvis branch after the block throws
        // IllegalArgumentException instead of returning an empty list.
        bundle.getString(key)?.let {
            // Moshi needs the full generic type List<NotificationUpdateItem<Planning>> to be built
            // at runtime, because type arguments are erased.
            val oldType = Types.newParameterizedType(NotificationUpdateItem::class.java, Planning::class.java)
            val type = Types.newParameterizedType(List::class.java, oldType)
            val adapter: JsonAdapter<List<NotificationUpdateItem<Planning>>> = JsonHelper.moshi.adapter<List<NotificationUpdateItem<Planning>>>(type).lenient()
            // A JSON null literal parses to null and yields no rows.
            val items = (adapter.fromJson(it) ?: emptyList())

            // Each filter keeps the input order, so rows inside a group follow the order of the
            // JSON array.
            val added = (items.filter { item -> item.type == NotificationUpdateItem.NotificationUpdateType.ADDED }.map { item -> item.item })
            val updated = (items.filter { item -> item.type == NotificationUpdateItem.NotificationUpdateType.UPDATED }.map { item -> item.item })
            val deleted = (items.filter { item -> item.type == NotificationUpdateItem.NotificationUpdateType.DELETED }.map { item -> item.item })

            val results = mutableListOf<NotificationItemUi>()

            // Empty groups add nothing, not even a title. For example, two ADDED entries and one
            // DELETED entry give a title, two planning rows, a title and one planning row, which
            // is five rows in all.
            if (added.isNotEmpty()) {
                // The group size picks the plural form, so one entry and three entries can select
                // different label strings.
                val label = context.resources.getQuantityString(R.plurals.planning_added_label, added.size)
                results.add(NotificationItemUi.TitleItemUi(label))
                results.addAll(PlanningNotificationItemUiMapper.mapListToNotificationItemUi(added))
            }
            if (updated.isNotEmpty()) {
                val label = context.resources.getQuantityString(R.plurals.planning_updated_label, updated.size)
                results.add(NotificationItemUi.TitleItemUi(label))
                results.addAll(PlanningNotificationItemUiMapper.mapListToNotificationItemUi(updated))
            }
            if (deleted.isNotEmpty()) {
                val label = context.resources.getQuantityString(R.plurals.planning_deleted_label, deleted.size)
                results.add(NotificationItemUi.TitleItemUi(label))
                results.addAll(PlanningNotificationItemUiMapper.mapListToNotificationItemUi(deleted))
            }

            return results
        } ?: throw IllegalArgumentException("The key $key must contains serialized String of List<NotificationUpdateItem<Planning>>")
    }
}
