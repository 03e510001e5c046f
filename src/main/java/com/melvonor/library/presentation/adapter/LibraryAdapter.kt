/*
 * Binds library items into list rows, picking a holds or a loans row layout once per adapter from
 * its LibraryType. Each holder fills the plain text fields first. It then builds a status line
 * from a date string, parsed with a timestamp format, and colours it by the whole days that
 * leftDays counts. Loan rows also set up a renew button. Depending on the item's renew kind, the
 * button opens the renewal link in a custom tab, or it confirms in a dialog and then passes the
 * item id to the onRenew callback.
 */
package com.melvonor.library.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.melvonor.core.extensions.buildBasicTabs
import com.melvonor.core.extensions.isNotNullOrEmpty
import com.melvonor.core.extensions.launchAppOrLink
import com.melvonor.core.presentation.extensions.displayIfText
import com.melvonor.core.presentation.extensions.hide
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.extensions.show
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.core.utils.DateUtils
import com.melvonor.library.R
import com.melvonor.library.databinding.LibraryHoldsListItemBinding
import com.melvonor.library.databinding.LibraryLoansListItemBinding
import com.melvonor.library.presentation.models.LibraryType
import com.melvonor.library.presentation.models.LibraryUi
import com.melvonor.library.presentation.models.RenewUi
import com.melvonor.library.utils.statistic.LibraryStatSender
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * onRenew receives LibraryUi.id and is called only from the confirmation dialog of "api" renewals;
 * the adapter performs no renewal itself.
 */
