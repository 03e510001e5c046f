/*
 * Supplies one LibraryTypeFragment page per LibraryType in data, in list order, each created with
 * the same shared args.
 */
package com.melvonor.library.presentation.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melvonor.library.presentation.LibraryTypeFragment
import com.melvonor.library.presentation.models.LibraryType
import com.melvonor.library.utils.navargs.LibraryFragmentParameters

class LibraryViewPagerAdapter(
    private val args: LibraryFragmentParameters,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val data: List<LibraryType>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = data.size

    /**
     * position indexes data directly, so it must stay below getItemCount.
     */
    override fun createFragment(position: Int) = LibraryTypeFragment.newInstance(args, data[position])

    fun getData() = data

}
