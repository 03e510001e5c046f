/*
 * Backs a selectable list of planning groups, keeping the shown items in data and a running set of
 * checked items in selectedData. clickAt toggles an item's checked flag, recomputes lessThan
 * (whether another item may still be checked under maxSelection) and redraws. A maxSelection of 1
 * makes it single choice. submitData swaps in a new list and folds its checked flags into
 * selectedData, and getView folds in each item it draws.
 */
package com.melvonor.planning.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.planning.R
import com.melvonor.planning.presentation.adapter.viewholder.NoResultViewHolder
import com.melvonor.planning.presentation.adapter.viewholder.PlanningGroupsDialogViewHolder
import com.melvonor.planning.presentation.models.PlanningGroupsItemUi
import com.melvonor.planning.presentation.models.PlanningGroupsUi

/**
 * lessThan starts true, and the default maxSelection of Int.MAX_VALUE puts no practical limit on
 * checked items.
 */
class PlanningGroupsAdapter(
    data: PlanningGroupsUi = PlanningGroupsUi(emptyList(), ""),
    var lessThan: Boolean = true,
    val maxSelection: Int = Int.MAX_VALUE
) : BaseAdapter() {

    private var noResult = false

    var data: PlanningGroupsUi = data

    /**
     * Starts as every initial item, checked or not; an unchecked item leaves only once
     * updateSelectedData sees it.
     */
    var selectedData: PlanningGroupsUi = data.copy()
        private set

    override fun getCount() = data.items.size

    override fun getItem(position: Int) = data.items[position]

    /**
     * Ids with equal hash codes yield equal item ids.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.hashCode().toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return if (data.items.isNotEmpty()) {
            // selectedData is updated on submit and as a side effect of rendering, so later changes
            // are only reflected for items that getView has drawn since their checked state changed.
            updateSelectedData(getItem(position))
            PlanningGroupsDialogViewHolder(
                adapter = this,
                position = position,
                convertView = convertView,
                parent = parent,
                maxSelection = maxSelection
            ).bind(getItem(position), lessThan)
        } else if (position == 0 && noResult) {
            val view = parent!!.inflateLayout(R.layout.planning_groups_no_result)
            NoResultViewHolder(view).bind()
        } else {
            View(parent?.context)
        }
    }

    private fun checkItemAt(position: Int, checked: Boolean) {
        // Single choice clears every item first, so the click leaves at most one checked.
        if (maxSelection == 1) {
            data.items.forEach { it.checked = false }
        }
        data.items[position].checked = checked
        lessThan = lessThan()
        notifyDataSetChanged()
    }

    fun clickAt(position: Int) {
        // Once the limit is reached, only unchecking works. With maxSelection 3 and three items
        // checked, a click on an unchecked item is ignored, while a click on a checked one
        // unchecks it and lessThan turns true again.
        if (lessThan || isCheckAt(position)) {
            checkItemAt(position, !isCheckAt(position))
        }
    }

    fun submitData(newData: PlanningGroupsUi?, init: Boolean = false) {
        // A null argument returns early and keeps the old data and selection.
        this.data = newData ?: return
        newData.items.forEach { updateSelectedData(it) }
        this.lessThan = lessThan()
        // With init, the caller gets no redraw, only the updated data and selection.
        if (init) return
        notifyDataSetChanged()
    }

    private fun isCheckAt(position: Int) = getItem(position).checked

    private fun lessThan(): Boolean {
        // Single choice always allows a click, since checkItemAt unchecks the rest.
        if (maxSelection == 1) return true
        var checkedCount = 0
        // Stops at the first point the count reaches the limit, e.g. maxSelection 2 with checked
        // flags true, false, true returns false at the third item.
        data.items.forEach { group ->
            if (group.checked) checkedCount++
            if (checkedCount >= maxSelection) return false
        }
        return true
    }

    /**
     * Matches by id, adding a checked item not yet present and removing an unchecked one that is,
     * so selectedData never holds two entries with the same id.
     */
    private fun updateSelectedData(item: PlanningGroupsItemUi) {
        var unwrappedSelectedData = selectedData
        if (item.checked && unwrappedSelectedData.items.map { it.id }.contains(item.id).not()) {
            unwrappedSelectedData = unwrappedSelectedData.copy(
                items = unwrappedSelectedData.items.plus(item)
            )
        }

        if (item.checked.not() && unwrappedSelectedData.items.map { it.id }.contains(item.id)) {
            unwrappedSelectedData = unwrappedSelectedData.copy(
                items = unwrappedSelectedData.items.filter { subGroups -> subGroups.id != item.id }
            )
        }
        selectedData =  unwrappedSelectedData
    }
}
