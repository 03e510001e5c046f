/*
 * Shows a checkable list of profile knowledge base entries with a cap on how many can be checked,
 * and filters rows by a title query without changing the row count. init pairs each item with its
 * starting checked flag. Setting query recomputes noResult. getView then draws matching rows with
 * ProfileKnowledgebaseDialogViewHolder, a no-result row at position 0 when nothing matches, and
 * blank views for the rest. clickAt toggles rows within the cap, and getCheckedList returns the
 * chosen uuids.
 */
package com.melvonor.knowledgebase.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.knowledgebase.R
import com.melvonor.knowledgebase.presentation.adapter.viewholder.NoResultViewHolder
import com.melvonor.knowledgebase.presentation.adapter.viewholder.ProfileKnowledgebaseDialogViewHolder
import com.melvonor.knowledgebase.presentation.models.ProfileKnowledgebaseUi
import java.util.Locale
import java.util.regex.Pattern

/**
 * checked must have at least as many entries as listData, because init reads it at the same index.
 */
class ProfileKnowledgebaseAdapter(
    listData: List<ProfileKnowledgebaseUi>,
    lessThan: Boolean,
    private val checked: List<Boolean>,
    private val maxSelection: Int = Int.MAX_VALUE,
) : BaseAdapter() {

    private val data: MutableList<ProfileKnowledgebaseUi> = mutableListOf()
    /**
     * Matching ignores case in the default locale and looks for the query anywhere in the title.
     * The query is quoted, so regex characters match literally, and an empty query matches every
     * title. The loop leaves the setter at the first match, which keeps noResult false.
     */
    var query: String = ""
        set(value) {
            field = value

            // No result when no title matches the query
            noResult = true
            data.forEach {
                if (query.isEmpty()
                    ||
                    (
                        Pattern.compile(".*${Pattern.quote(query.lowercase(Locale.getDefault()))}.*")
                            .matcher(it.title.lowercase(Locale.getDefault())).find()
                        )
                ) {
                    noResult = false
                    return
                }
            }
        }
    private var noResult: Boolean = false
    private var lessThan: Boolean = lessThan

    init {
        listData.forEachIndexed { index, profileKnowledgebaseUi ->
            data.add(ProfileKnowledgebaseUi(profileKnowledgebaseUi, checked[index]))
        }

        // Sets the cap flag from the starting checked flags, so a list that starts at the limit
        // already blocks new checks.
        this.lessThan = lessThan()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): ProfileKnowledgebaseUi = data[position]

    override fun getItemId(position: Int): Long = getItem(position).uuid.hashCode().toLong()

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        return if (query.isEmpty() || Pattern.compile(".*${Pattern.quote(query.lowercase(Locale.getDefault()))}.*").matcher(
                getItem(position).title.lowercase(Locale.getDefault())
            ).find()
        ) {
            ProfileKnowledgebaseDialogViewHolder(
                this,
                position,
                convertView,
                parent,
                maxSelection
            ).bind(getItem(position), true, lessThan)
        } else if (position == 0 && noResult) {
            return parent!!.inflateLayout(R.layout.knowledgebase_profile_no_result).let(::NoResultViewHolder).bind()
        } else {
            return View(parent?.context)
        }
    }

    private fun checkItemAt(position: Int, checked: Boolean) {
        val ui = getItem(position)

        // When only one selection is allowed, checking a row clears all the others, so the rows
        // act like radio buttons.
        if (maxSelection == 1) {
            for (item in data) {
                item.checked = false
            }
        }

        ui.checked = checked
        data[position] = ui
        lessThan = lessThan()


        notifyDataSetChanged()
    }

    private fun isCheckAt(position: Int): Boolean {
        return getItem(position).checked
    }

    fun clickAt(position: Int) {
        // Once the cap is reached, only checked rows respond, so a click can uncheck a row but
        // never add one.
        if (lessThan || isCheckAt(position)) {
            checkItemAt(position, !isCheckAt(position))
        }
    }

    fun getCheckedList(): ArrayList<String> {
        val checkedList: ArrayList<String> = arrayListOf()

        for (item in data) {
            if (item.checked) {
                checkedList.add(item.uuid)
            }

            // Stops after maxSelection uuids have been collected.
            if (checkedList.count() >= maxSelection) {
                break
            }
        }

        return checkedList
    }

    /**
     * With maxSelection 3, two checked rows give true and three give false. With maxSelection 1 it
     * is always true, because checkItemAt clears the other rows first.
     */
    private fun lessThan(): Boolean {
        var index = 0

        if (maxSelection == 1) {
            return true
        }

        for (item in data) {
            if (item.checked) {
                ++index
            }

            if (index >= maxSelection) {
                return false
            }
        }

        return true
    }
}
