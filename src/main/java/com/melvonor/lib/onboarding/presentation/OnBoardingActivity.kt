/*
 * Runs a paged onboarding flow: a ViewPager2 shows the pages from the intent arguments, and one
 * button both advances and, on the last page, finishes. onCreate wires the pager and a page-change
 * callback that relabels the button, then the close and back handlers. Finishing hands the pages
 * to the view model and sends a statistic before setting the result.
 */
package com.melvonor.lib.onboarding.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.melvonor.lib.onboarding.R
import com.melvonor.lib.onboarding.presentation.adapter.OnBoardingViewPagerAdapter
import com.melvonor.lib.onboarding.presentation.viewmodel.OnBoardingViewModel
import com.melvonor.lib.onboarding.presentation.viewmodel.factory.OnBoardingViewModelFactory
import com.melvonor.lib.onboarding.utils.navargs.OnBoardingActivityArgs
import com.melvonor.lib.onboarding.utils.statistic.OnBoardingCloseStatSender
import com.melvonor.lib.onboarding.utils.statistic.OnBoardingFinishStatSender
import com.melvonor.lib.onboarding.utils.statistic.OnBoardingOpeningStatSender

/**
 * Shows the pages of its [OnBoardingActivityArgs] one after the other. Going through the last page
 * stores the pages as seen and returns RESULT_OK; closing or leaving returns RESULT_CANCELED.
 */
class OnBoardingActivity : AppCompatActivity() {

    /**
     * Created on first access through the factory and kept across configuration changes by the
     * activity's ViewModelStore.
     */
    private val viewModel: OnBoardingViewModel by viewModels { OnBoardingViewModelFactory(this) }

    /**
     * Read from the intent extras on first use inside onCreate, then reused by the adapter, the
     * button logic and finishOnBoarding.
     */
    private val pages by lazy { OnBoardingActivityArgs.fromBundle(intent.extras).pages }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.on_boarding_activity)

        val viewPager = findViewById<ViewPager2>(R.id.on_boarding_view_pager)
        val nextButton = findViewById<MaterialButton>(R.id.on_boarding_next)
        viewPager.adapter = OnBoardingViewPagerAdapter(supportFragmentManager, lifecycle, pages)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                nextButton.setText(if (position == pages.lastIndex) R.string.on_boarding_finish else R.string.on_boarding_next)
            }
        })
        nextButton.setOnClickListener {
            // For three pages lastIndex is 2: clicks at items 0 and 1 move forward, and a click at
            // item 2 finishes. With no pages lastIndex is -1, so the first click finishes at once.
            if (viewPager.currentItem < pages.lastIndex) {
                viewPager.currentItem += 1
            } else {
                finishOnBoarding()
            }
        }
        findViewById<View>(R.id.on_boarding_close).setOnClickListener { close() }
        // Back press is routed to close, so leaving this way reports RESULT_CANCELED like the
        // close button.
        onBackPressedDispatcher.addCallback(this) { close() }

        // Runs only on a fresh start; a recreation that restores saved state does not count
        // another opening.
        if (savedInstanceState == null) {
            OnBoardingOpeningStatSender().send()
        }
    }

    private fun finishOnBoarding() {
        // The seen pages are stored, so they are not shown again
        viewModel.addAll(pages)
        OnBoardingFinishStatSender().send()
        setResult(RESULT_OK)
        finish()
    }

    private fun close() {
        OnBoardingCloseStatSender().send()
        setResult(RESULT_CANCELED)
        finish()
    }
}
