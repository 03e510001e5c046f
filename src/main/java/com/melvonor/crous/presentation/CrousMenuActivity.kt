/*
 * Reads its parameters from the intent extras, shows the restaurant's name and schedule text, and
 * asks the view model for the menu by crous id and restaurant id. Both the first load and
 * swipe-to-refresh go through loadMenu. The success and failure observers each stop the refresh
 * spinner and decide whether the empty card shows. Window insets pad the action bar by the top
 * system bar and the refresh container by the bottom one.
 */
package com.melvonor.crous.presentation

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.presentation.CoreActivity
import com.melvonor.crous.databinding.CrousMenuLayoutBinding
import com.melvonor.crous.presentation.adapters.CrousMenuAdapter
import com.melvonor.crous.presentation.viewmodels.CrousMenuViewModel
import com.melvonor.crous.presentation.viewmodels.factories.CrousMenuViewModelFactory
import com.melvonor.crous.utils.navargs.CrousMenuActivityNavigator
import com.melvonor.crous.utils.navargs.CrousMenuActivityParameters
import com.melvonor.crous.utils.statistic.CrousMenuClickStatSender
import com.melvonor.login.data.repository.RepositoryProvider

/**
 * Menu of one restaurant, opened from the crous_menu route: its name and schedule text on top,
 * then each day's periods, sections and dishes.
 */
class CrousMenuActivity : CoreActivity() {

    private val args: CrousMenuActivityParameters by lazy {
        // Throws if the activity was started without extras.
        CrousMenuActivityNavigator.getParams(intent.extras!!)
    }

    /**
     * Lazy, so the extras are parsed on the first read of the theme.
     */
    override val themeId: Int by lazy { args.themeId }

    override lateinit var binding: CrousMenuLayoutBinding

    override val onApplyWindowInsetsListener: OnApplyWindowInsetsListener
        get() = OnApplyWindowInsetsListener { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.actionBar.updatePadding(top = insets.top)
            binding.swipeToRefresh.updatePadding(bottom = insets.bottom)
            windowInsets
        }

    private val viewModel: CrousMenuViewModel by viewModels {
        CrousMenuViewModelFactory(
            this,
            args.remoteConfigObject,
            RepositoryProvider(this, args.loginConfig).loginRefreshTokenRepository as RefreshTokenRepository
        )
    }

    private val menuAdapter = CrousMenuAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CrousMenuLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sent on every onCreate, so a recreated activity counts again.
        CrousMenuClickStatSender().send()

        binding.actionBar.setNavigationOnClickListener { supportFinishAfterTransition() }
        binding.nameMenu.text = args.crousRestaurant.name
        binding.scheduleMenu.text = args.scheduleText
        binding.recyclerCrous.apply {
            adapter = menuAdapter
            layoutManager = LinearLayoutManager(this@CrousMenuActivity)
        }
        binding.swipeToRefresh.setOnRefreshListener { loadMenu() }

        viewModel.onCrousMenu.observe(this) {
            binding.swipeToRefresh.isRefreshing = false
            // A null list and null entries are dropped, and an empty result shows the empty card.
            val menus = it.list?.filterNotNull().orEmpty()
            binding.emptyCard.isVisible = menus.isEmpty()
            menuAdapter.submitList(menus)
        }
        viewModel.onCrousFail.observe(this) {
            binding.swipeToRefresh.isRefreshing = false
            // The card shows only if nothing was listed before, so a menu already on screen stays
            // after a failed refresh.
            binding.emptyCard.isVisible = menuAdapter.itemCount == 0
            Log.w(TAG, it.second)
        }
        loadMenu()
    }

    private fun loadMenu() {
        // A restaurant without an id is requested with the empty string.
        viewModel.getCrousMenu(args.crousId, args.crousRestaurant.id.orEmpty())
    }

    companion object {
        private const val TAG = "CrousMenuActivity"
    }
}
