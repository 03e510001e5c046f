/*
 * Shows one pager page of a news list with a search box, driven by an activity-scoped view model
 * chosen by the page's config path. The arguments carry that path under NEWS_PATH plus serialized
 * parameters, which the navigator parses back. Non-blank search text is sent to the view model as
 * a query, and blank text reloads the cached list. List, search and failure results come back
 * through three observers. A back-press callback, on only while the search has text or focus,
 * clears the search instead of leaving the screen.
 */
package com.melvonor.news.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.presentation.ViewPagerFragment
import com.melvonor.core.presentation.extensions.observeError
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.news.module.databinding.NewsLayoutBinding
import com.melvonor.news.presentation.adapters.NewsAdapter
import com.melvonor.news.presentation.models.NewsUiItem
import com.melvonor.news.presentation.viewmodels.NewsViewModel
import com.melvonor.news.presentation.viewmodels.factories.NewsViewModelFactory
import com.melvonor.news.utils.navargs.CustomNewsFragmentNavigator
import com.melvonor.news.utils.navargs.NewsFragmentParameters

class NewsTypeFragment : Fragment(), ViewPagerFragment {

    private var _binding: NewsLayoutBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val currentBaseRoute by lazy {
        // A missing argument gives the text "null", because toString on a null String returns
        // that.
        requireArguments().getString(NEWS_PATH).toString()
    }

    // Parsed parameters to be use in this Feature
    private val args by lazy {
        CustomNewsFragmentNavigator(currentBaseRoute).getParams(requireArguments())
    }

    // ViewModel shared at activity level, keyed by the config path
    private val viewModelNews: NewsViewModel by lazy {
        // The key joins the path and "news", so a path of "sports" gives "sportsnews"; pages with
        // the same path share one instance, and the factory is used only when none exists yet.
        ViewModelProvider(
            requireActivity(),
            NewsViewModelFactory(
                requireContext(),
                args.remoteConfigObject,
                RepositoryProvider(
                    requireContext(),
                    args.loginConfig
                ).loginRefreshTokenRepository
            )
        )[args.remoteConfigObject.path + "news", NewsViewModel::class.java]
    }

    // UiModel Adapters
    private val newsAdapter: NewsAdapter by lazy {
        NewsAdapter().apply {
            // Saved scroll position is applied only once the adapter holds items, not to the empty
            // list shown while loading.
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    /**
     * Starts disabled; focus and text changes turn it on and off.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // While enabled this callback consumes the back press, and it clears only when there
            // is text or focus.
            if (binding.searchEditText.text.isNotNullOrBlank() || binding.searchEditText.hasFocus()) {
                clearSearch()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        _binding = NewsLayoutBinding.inflate(inflater, container, false)
        binding.loader.isVisible = true
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = newsAdapter
        }

        with(binding.searchEditText) {
            setOnFocusChangeListener { _, hasFocus ->
                onBackPressedCallback.isEnabled = hasFocus || this.text.isNotNullOrBlank()
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //not implemented
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onBackPressedCallback.isEnabled = s.isNotNullOrBlank()
                    // For "abc" the adapter keeps the query and the view model searches; for blank
                    // text the query is emptied and getCache(true) brings back the full list.
                    s.takeIf { it.isNotNullOrBlank()}?.let {
                        newsAdapter.queryStr = it.toString()
                        viewModelNews.setQuerySearch(it.toString())
                    } ?: run {
                        newsAdapter.queryStr = ""
                        viewModelNews.getCache(true)
                    }



                }

                override fun afterTextChanged(s: Editable?) {
                    //not implemented
                }
            })
        }

        binding.searchTextInput.setEndIconOnClickListener {
            clearSearch()
        }

        // Results are dropped while the adapter has no query, so a search finishing after a clear
        // cannot replace the full list.
        viewModelNews.onNewsSearch.observe(viewLifecycleOwner) { newsUiModels ->

            if (newsAdapter.queryStr.isNotNullOrBlank()) {
                newsAdapter.submitList(newsUiModels.onEach {
                    // Markdown values are built for each item before the list reaches the adapter.
                    it.generateMarkwonValues(
                        requireContext()
                    )
                })
            }
        }

        viewModelNews.onNews.observe(viewLifecycleOwner) { newsUiModels ->
            binding.loader.isVisible = false
            onBackPressedCallback.isEnabled = binding.searchEditText.text.isNotNullOrBlank()

            // If text is present when a full list arrives, the search is rerun and the search
            // observer shows the results instead.
            binding.searchEditText.takeIf { it.text.isNotNullOrBlank() }?.let {
                newsAdapter.queryStr = binding.searchEditText.text.toString()
                viewModelNews.setQuerySearch(binding.searchEditText.text.toString())
            } ?: newsAdapter.submitList(newsUiModels)

        }
        Log.d(TAG, "onCreateView: HERE")

        // A failure replaces the list with a single empty-result item.
        viewModelNews.onNewsFail.observeError(requireActivity(), viewLifecycleOwner) {

            binding.loader.isVisible = false
            newsAdapter.submitList(listOf(NewsUiItem.EmptySearchResultUi))
            Log.w(TAG, it.second)
        }

        // Starts loading; results arrive only through the observers registered above.
        viewModelNews.getData(requireContext(), args.remoteConfigObject)



        return binding.root
    }

    override fun onDestroyView() {
        // The lazily created adapter outlives the view, so it is detached here so that it no
        // longer refers to the old RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }


    override fun onPageSelectionChanged(isSelected: Boolean) {
        // Back handling stays on only while the search has text, or focus on the selected page;
        // a page that is not selected and has no text gets its search reset.
        val hasSearchText = binding.searchEditText.text.isNotNullOrBlank()
        onBackPressedCallback.isEnabled =
            hasSearchText || (isSelected && binding.searchEditText.hasFocus())

        // When the page is hidden and the search is empty, the leftover query state is cleared.
        if (!isSelected && !hasSearchText) {
            clearSearch()
        }
    }

    private fun clearSearch() {
        // Setting the text to null fires onTextChanged with empty text, which also empties the
        // adapter query and calls getCache(true).
        viewModelNews.setQuerySearch()
        binding.searchEditText.text = null
        binding.searchEditText.clearFocus()
        binding.searchTextInput.clearFocus()
        onBackPressedCallback.isEnabled = false
    }

    companion object {
        private const val TAG = "BaseNewsFragment"
        private const val NEWS_PATH = "NEWS_PATH"

        /**
         * The path is stored separately so that the new instance can rebuild its navigator before
         * parsing the parameters stored under argName.
         */
        fun newInstance(params: NewsFragmentParameters, navigator: CustomNewsFragmentNavigator): NewsTypeFragment {
            val fragment = NewsTypeFragment()
            val bundle = bundleOf(
                NEWS_PATH to params.remoteConfigObject.path
            )
            navigator.navType.put(bundle, navigator.argName, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}
