/*
 * Turns the list of press tabs into pager pages, with one fragment per tab that
 * FragmentStateAdapter creates on demand. Each tab's type picks a news or events fragment. Its
 * remote config and login config become that fragment's parameters, and the config path goes to
 * its navigator.
 */
package com.melvonor.press.presentation.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melvonor.events.presentation.EventsTypeFragment
import com.melvonor.events.utils.navargs.CustomEventsFragmentNavigator
import com.melvonor.events.utils.navargs.EventsFragmentParameters
import com.melvonor.news.presentation.NewsTypeFragment
import com.melvonor.news.utils.navargs.CustomNewsFragmentNavigator
import com.melvonor.news.utils.navargs.NewsFragmentParameters
import com.melvonor.press.presentation.models.PressArgsType
import com.melvonor.press.presentation.models.PressType

internal class PressViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<PressArgsType>
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * This is the same list the fragment sizes its stat flags from, so positions line up.
     */
    override fun getItemCount(): Int {
        return tabs.size
    }

    /**
     * The when is an expression over the enum, so a new PressType value will not compile here
     * until it gets a branch.
     */
    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return when (tab.type) {
            PressType.NEWS -> NewsTypeFragment.newInstance(
                NewsFragmentParameters(
                    tab.remoteConfigObject,
                    tab.loginConfig
                ),
                CustomNewsFragmentNavigator(tab.remoteConfigObject.path)
            )

            PressType.EVENTS -> EventsTypeFragment.newInstance(
                EventsFragmentParameters(
                    tab.remoteConfigObject,
                    tab.loginConfig
                ),
                CustomEventsFragmentNavigator(tab.remoteConfigObject.path)
            )
        }
    }
}
