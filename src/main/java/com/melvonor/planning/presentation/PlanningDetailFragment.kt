/*
 * Keeps the planning detail screen's location-click hook from navigating anywhere; it only removes
 * the row's chevron from the layout.
 */
package com.melvonor.planning.presentation

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.melvonor.planning.presentation.models.LocationUi

class PlanningDetailFragment : PlanningDetailFragmentBase() {
    override fun redirectToMelvonor(data: LocationUi, view: View, chevron: AppCompatImageView) {
        // No redirection here; only the chevron is hidden.
        chevron.visibility = View.GONE
    }
}
