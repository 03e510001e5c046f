/*
 * Hosts a tabbed pager of news and events pages built from the tab list in the fragment arguments.
 * onCreateView inflates the binding, sizes the stat flags to the tab count and wires the adapter,
 * page callback and tab mediator; onDestroyView takes them down before dropping the binding.
 * Selecting a page sends one click statistic for its type, at most once per tab for each created
 * view.
 */
package com.melvonor.press.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.melvonor.events.utils.statistic.EventsClickStatSender
import com.melvonor.news.utils.statistic.NewsClickStatSender
import com.melvonor.press.module.databinding.PressLayoutBinding
import com.melvonor.press.presentation.adapters.PressViewPagerAdapter
import com.melvonor.press.presentation.models.PressType
import com.melvonor.press.utils.navargs.PressFragmentNavigator
import com.melvonor.press.utils.navargs.PressFragmentParameters
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class PressFragment : Fragment() {
    private var _binding: PressLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding
        get() = _binding!!

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Parsed on first use from the arguments bundle; requireArguments throws if the fragment has
     * none.
     */
    private val args: PressFragmentParameters by lazy {
        PressFragmentNavigator.getParams(requireArguments())
    }

    private val tabs by lazy {
        args.tabs
    }

    /**
     * One flag per tab position, rebuilt on each onCreateView; true means that tab's statistic was
     * already sent.
     */
    private lateinit var canSendStat: BooleanArray

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PressLayoutBinding.inflate(inflater, container, false)
        canSendStat = BooleanArray(tabs.size)
        setupViewPager()
        return binding.root
    }


    override fun onDestroyView() {
        // Runs before the binding is cleared, because the binding getter would throw once it is
        // null.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding.viewPager.adapter = null
        _binding = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null

        super.onDestroyView()
    }

    private fun setupViewPager() {
        with(binding.viewPager) {
            adapter =
                PressViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, tabs)
            offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            registerOnPageChangeCallback(onPageChangeCallback)
        }

        // Tab mode should be fixed if there are less than four tabs
        binding.tabLayout.tabMode = if (tabs.size > MAX_FIXED_TAB) {
            TabLayout.MODE_SCROLLABLE
        } else {
            TabLayout.MODE_FIXED
        }

        // Hide Tabs in case of only one tab
        if (tabs.size == 1) {
            binding.tabLayoutCardView.visibility = View.GONE
        } else {
            // The mediator is kept so onDestroyView can detach it.
            tabLayoutMediator = TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
            ) { tab, position -> tab.text = tabs[position].displayName }.also { it.attach() }
        }
    }

    private val onPageChangeCallback = object :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Example: opening tab 1, then tab 0, then tab 1 again sends two statistics, because
            // the third selection finds its flag set.
            if (!canSendStat[position]) {
                when (tabs[position].type) {
                    PressType.NEWS -> {
                        NewsClickStatSender().send(requireContext())
                    }

                    PressType.EVENTS -> {
                        EventsClickStatSender().send(requireContext())
                    }
                }
                canSendStat[position] = true

            }
        }
    }

    companion object {
        /**
         * Three tabs stay fixed; four or more become scrollable.
         */
        private const val MAX_FIXED_TAB = 3
    }
}
