/*
 * Shows messaging lists in a ViewPager with an optional tab strip, driven by parameters read from
 * the fragment arguments. In onCreate it may send a usage statistic. onCreateView inflates the
 * binding and builds the pager and tabs, and onDestroyView releases them. The binding and the tab
 * mediator exist only while the view exists.
 */
package com.melvonor.messaging.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melvonor.core.extensions.requireMainActivity
import com.melvonor.messaging.R
import com.melvonor.messaging.databinding.MessagingViewLayoutBinding
import com.melvonor.messaging.presentation.adapter.MessagingViewPagerAdapter
import com.melvonor.messaging.presentation.model.MessagingTabType
import com.melvonor.messaging.presentation.utils.navargs.MessagingFragmentNavigator
import com.melvonor.messaging.presentation.utils.navargs.MessagingFragmentParameters
import com.melvonor.messaging.presentation.utils.statistic.MessagingStatSender
import com.google.android.material.tabs.TabLayoutMediator

class MessagingFragment : Fragment() {

    private var _binding: MessagingViewLayoutBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, because _binding is null there.
     */
    private val binding: MessagingViewLayoutBinding get() = _binding!!

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Parsed on first use; requireArguments throws if the fragment was created without a bundle,
     * such as one built by newInstanceDashboard.
     */
    private val args: MessagingFragmentParameters by lazy {
        val bundle = requireArguments()
        MessagingFragmentNavigator.getParams(bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isPrimaryNavigationCalled = requireMainActivity().primaryNavigationFragmentCalled
        // The statistic is sent only when the main activity reports primary navigation and this
        // instance is not the dashboard one.
        if (isPrimaryNavigationCalled && !args.isDashboardFragment) {
            MessagingStatSender().send(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MessagingViewLayoutBinding.inflate(inflater, container, false)
        setupViewPager()
        return binding.root
    }

    /**
     * Binding members are cleared before _binding is nulled, since the binding getter throws
     * afterwards.
     */
    override fun onDestroyView() {
        binding.viewPager.adapter = null
        binding.tabLayout.removeAllTabs()
        _binding = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    private fun setupViewPager() {
        binding.viewPager.adapter =
            MessagingViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, args)

        // With a single tab type the tab strip is hidden and no mediator is created, so
        // tabLayoutMediator stays null and its detach is skipped.
        if (args.arrayType.size == 1) {
            binding.tabLayoutCardView.visibility = View.GONE
        } else {
            tabLayoutMediator = TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position ->
                tab.text =
                    when (args.arrayType[position]) {
                        MessagingTabType.ALL -> getString(R.string.messaging_all_list)
                        MessagingTabType.UNREAD -> getString(R.string.messaging_unread_list)
                    }
            }
            tabLayoutMediator?.attach()
        }
    }

    companion object {
        private const val TAG = "MessagingFragment"

        /**
         * Stores args with the same navType and argName that MessagingFragmentNavigator.getParams
         * reads back in args.
         */
        fun newInstanceDashboard(args: MessagingFragmentParameters): MessagingFragment {
            val fragment = MessagingFragment()
            fragment.arguments = Bundle().apply {
                MessagingFragmentNavigator.navType.put(
                    this,
                    MessagingFragmentNavigator.argName,
                    args
                )
            }
            return fragment
        }
    }
}
