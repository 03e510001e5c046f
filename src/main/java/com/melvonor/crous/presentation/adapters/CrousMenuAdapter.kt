/*
 * Renders one row per menu day: a formatted date header and a nested list of meal periods. Each
 * bind parses the item's date string with the shared parser, reformats it for the device locale,
 * and builds a fresh CrousMenuPeriodAdapter, which in turn nests section adapters.
 */
package com.melvonor.crous.presentation.adapters

import android.view.View
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.crous.R
import com.melvonor.crous.databinding.CrousMenuItemBinding
import com.melvonor.crous.presentation.models.CrousMenuUi
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class CrousMenuAdapter : BaseStaticListAdapter.SimpleItemStaticAdapter<CrousMenuUi>(CrousMenuUi.DIFF_UTIL) {

    /**
     * Expects text in the form year-month-day hours:minutes:seconds; one instance serves every row
     * of this adapter.
     */
    private val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflateLayout(R.layout.crous_menu_item))
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<CrousMenuUi>(itemView) {

        private val binding = CrousMenuItemBinding.bind(itemView)

        override fun bind(item: CrousMenuUi) {
            val dateMenu = binding.dateMenu

            try {
                // The date line is hidden in three cases: no date, a parse that returns null, or a
                // ParseException; otherwise it shows the date in MEDIUM style.
                item.date?.let { stringDate ->
                    parser.parse(stringDate)?.let { date ->
                        dateMenu.text =
                            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                                .format(date).parseAsHtml().toString()
                        dateMenu.visibility = View.VISIBLE
                    } ?: run {
                        dateMenu.visibility = View.GONE
                    }
                } ?: run {
                    dateMenu.visibility = View.GONE
                }
            } catch (e: ParseException) {
                dateMenu.visibility = View.GONE
                e.printStackTrace()
            }

            val recyclerMenu = binding.recyclerMenu
            // With no periods the adapter is cleared, so a recycled row never shows another
            // day's periods.
            item.periods?.let {
                recyclerMenu.adapter = CrousMenuPeriodAdapter(it)
            } ?: run {
                recyclerMenu.adapter = null
            }
            // A new layout manager is attached on every bind, so each recycled row gets its own.
            recyclerMenu.layoutManager = LinearLayoutManager(recyclerMenu.context)
        }
    }
}
