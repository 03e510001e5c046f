/*
 * Supplies ViewPager2 with one OnBoardingPresentationFragment for each entry of pages, in list
 * order. FragmentStateAdapter uses the given FragmentManager and Lifecycle to create and keep
 * those fragments.
 */
package com.melvonor.lib.onboarding.presentation.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.melvonor.lib.onboarding.presentation.OnBoardingPresentationFragment
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageUi

class OnBoardingViewPagerAdapter (
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pages: List<OnBoardingPageUi>
) : FragmentStateAdapter(fragmentManager, lifecycle){

    /**
     * ViewPager2 asks only for positions from 0 up to getItemCount minus one, so pages[position]
     * stays in bounds.
     */
    override fun createFragment(position: Int): OnBoardingPresentationFragment {
        // Every page type is currently shown with the presentation fragment
        return when (pages[position].pageType) {
            else -> OnBoardingPresentationFragment.newInstance(pages[position])
        }
    }

    override fun getItemCount(): Int {
        return pages.size
    }
}
