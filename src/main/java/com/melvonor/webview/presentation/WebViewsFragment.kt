/*
 * Shows a vertical list of link items from a view model shared with the host activity, and opens a
 * tapped item's url in a custom tab or a matching app. When the view is created, the fragment
 * inflates the binding, may send a click statistic, attaches the adapter, registers observers and
 * asks the view model to load data. Results come back through onWebView and switch between the
 * list and an empty text. The navigation arguments feed both the refresh-token repository and the
 * view model factory.
 */
package com.melvonor.webview.presentation

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.extensions.buildBasicTabs
import com.melvonor.core.extensions.launchAppOrLink
import com.melvonor.core.extensions.requireMainActivity
import com.melvonor.core.presentation.extensions.observeError
import com.melvonor.login.data.repository.RefreshTokenRepositoryImpl
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.webview.databinding.WebViewLayoutBinding
import com.melvonor.webview.presentation.adapters.WebViewAdapter
import com.melvonor.webview.presentation.models.WebViewUi
import com.melvonor.webview.presentation.viewmodels.WebViewsViewModel
import com.melvonor.webview.presentation.viewmodels.factories.WebViewsViewModelFactory
import com.melvonor.webview.utils.navargs.WebviewsFragmentNavigator
import com.melvonor.webview.utils.navargs.WebviewsFragmentParameters
import com.melvonor.webview.utils.statistic.WebViewClickStatSender
import com.melvonor.webview.utils.statistic.WebViewLinkClickStatSender

class WebViewsFragment : Fragment() {

    /**
     * Lazy, so requireArguments runs on first use after the fragment is attached, not at
     * construction.
     */
    private val args: WebviewsFragmentParameters by lazy { WebviewsFragmentNavigator.getParams(requireArguments()) }

    private val refreshClass: RefreshTokenRepositoryImpl by lazy {
        RepositoryProvider(
            requireContext(),
            args.loginConfig
        ).loginRefreshTokenRepository
    }

    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with other
     * fragments of that activity. The factory is only used when no instance exists yet.
     */
    private val viewModel: WebViewsViewModel by activityViewModels {
        WebViewsViewModelFactory(requireContext(), args.remoteConfigObject, refreshClass)
    }

    /**
     * The adapter is held by the fragment and outlives each view. An item with a null url still
     * sends the link statistic but opens nothing.
     */
    private val webViewAdapter: WebViewAdapter by lazy {
        WebViewAdapter(
            onClick =
            {
                WebViewLinkClickStatSender().send(requireContext())
                it.url?.let { link ->
                    CustomTabsIntent.Builder()
                        .buildBasicTabs(requireContext())
                        .launchAppOrLink(requireContext(), link = link)
                }
            }
        )
    }

    //************** UI elements **************************************************************************************//

    private var _binding: WebViewLayoutBinding? = null
    private val binding get() = _binding!! //This property is only valid between onCreateView and onDestroyView.

    //*****************************************************************************************************************//
    //************* Fragment Lifecycle ********************************************************************************//

    override fun onCreateView(
         inflater: LayoutInflater,
         container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View {
        _binding = WebViewLayoutBinding.inflate(inflater, container, false)

        // This runs on every view creation, so returning to this fragment sends the statistic
        // again while the activity flag is set.
        if ((requireMainActivity()).primaryNavigationFragmentCalled)
            WebViewClickStatSender().send(requireContext())

        setupUi()

        addObservers()

        // Data is requested on every view creation. An observer that becomes active also gets the
        // view model's latest list, if there is one, before the new request answers.
        viewModel.getData(requireContext(), args.remoteConfigObject)

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the long-lived adapter keeps it from holding on to the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    //*****************************************************************************************************************//
    //************* SetUps ********************************************************************************************//

    private fun setupUi() {
        binding.recyclerView.adapter = webViewAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    //*****************************************************************************************************************//
    //************* Shared Observes ***********************************************************************************//

    private fun addObservers() {
        viewModel.onWebView.observe(viewLifecycleOwner) {
            displayData(it)
        }
        // Failures only reach the log, using the second value of the pair. The list keeps whatever
        // it last showed.
        viewModel.onWebViewFail.observeError(requireActivity(), viewLifecycleOwner) {
            Log.w(TAG, it.second)
        }
    }

    //*****************************************************************************************************************//
    //************* Update UI *****************************************************************************************//

    private fun displayData(it: List<WebViewUi>) {
        webViewAdapter.submitList(it)
        // An empty list hides the RecyclerView and shows emptyText. A list of three items shows
        // the list and hides the text.
        binding.recyclerView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyText.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
    }

    //*****************************************************************************************************************//
    companion object {
        private const val TAG = "WebViewsFragment"
    }
}