class LibraryAdapter(
    private val libraryType: LibraryType,
    private val onRenew: (String) -> Unit,
) :
    BaseStaticListAdapter.SimpleItemStaticAdapter<LibraryUi>(LibraryUi.DIFF_UTIL) {

    /**
     * viewType is ignored, so every row in one adapter gets the same holder type; holds and loans
     * are never mixed within one adapter.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<LibraryUi> =
        when (libraryType) {
            LibraryType.HOLDS -> ViewHolderHolds(parent.inflateLayout(R.layout.library_holds_list_item))
            LibraryType.LOANS -> ViewHolderLoans(parent.inflateLayout(R.layout.library_loans_list_item))
        }

    inner class ViewHolderHolds(itemView: View) : BaseViewHolder<LibraryUi>(itemView) {

        private val binding = LibraryHoldsListItemBinding.bind(itemView)
        /**
         * The input format reads the raw date strings, and the output format renders them in the
         * device locale's long date style.
         */
        private val sdfInput = DateUtils.getTimestampSimpleDateFormat()
        private val sdfOutputAvailable = DateFormat.getDateInstance(DateFormat.LONG)

        override fun bind(item: LibraryUi) {
            binding.apply {
                title.text = item.title
                displayIfText(subtitle, item.subtitle)
                displayIfText(author, item.author)
                displayIfText(library, item.library)
                // The raw holdUntil text is shown first and replaced below once availability is
                // known; when available is null, the raw value stays as shown.
                displayIfText(holdUntil, item.holdUntil)

                // available true with a date shows "available until" coloured by days left, true
                // without a date shows a green generic text, and false shows a yellow
                // not-available text. Each apply returns a non-null receiver, so only one elvis
                // branch runs.
                item.available?.takeIf { it }?.apply {
                    item.holdUntil?.apply {
                        val color = try {
                            // A null count (parse gave no date) gets yellow, like 1..6. For
                            // example, 10 days ahead gives green, 3 gives yellow, today gives
                            // orange and any past date gives red.
                            when (val leftDays = leftDays(this, sdfInput)) {
                                null -> ContextCompat.getColor(holdUntil.context, com.melvonor.core.R.color.yellow)
                                in 7..Int.MAX_VALUE -> ContextCompat.getColor(holdUntil.context, com.melvonor.core.R.color.green)
                                in 1..6 -> ContextCompat.getColor(holdUntil.context, com.melvonor.core.R.color.yellow)
                                0 -> ContextCompat.getColor(holdUntil.context, com.melvonor.core.R.color.orange)
                                else -> ContextCompat.getColor(holdUntil.context, com.melvonor.core.R.color.red)
                            }
                        } catch (e: ParseException) {
                            // An unparsable date falls back to the theme's on-surface-variant
                            // colour; the string argument only names the attribute for the error
                            // raised if the theme lacks it.
                            MaterialColors.getColor(
                                holdUntil.context,
                                com.google.android.material.R.attr.colorOnSurfaceVariant,
                                "colorOnSurfaceVariant"
                            )
                        }
                        // Parsing is repeated on its own, so a bad date still produces the
                        // sentence with an empty date instead of leaving stale text.
                        val outputDate = try {
                            sdfInput.parse(this)?.let { sdfOutputAvailable.format(it) }
                        } catch (e: ParseException) {
                            null
                        } ?: ""

                        holdUntil.text = holdUntil.context.getString(R.string.library_hold_available_until, outputDate)
                        holdUntil.setTextColor(color)
                    } ?: run {
                        displayIfText(holdUntil, holdUntil.context.getString(R.string.library_hold_available))
                        holdUntil.setTextColor(ContextCompat.getColor(holdUntil.context, com.melvonor.core.R.color.green))
                    }
                } ?: item.available?.takeIf { !it }?.apply {
                    displayIfText(holdUntil, holdUntil.context.getString(R.string.library_hold_not_available))
                    holdUntil.setTextColor(ContextCompat.getColor(holdUntil.context, com.melvonor.core.R.color.yellow))
                }
            }
        }
    }

    inner class ViewHolderLoans(itemView: View) : BaseViewHolder<LibraryUi>(itemView) {

        private val binding = LibraryLoansListItemBinding.bind(itemView)
        private val sdfInput = DateUtils.getTimestampSimpleDateFormat()
        private val sdfOutputUntil = DateFormat.getDateInstance(DateFormat.LONG)

        override fun bind(item: LibraryUi) {
            binding.apply {
                title.text = item.title
                displayIfText(subtitle, item.subtitle)
                displayIfText(author, item.author)
                displayIfText(library, item.library)
                displayIfText(returnBy, item.returnBy)

                (item.renewable != false).takeIf { renewable -> renewable }
                    ?.let {
                        // The button shows only when renewable is not false (null counts as
                        // renewable) and the url is non-empty; every failed check hides it, so a
                        // recycled row never keeps the previous item's visible button.
                        item.renewUrl?.url
                            ?.takeIf { url -> url.isNotEmpty() }
                            ?.let {
                                item.renewUrl?.apply {
                                    renew.show()
                                    // Kind "api" asks for confirmation before calling onRenew;
                                    // "webview" and any unknown kind open the url in a custom tab.
                                    when (kind) {
                                        "webview" -> setupClickWebview(this, renew)
                                        "api" -> {
                                            renew.setOnClickListener { view ->
                                                view.show()
                                                // The statistic is sent before the dialog appears,
                                                // so cancelled attempts are counted too.
                                                LibraryStatSender.LibraryClickLoansRenewsStatSender().send()
                                                MaterialAlertDialogBuilder(view.context)
                                                    .setTitle(view.context.getString(R.string.library_extend_loan))
                                                    .setMessage(view.context.getString(R.string.library_question_extend))
                                                    .setNegativeButton(com.melvonor.core.R.string.generic_cancel) { dialog, _ ->
                                                        dialog.dismiss()
                                                    }
                                                    .setPositiveButton(R.string.library_extend) { _, _ ->
                                                        onRenew(item.id)
                                                    }
                                                    .show()
                                            }
                                        }
                                        else -> setupClickWebview(this, renew)
                                    }
                                } ?: run { renew.hide() }
                            } ?: run { renew.hide() }
                    }
                    ?: run { renew.hide() }

                // A ParseException from leftDays or from formatting hides the return line
                // entirely, unlike hold rows, which fall back to a neutral colour.
                try {
                    item.returnBy?.apply {
                        returnBy.visibility = View.VISIBLE
                        // A null parse result becomes -1, so it is shown in red as one day late.
                        var leftDays = leftDays(this, sdfInput) ?: -1

                        val outputDate = sdfInput.parse(item.returnBy)?.let { sdfOutputUntil.format(it) } ?: ""
                        val color = when (leftDays) {
                            in 7..Int.MAX_VALUE -> ContextCompat.getColor(binding.returnBy.context, com.melvonor.core.R.color.green)
                            in 1..6 -> ContextCompat.getColor(binding.returnBy.context, com.melvonor.core.R.color.yellow)
                            0 -> ContextCompat.getColor(binding.returnBy.context, com.melvonor.core.R.color.orange)
                            else -> ContextCompat.getColor(binding.returnBy.context, com.melvonor.core.R.color.red)
                        }
                        // For example, 5 days left shows the date and 5 in yellow, 0 shows the
                        // "today" text in orange, and -3 shows 3 days late in red.
                        val text = if (leftDays > 0) {
                            binding.returnBy.context.getString(R.string.library_return_by, outputDate, leftDays)
                        } else if (leftDays == 0) {
                            binding.returnBy.context.getString(R.string.library_return_by_today, outputDate)
                        } else {
                            leftDays = abs(leftDays)
                            binding.returnBy.context.getString(R.string.library_return_by_to_late, leftDays)
                        }

                        binding.returnBy.setTextColor(color)
                        binding.returnBy.text = text
                    }
                } catch (e: ParseException) {
                    binding.returnBy.visibility = View.GONE
                }

            }
        }

        /**
         * A click records the renew statistic, then hands the url to launchAppOrLink on a basic
         * custom tabs intent; an empty url attaches no listener.
         */
        private fun setupClickWebview(renewUi: RenewUi, renew: MaterialButton) {
            renewUi.url?.apply {
                takeIf { isNotNullOrEmpty() }?.let { url ->
                    renew.setOnClickListener { view ->
                        view.show()
                        LibraryStatSender.LibraryClickLoansRenewsStatSender().send()
                        CustomTabsIntent.Builder()
                            .buildBasicTabs(view.context)
                            .launchAppOrLink(view.context, link = url)
                    }
                }
            }
        }

    }

    // Whole days from today's midnight to the parsed date, rounded down.
    private fun leftDays(returnBy: String, sdf: SimpleDateFormat) =
        sdf.parse(returnBy)?.time
            ?.let {
                // Calendar.getInstance uses the current time in the default zone. Clearing the
                // time fields gives today's local midnight, so the count does not depend on the
                // hour the row is bound. For example, tomorrow at 00:00 gives exactly 1.
                val calendar = Calendar.getInstance()

                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0

                // Rounded down, so any time yesterday gives -1. For example, -30 hours gives -2.
                Math.floorDiv(it - calendar.timeInMillis, TimeUnit.DAYS.toMillis(1)).toInt()
            }

}
