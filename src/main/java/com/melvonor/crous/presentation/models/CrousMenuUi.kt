package com.melvonor.crous.presentation.models

import androidx.recyclerview.widget.DiffUtil

/**
 * UI model of one day's menu, compared by DiffUtil callbacks nested per level: date, then period,
 * then section.
 */
data class CrousMenuUi(
    val date: String? = null,
    val periods: List<CrousPeriodUi>? = null,
) {

    data class CrousPeriodUi(
        val period: String? = null,
        val section: List<CrousSectionUi>? = null,
    ) {

        companion object {
            /**
             * Identity is the period name alone, so two periods with equal names count as one item
             * even if their sections differ.
             */
            val DIFF_UTIL = object: DiffUtil.ItemCallback<CrousPeriodUi>() {
                override fun areItemsTheSame(oldItem: CrousPeriodUi, newItem: CrousPeriodUi): Boolean = oldItem.period == newItem.period
                // Same period, same number of sections and every section at the same index has the same contents
                override fun areContentsTheSame(oldItem: CrousPeriodUi, newItem: CrousPeriodUi): Boolean =
                    (oldItem.period == newItem.period) && (oldItem.section?.size == newItem.section?.size)
                            && oldItem.section?.mapIndexed { i, item -> newItem.section?.get(i)?.let { CrousSectionUi.DIFF_UTIL.areContentsTheSame(item, it) } ?: false }?.contains(false)?.not() ?: false
            }
        }
    }

    /**
     * A null title or null items list on both sides compares equal by title; for contents, a null
     * items list makes it false.
     */
    data class CrousSectionUi(
        val title: String? = null,
        val items: List<String>? = null,
    ) {
        companion object {
            /**
             * Item order matters: the same strings in a different order make the contents differ.
             */
            val DIFF_UTIL = object: DiffUtil.ItemCallback<CrousSectionUi>() {
                override fun areItemsTheSame(oldItem: CrousSectionUi, newItem: CrousSectionUi): Boolean = oldItem.title == newItem.title

                // Same title, same number of items and every item at the same index is equal
                override fun areContentsTheSame(oldItem: CrousSectionUi, newItem: CrousSectionUi): Boolean =
                    (oldItem.title == newItem.title) && (oldItem.items?.size == newItem.items?.size)
                        && oldItem.items?.mapIndexed { i, item -> newItem.items?.get(i) == item }?.contains(false)?.not() ?: false
            }
        }
    }

    companion object {
        /**
         * Contents are false whenever periods is null, even when both menus have null periods, so
         * such items always rebind.
         */
        val DIFF_UTIL = object: DiffUtil.ItemCallback<CrousMenuUi>() {
            override fun areItemsTheSame(oldItem: CrousMenuUi, newItem: CrousMenuUi): Boolean = oldItem.date == newItem.date
            // Same date, same number of periods and every period at the same index has the same contents
            override fun areContentsTheSame(oldItem: CrousMenuUi, newItem: CrousMenuUi): Boolean =
                (oldItem.date == newItem.date) && (oldItem.periods?.size == newItem.periods?.size)
                    && oldItem.periods?.mapIndexed { i, item -> newItem.periods?.get(i)?.let { CrousPeriodUi.DIFF_UTIL.areContentsTheSame(item, it) } ?: false }?.contains(false)?.not() ?: false
        }
    }
}
