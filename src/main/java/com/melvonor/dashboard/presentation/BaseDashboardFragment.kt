/*
 * Builds a dashboard screen from a header card with a logo and user details, plus a ViewPager2 of
 * fragments supplied by a subclass, with tab icons taken from that map's keys. onCreateView
 * inflates the binding, builds the fragment map, sizes canSendEventTab, sets up the card and
 * pager, and only then calls the subclass's migrationV2. Page selections are stored in
 * selectedIndex and passed to onDashboardPageSelected, but only when the main activity's
 * primaryNavigationFragmentCalled flag is set. onDestroyView undoes the pager wiring before the
 * binding is dropped, and the badge helpers find a tab by the type of its fragment.
 */
package com.melvonor.dashboard.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.requireMainActivity
import com.melvonor.core.extensions.setTextOrGone
import com.melvonor.core.extensions.sizeOrEmpty
import com.melvonor.core.presentation.extensions.displayImage
import com.melvonor.core.utils.unit.Dp
import com.melvonor.core.utils.unit.toPx
import com.melvonor.dashboard.databinding.FragmentDashboardLayoutBinding
import com.melvonor.dashboard.presentation.adapters.DashboardViewPagerAdapter
import com.melvonor.dashboard.presentation.viewmodels.DashboardViewModel
import com.melvonor.dashboard.presentation.viewmodels.factories.DashboardViewModelFactory
import com.melvonor.dashboard.utils.navargs.DashboardFragmentNavigator
import com.melvonor.dashboard.utils.navargs.DashboardFragmentParameters
import com.melvonor.dashboard.utils.statistic.DashboardClickStatSender
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.CornerFamily
import com.google.android.material.tabs.TabLayoutMediator

abstract class BaseDashboardFragment : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity that ask for
     * DashboardViewModel share this instance and its user data.
     */
    private val viewModel by activityViewModels<DashboardViewModel> { DashboardViewModelFactory(requireContext()) }
    /**
     * Lazy, so the arguments are parsed on first access; requireArguments throws if the fragment
     * was created without arguments.
     */
    val args: DashboardFragmentParameters by lazy { DashboardFragmentNavigator.getParams(requireArguments()) }

    /**
     * Keys are used as drawable resource ids for tab icons, and the iteration order of the values
     * sets the page order.
     */
    var fragmentsData: MutableMap<Int, Fragment>? = null

    private var _binding: FragmentDashboardLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: FragmentDashboardLayoutBinding get() = _binding!!

    /**
     * Kept here because the pager's own state saving is turned off, so this is the only record of
     * the current page.
     */
    private var selectedIndex: Int = 0

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Holds one flag per page, sized in onCreateView to the fragment count.
     */
    var canSendEventTab: BooleanArray = booleanArrayOf()

    abstract fun migrationV2()

    abstract fun getFragmentData(): MutableMap<Int, Fragment>

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The pager does not restore its position itself (isSaveEnabled is false), so the saved
        // index is set again without animation.
        if (binding.viewPager.currentItem != selectedIndex) {
            binding.viewPager.setCurrentItem(selectedIndex, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDashboardLayoutBinding.inflate(inflater, container, false)

        if (requireMainActivity().primaryNavigationFragmentCalled) {
            DashboardClickStatSender().send()
        }

        fragmentsData = getFragmentData()
        // Sized to the number of pages, which is the same as the number of tabs.
        canSendEventTab = BooleanArray(fragmentsData.sizeOrEmpty())

        setupCard()
        setupViewPager()

        // Called last, when the binding, card, pager and tabs all exist.
        migrationV2()

        return binding.root
    }

    override fun onDestroyView() {
        // The binding is still set at this point; it must be released only after the callback and
        // adapter are detached, because the getter throws once it is null.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding.viewPager.adapter = null
        fragmentsData?.clear()
        _binding = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    private fun setupCard() {
        binding.schoolIconImageView.apply {
            // Load the logo from the given URI or, if it's null or blank, the default one
            if (args.logoUri.isNotNullOrBlank()) {
                displayImage(data = args.logoUri?.toUri() ?: args.logo)
            } else {
                displayImage(data = args.logo)
            }

            if (!args.isLogoRoundedCorner) {
                shapeAppearanceModel = shapeAppearanceModel.toBuilder().apply {
                    // A radius of zero dp on every corner gives square corners.
                    setAllCorners(CornerFamily.ROUNDED, Dp(0).toPx())
                }.build()
            }

            if (args.hasLogoBackground) {
                setBackgroundColor(
                    MaterialColors.getColor(
                        requireContext(),
                        com.google.android.material.R.attr.colorSurface,
                        "colorSurface",
                    ),
                )
            }
        }

        setupUserInfo()
    }

    fun setupUserInfo() {
        binding.fullName.setTextOrGone(viewModel.userName)
        // Several programs are shown one per line.
        binding.program.setTextOrGone(viewModel.userProgram.joinToString("\n"))
        binding.promotion.setTextOrGone(viewModel.userPromotion)

        binding.avatarImageView.displayImage(
            data = viewModel.userPicture,
            placeholder = ResourcesCompat.getDrawable(
                resources,
                com.melvonor.core.R.drawable.ic_account_box,
                null,
            )?.apply {
                setTint(
                    MaterialColors.getColor(
                        context,
                        com.google.android.material.R.attr.colorSecondary,
                        "colorSecondary",
                    ),
                )
            },
        )
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = DashboardViewPagerAdapter(
                fragments = fragmentsData?.values?.toList().orEmpty(),
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle,
            )
            // Keeps up to six pages on each side of the current one alive instead of recreating
            // them.
            offscreenPageLimit = 6
            isSaveEnabled = false
            registerOnPageChangeCallback(onPageChangeCallback)
        }

        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            fragmentsData?.keys?.toList()?.getOrNull(position)?.let {
                tab.icon = ContextCompat.getDrawable(requireContext(), it)
            }
        }.also {
            it.attach()
        }
    }

    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedIndex = position
            if (requireMainActivity().primaryNavigationFragmentCalled) {
                onDashboardPageSelected(position)
            }
        }
    }

    abstract fun onDashboardPageSelected(position: Int)

    fun displayBadge(index: Int, value: Int) {
        val tab = binding.tabLayout.getTabAt(index)
        // Creates the badge if the tab has none; if the index has no tab, nothing happens.
        tab?.orCreateBadge?.run {
            number = value
        }
    }

    fun removeBadge(index: Int) {
        val tab = binding.tabLayout.getTabAt(index)
        tab?.removeBadge()
    }

    inline fun <reified T : Fragment> runByFragment(block: (Int) -> Unit) {
        // The index of the first fragment of type T matches its tab position, because the adapter
        // and the mediator both follow the map's iteration order; a null map returns early and no
        // match gives -1.
        val index = fragmentsData?.values?.indexOfFirst { it is T } ?: return
        if (index > -1) block(index)
    }

    inline fun <reified T : Fragment> displayBadgeByFragment(number: Int) {
        val index = fragmentsData?.values?.indexOfFirst { it is T } ?: return
        if (index > -1) {
            // A count of zero removes the badge rather than showing 0.
            if (number == 0) {
                removeBadge(index)
            } else {
                displayBadge(index, number)
            }
        }
    }

    companion object {
        private const val TAG = "BaseDashboardFragment"
    }
}
