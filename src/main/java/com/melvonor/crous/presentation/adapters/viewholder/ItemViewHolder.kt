/*
 * Binds one restaurant row: its image, name, today's opening text, favourite icon and three click
 * actions. bind acts only on CrousRestaurantUi items and leaves the views as they were for any
 * other type. Today's text comes either from the closed flag or from getOpeningString applied to
 * today's schedule entry. That one string sets the schedule text's color and visibility and is
 * handed to the listener's onClick. The favourite button calls the listener, and the place button
 * starts a map intent.
 */
package com.melvonor.crous.presentation.adapters.viewholder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.melvonor.core.R
import com.melvonor.core.presentation.extensions.displayCircledImage
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.crous.databinding.CrousItemBinding
import com.melvonor.crous.presentation.adapters.CrousAdapter
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem
import com.google.android.material.color.MaterialColors
import java.util.Calendar

/**
 * dayOfWeek is indexed with the same Monday-first index as the schedule, so it is read only when
 * today's schedule entry exists.
 */
class ItemViewHolder(
    itemView: View,
    private val dayOfWeek: List<String>,
    private val listener: CrousAdapter.Listener
) :
    BaseViewHolder<CrousRestaurantUiItem>(itemView) {
    private val binding = CrousItemBinding.bind(itemView)

    override fun bind(item: CrousRestaurantUiItem) {
        if (item is CrousRestaurantUiItem.CrousRestaurantUi) {

            with(binding) {
                // A null picture falls back to the placeholder resource, and the placeholder
                // drawable is also passed as the second argument.
                imageRestaurant.displayCircledImage(
                    item.picture ?: R.drawable.placeholder,
                    AppCompatResources.getDrawable(
                        binding.imageRestaurant.context,
                        R.drawable.placeholder
                    )
                )
                crousTitle.text = item.name
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The next line maps it to a
                // zero-based index: Monday 2 gives 0, Saturday 7 gives 5 and Sunday 1 gives 6.
                val scheduleToday = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
                // schedule list starts on Monday
                val currentDayInt = if (scheduleToday == 1) 6 else scheduleToday - 2

                // The text stays null when the restaurant is not closed and there is no schedule
                // or no entry for today. In that case the view is hidden and onClick receives
                // null.
                var openingString: String? = null
                if (item.closed == true) { // checks if the restaurant is closed
                    openingString = crousSchedule.context.getString(com.melvonor.crous.R.string.crous_closed)
                } else {
                    item.schedule?.get(currentDayInt)?.let { scheduleUi ->
                        openingString = getOpeningString(
                            crousSchedule.context, scheduleUi, dayOfWeek[currentDayInt]
                        )
                    }
                }
                // The color follows the text rather than the flag. Any text equal to the closed
                // string shows in colorError, whether it came from the closed flag or from
                // getOpeningString. Everything else, null included, uses colorOnSurface.
                if (openingString == crousSchedule.context.getString(com.melvonor.crous.R.string.crous_closed)) {
                    crousSchedule.setTextColor(
                        MaterialColors.getColor(
                            crousSchedule.context,
                            com.google.android.material.R.attr.colorError,
                            "colorError"
                        )
                    )
                } else {
                    crousSchedule.setTextColor(
                        MaterialColors.getColor(
                            crousSchedule.context,
                            com.google.android.material.R.attr.colorOnSurface,
                            "colorOnSurface"
                        )
                    )
                }
                crousSchedule.text = openingString

                // The view is set to GONE when there is no text and back to VISIBLE otherwise, so a
                // recycled row follows the current item.
                if (openingString.isNullOrBlank()) {
                    crousSchedule.visibility = View.GONE
                } else {
                    crousSchedule.visibility = View.VISIBLE
                }

                // The listener captures this bind's item and text, so it is replaced on each bind.
                crousCard.setOnClickListener {
                    listener.onClick(item, openingString)
                }
                if (item.isFav) {
                    favoriteRestaurant.setIconResource(R.drawable.ic_baseline_star)
                } else {
                    favoriteRestaurant.setIconResource(R.drawable.ic_baseline_star_outline)
                }

                favoriteRestaurant.setOnClickListener {
                    listener.onFavClick(item)
                }
                placeRestaurant.setOnClickListener {
                    // Builds a geo URI centered on 0,0 whose query holds latitude,longitude
                    // followed by the name in parentheses. The intent is limited to the Google
                    // Maps package.
                    val gmmIntentUri =
                        Uri.parse("geo:0,0?q=${item.coordinates?.latitude},${item.coordinates?.longitude}(${item.name})")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    placeRestaurant.context.startActivity(mapIntent)
                }
            }
        }
    }

    /**
     * The when takes the first branch that matches, checking all three periods first, then the
     * pairs, then the single periods. For example, morning and evening without noon gives
     * crous_open_morning_and_evening, and all false gives crous_closed. The day name is passed as
     * a format argument to every string.
     */
    private fun getOpeningString(
        context: Context,
        scheduleUi: CrousRestaurantUiItem.CrousScheduleUi,
        day: String
    ) =
        context.getString(
            when {
                scheduleUi.morning && scheduleUi.noon && scheduleUi.evening -> {
                    com.melvonor.crous.R.string.crous_open
                }
                scheduleUi.morning && scheduleUi.evening -> {
                    com.melvonor.crous.R.string.crous_open_morning_and_evening
                }
                scheduleUi.morning && scheduleUi.noon -> {
                    com.melvonor.crous.R.string.crous_open_morning_and_noon
                }
                scheduleUi.noon && scheduleUi.evening -> {
                    com.melvonor.crous.R.string.crous_open_noon_and_evening
                }
                scheduleUi.morning -> {
                    com.melvonor.crous.R.string.crous_open_morning
                }
                scheduleUi.noon -> {
                    com.melvonor.crous.R.string.crous_open_noon
                }
                scheduleUi.evening -> {
                    com.melvonor.crous.R.string.crous_open_evening
                }
                else -> {
                    com.melvonor.crous.R.string.crous_closed
                }
            },
            day
        )
}
