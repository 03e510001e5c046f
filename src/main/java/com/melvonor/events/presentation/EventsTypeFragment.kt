/*
 * Shows a searchable list of events for one page of a pager, backed by an activity-scoped
 * EventsViewModel. newInstance packs the route path and parameters into the arguments bundle, and
 * the lazy properties later read them back to build the view model. onCreateView wires up the
 * list, the search field and three LiveData observers, then asks for data. Typed text goes to
 * setQuerySearch, and clearing it falls back to getCache(true). A back-press callback is enabled
 * only while search is active, so back clears the search first.
 */
package com.melvonor.events.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.presentation.ViewPagerFragment
import com.melvonor.core.presentation.extensions.observeError
import com.melvonor.events.module.databinding.EventsLayoutBinding
import com.melvonor.events.presentation.adapters.EventsAdapter
import com.melvonor.events.presentation.models.EventsUiItem
import com.melvonor.events.presentation.viewmodels.EventsViewModel
import com.melvonor.events.presentation.viewmodels.factories.EventsViewModelFactory
import com.melvonor.events.utils.navargs.CustomEventsFragmentNavigator
import com.melvonor.events.utils.navargs.EventsFragmentParameters
import com.melvonor.login.data.repository.RepositoryProvider

class EventsTypeFragment : Fragment(), ViewPagerFragment {

    private var _binding: EventsLayoutBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * A missing EVENTS_PATH becomes the string "null" through toString instead of throwing.
     */
    private val currentBaseRoute by lazy { requireArguments().getString(EVENTS_PATH).toString() }
    private val args by lazy { CustomEventsFragmentNavigator(currentBaseRoute).getParams(requireArguments()) }
    /**
     * Keyed by path plus "event" and scoped to the activity, so pages with different paths get
     * separate view models and a recreated fragment reuses its old one.
     */
    private val viewModelEvents: EventsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            EventsViewModelFactory(
                requireContext(),
                args.remoteConfigObject,
                RepositoryProvider(
                    requireContext(),
                    args.loginConfig
                ).loginRefreshTokenRepository
            )
        ).get(args.remoteConfigObject.path + "event", EventsViewModel::class.java)
    }
    private val eventsAdapter: EventsAdapter by lazy {
        EventsAdapter().apply {
            // Holds back restoring the saved scroll position until the adapter has items.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    /**
     * Starts disabled; while enabled it consumes back presses, clearing the search only if the
     * field has text or focus.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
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
        _binding = EventsLayoutBinding.inflate(inflater, container, false)

        binding.loader.visibility = View.VISIBLE
        // Bound to the view lifecycle, so it is removed when the view is destroyed and added again
        // on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )

            adapter = eventsAdapter
        }

        binding.searchEditText.apply {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                onBackPressedCallback.isEnabled = hasFocus || text.isNotNullOrBlank()
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A non-blank query sets the adapter highlight text and searches; blank text
                    // resets both and reloads the full list through getCache(true).
                    onBackPressedCallback.isEnabled = s.isNotNullOrBlank()
                    val new = s.takeIf { it.isNotNullOrBlank() }
                    new?.let {
                        eventsAdapter.queryStr = new.toString()
                        viewModelEvents.setQuerySearch(new.toString())
                    }
                        ?: kotlin.run {
                            eventsAdapter.queryStr = ""
                            viewModelEvents.getCache(true)
                        }
                }

                override fun afterTextChanged(s: Editable?) {
                    /*no-op*/
                }
            })
        }
        binding.searchTextInput.setEndIconOnClickListener {
            clearSearch()
        }

        viewModelEvents.onEventsSearch.observe(viewLifecycleOwner) {
            // Results arriving after the query was cleared are dropped, so a late search cannot
            // replace the full list.
            if (eventsAdapter.queryStr.isNotNullOrBlank()) {
                it.forEach { item -> item.generateMarkwonValues(requireContext()) }
                eventsAdapter.submitList(it)
            }
        }

        viewModelEvents.onEvents.observe(viewLifecycleOwner) {
            binding.loader.visibility = View.GONE
            onBackPressedCallback.isEnabled = binding.searchEditText.text.isNotNullOrBlank()
            // With text still in the field, the full list is not submitted; the current query is
            // sent to setQuerySearch instead.
            binding.searchEditText.text.takeIf { s -> s.isNotNullOrBlank() }?.run {
                eventsAdapter.queryStr = this.toString()
                viewModelEvents.setQuerySearch(this.toString())
            }
                ?: kotlin.run {
                    Log.d(TAG, "onCreateView: here")
                    eventsAdapter.submitList(it)
                }
        }

        // On error the list shows a single empty-result item and the loader is hidden.
        viewModelEvents.onEventsFail.observeError(requireActivity(), viewLifecycleOwner) {
            Log.w(TAG, it.second)
            eventsAdapter.submitList(listOf(EventsUiItem.EmptySearchResultUi))
            binding.loader.visibility = View.GONE
        }

        // Issued only after every observer is attached.
        viewModelEvents.getData(requireContext(), args.remoteConfigObject)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding is dropped so the RecyclerView releases it.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onPageSelectionChanged(isSelected: Boolean) {
        // The callback is enabled only while the search field has focus or text.
        onBackPressedCallback.isEnabled =
            binding.searchEditText.hasFocus() || binding.searchEditText.text.isNotNullOrBlank()
        // A page swiped away loses its search, so it shows the full list when it is selected
        // again.
        if (!isSelected) {
            clearSearch()
        }
    }

    /**
     * setText(null) triggers the TextWatcher's blank branch, which resets the adapter query and
     * calls getCache(true). Clearing focus then fires the focus listener, which disables the
     * callback because the field is empty.
     */
    private fun clearSearch() {
        viewModelEvents.setQuerySearch()
        binding.searchEditText.setText(null)
        binding.searchEditText.clearFocus()
        binding.searchTextInput.clearFocus()
        onBackPressedCallback.isEnabled = false
    }

    companion object {
        private const val EVENTS_PATH = "EVENTS_PATH"
        private const val TAG = "BaseEventsFragment"

        fun newInstance(
            params: EventsFragmentParameters,
            navigator: CustomEventsFragmentNavigator
        ): EventsTypeFragment {
            val fragment = EventsTypeFragment()
            val args = Bundle()
            // The path is stored separately because it is needed to build the navigator that
            // decodes the parameters stored below.
            args.putString(EVENTS_PATH, params.remoteConfigObject.path)
            navigator.navType.put(args, navigator.argName, params)
            fragment.arguments = args
            return fragment
        }
    }
}
