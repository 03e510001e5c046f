/*
 * Shows one ViewPager2 page per LibraryType in the navigation arguments, with titled tabs only
 * when there is more than one type. onCreateView inflates and keeps the binding, onViewCreated
 * sets up the adapter, page callback and tab mediator, and onDestroyView tears them down before
 * releasing the binding. Selecting a page sends its statistic event only the first time that
 * position is selected.
 */
package com.melvonor.library.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.melvonor.library.R
import com.melvonor.library.databinding.LibraryLayoutBinding
import com.melvonor.library.presentation.adapter.LibraryViewPagerAdapter
import com.melvonor.library.presentation.models.LibraryType
import com.melvonor.library.utils.navargs.LibraryFragmentNavigator
import com.melvonor.library.utils.navargs.LibraryFragmentParameters
import com.melvonor.library.utils.statistic.LibraryStatSender
import com.google.android.material.tabs.TabLayoutMediator

internal class LibraryFragment : Fragment() {

    private var _binding: LibraryLayoutBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, because _binding is null then.
     */
    private val binding: LibraryLayoutBinding get() = _binding!!

    /**
     * requireArguments throws if the fragment was created without an arguments bundle.
     */
    private val args: LibraryFragmentParameters by lazy {
        LibraryFragmentNavigator.getParams(requireArguments())
    }

    // Tracks which tabs have already sent their statistic event
    private val canSendEventTab: BooleanArray by lazy {
        // Starts all false and is indexed by page position; it belongs to the fragment rather than
        // its view, so a recreated view does not send the events again.
        BooleanArray(args.arrayType.size)
    }

    private var tabLayoutMediator: TabLayoutMediator? = null

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (!canSendEventTab[position]) {
                when (args.arrayType[position]) {
                    LibraryType.HOLDS -> LibraryStatSender.LibraryClickReservationStatSender().send()
                    LibraryType.LOANS -> LibraryStatSender.LibraryClickLoansStatSender().send()
                }

                // Marks the position so that returning to this tab later sends nothing.
                canSendEventTab[position] = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ConstraintLayout = LibraryLayoutBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    override fun onDestroyView() {
        // Runs while binding is still set, since every binding access after _binding = null would
        // throw.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        // Limpiar el adapter y las referencias
        binding.viewPager.adapter = null
        binding.root.removeAllViews()
        _binding = null
        // Stays null when only one type was shown, so the null-checked call does nothing then.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    private fun setupViewPager() = binding.apply {
        // The child fragment manager and view lifecycle tie the page fragments to this view's life
        // rather than the fragment's.
        viewPager.adapter = LibraryViewPagerAdapter(
            args,
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            args.arrayType
        )
        // Keeps one page on each side of the visible one created and laid out.
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // With a single type the tab bar is hidden and no mediator is made, e.g. arrayType =
        // [LOANS] shows only the loans page.
        if (args.arrayType.size == 1) {
            tabLayoutCardView.isVisible = false
        } else {
            // Titles each tab from the type at its position; attach then keeps the tabs and pages
            // in step.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout,
                viewPager,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = when (args.arrayType[position]) {
                        LibraryType.HOLDS -> getString(R.string.library_holds)
                        LibraryType.LOANS -> getString(R.string.library_loans)
                    }
                }
            ).also {
                it.attach()
            }
        }
    }

    companion object {
        private const val TAG = "LibraryFragment"
    }
}
