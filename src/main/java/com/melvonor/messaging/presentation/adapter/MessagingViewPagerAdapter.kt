/*
 * Pages a tab fragment for each entry in args.arrayType, and each page gets the full args plus its
 * own type.
 */
package com.melvonor.messaging.presentation.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melvonor.messaging.presentation.MessagingTabFragment
import com.melvonor.messaging.presentation.utils.navargs.MessagingFragmentParameters

class MessagingViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val args: MessagingFragmentParameters
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        // The tab count follows arrayType, so an empty array gives no pages.
        return args.arrayType.size
    }

    override fun createFragment(position: Int): MessagingTabFragment {
        // position indexes arrayType directly, so the pages keep the same order as that array.
        return MessagingTabFragment.newInstance(args, args.arrayType[position])
    }
}
