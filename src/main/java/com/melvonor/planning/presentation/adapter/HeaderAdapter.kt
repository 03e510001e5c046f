/*
 * Supplies sticky day headers for a planning list from three parallel lists indexed by header
 * position: the date label, the weekday label and whether that header is the current day. The
 * sticky-header adapter creates holders with onCreateViewHolder and fills them in
 * onBindViewHolder, highlighting the current day with theme colours. getHeaderId turns the date
 * and weekday text into a number, so positions with identical text get identical ids.
 */
package com.melvonor.planning.presentation.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.kevinvivor.stickyheader.StickyHeaderAdapter
import com.melvonor.planning.R
import com.melvonor.planning.databinding.PlanningListHeaderBinding
import com.google.android.material.color.MaterialColors

class HeaderAdapter(
    private val headerDate: List<String>,
    private val headerText: List<String>,
    private val currentDay: List<Boolean>
) :
    StickyHeaderAdapter<HeaderAdapter.HeaderHolder> {

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = PlanningListHeaderBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeaderHolder {
        val view = parent.inflateLayout(R.layout.planning_list_header)
        return HeaderHolder(view)
    }

    override fun onBindViewHolder(headerViewHolder: HeaderHolder, position: Int) {
        // A position beyond currentDay leaves the holder unbound, so it keeps whatever a previous
        // bind put there.
        if (currentDay.size <= position) return
        with(headerViewHolder.binding) {
            if (currentDay[position]) {
                // The current day gets a card filled with the theme's secondary colour and text in
                // the matching on-secondary colour.
                dateContainer.setCardBackgroundColor(ColorStateList.valueOf(MaterialColors.getColor(root.context,
                    com.google.android.material.R.attr.colorSecondary,
                    "colorSecondary")))
                val color = MaterialColors.getColor(root.context,
                    com.google.android.material.R.attr.colorOnSecondary,
                    "colorOnSecondary")
                dayNumber.setTextColor(color)
                dayWeek.setTextColor(color)
            } else {
                // Both branches set the card and text colours because holders are reused, and a
                // stale highlight would otherwise carry over to another day.
                dateContainer.setCardBackgroundColor(Color.TRANSPARENT)
                val color = MaterialColors.getColor(root.context,
                    com.google.android.material.R.attr.colorOnSurface,
                    "colorOnSurface")
                dayNumber.setTextColor(color)
                dayWeek.setTextColor(color)
            }
            // headerDate and headerText are read at the same position, so they must be at least as
            // long as currentDay.
            dayNumber.text = headerDate[position]
            dayWeek.text = headerText[position]
        }
    }

    // Builds the id from the concatenated character codes of the header date and text.
    override fun getHeaderId(position: Int): Long {
        // Each character becomes its decimal code and the codes are joined as digits, e.g. "5"
        // plus "Mo" gives 53, 77, 111 and the id 5377111. toLong keeps only the low 64 bits of
        // longer results. headerText must be at least as long as headerDate.
        return if (headerDate.isNotEmpty() && position < headerDate.size) {
            "${headerDate[position]}${headerText[position]}".toCharArray()
                .map { it.code }.joinToString("").toBigInteger().toLong()
        } else {
            0
        }
    }
}
