/*
 * Shows a single onboarding page. newInstance stores the page in the fragment arguments through
 * OnBoardingFragmentArgs. onCreateView inflates the binding and fills the type, title, description
 * and logo views from onBoardingPage, and onDestroyView releases the binding.
 */
package com.melvonor.lib.onboarding.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.melvonor.core.utils.unit.Dp
import com.melvonor.core.utils.unit.roundToPx
import com.melvonor.lib.onboarding.databinding.FragmentOnboardingPresentationBinding
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageUi
import com.melvonor.lib.onboarding.utils.navargs.OnBoardingFragmentArgs

class OnBoardingPresentationFragment : OnBoardingFragment() {

    companion object {
        fun newInstance(onBoardingPage: OnBoardingPageUi) = OnBoardingPresentationFragment().apply {
            arguments = OnBoardingFragmentArgs(onBoardingPage).toBundle()
        }
    }

    private var _binding: FragmentOnboardingPresentationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null at those
     * times.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingPresentationBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        binding.apply {
            type.text = onBoardingPage.type
            title.text = onBoardingPage.title
            description.text = onBoardingPage.description
            // A null logo leaves the image from the layout in place.
            onBoardingPage.logo?.let {
                logo.setImageResource(it)
            }
            // The cast assumes the logo's parent is a ConstraintLayout. Assigning layoutParams
            // back afterwards makes the new max height take effect.
            val marginParams = logo.layoutParams as ConstraintLayout.LayoutParams
            marginParams.matchConstraintMaxHeight =
                Dp(onBoardingPage.presentationHeight).roundToPx()
            logo.layoutParams = marginParams
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep holding the destroyed view tree.
        _binding = null
        super.onDestroyView()
    }
}
