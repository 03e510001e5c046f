package com.melvonor.lib.onboarding.presentation

import androidx.fragment.app.Fragment
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageUi
import com.melvonor.lib.onboarding.utils.navargs.OnBoardingFragmentArgs

/**
 * A page of the onboarding; its page comes from the arguments built by [OnBoardingFragmentArgs].
 */
abstract class OnBoardingFragment : Fragment() {
    /**
     * Read once, on first access; requireArguments throws IllegalStateException when no arguments
     * were set.
     */
    protected val onBoardingPage: OnBoardingPageUi by lazy {
        OnBoardingFragmentArgs.fromBundle(requireArguments()).page
    }
}
