/*
 * Shows the restaurants of a chosen Crous, with a dialog to switch Crous and a search field that
 * swaps the list for search results. `onCreateView` inflates the binding, wires the list, search
 * and selector, registers observers, asks the view model to load the Crous list and hooks a
 * back-press callback. The view model is shared at activity scope: it publishes the Crous list,
 * the filtered restaurants and the search results, and each goes to its own adapter. Both adapters
 * share one listener, which opens the menu screen by URI or toggles a favourite.
 */
package com.melvonor.crous.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.requireMainActivity
import com.melvonor.core.presentation.CoreActivity
import com.melvonor.core.presentation.extensions.observeError
import com.melvonor.crous.R
import com.melvonor.crous.databinding.CrousLayoutBinding
import com.melvonor.crous.presentation.adapters.CrousAdapter
import com.melvonor.crous.presentation.models.CrousIdUi
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem
import com.melvonor.crous.presentation.viewmodels.CrousViewModel
import com.melvonor.crous.presentation.viewmodels.factories.CrousViewModelFactory
import com.melvonor.crous.utils.navargs.CrousFragmentNavigator
import com.melvonor.crous.utils.navargs.CrousFragmentParameters
import com.melvonor.crous.utils.navargs.CrousMenuActivityNavigator
import com.melvonor.crous.utils.navargs.CrousMenuActivityParameters
import com.melvonor.crous.utils.statistic.CrousClickStatSender
import com.melvonor.login.data.repository.RepositoryProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CrousFragment : Fragment() {
    /**
     * Parsed lazily on first use; `requireArguments` throws if the fragment was created without
     * arguments.
     */
    internal val args: CrousFragmentParameters by lazy {
        CrousFragmentNavigator.getParams(requireArguments())
    }
    private val refreshClass by lazy {
        RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository
    }

    /**
     * Scoped to the activity, so the factory runs only when no instance exists yet for that
     * activity, and the instance outlives this fragment's view.
     */
    internal val viewModel: CrousViewModel by activityViewModels {
        CrousViewModelFactory(
            requireContext(),
            args.remoteConfigObject,
            refreshClass as RefreshTokenRepository
        )
    }

    /**
     * One listener serves both the main list and the search list, so a tap behaves the same in
     * either mode.
     */
    private val crousAdapterListener: CrousAdapter.Listener by lazy {
        object : CrousAdapter.Listener {

            /**
             * The first element of `selectedCrous` is passed as the Crous id, or an empty string
             * when nothing is selected yet. The theme falls back to `R.style.AppTheme` when the
             * host activity is not a `CoreActivity`.
             */
            override fun onClick(item: CrousRestaurantUiItem.CrousRestaurantUi, scheduleText: String?) {
                findNavController().navigate(
                    CrousMenuActivityNavigator.generateUri(
                        CrousMenuActivityParameters(
                            args.remoteConfigObject,
                            args.loginConfig,
                            viewModel.selectedCrous.value?.first ?: String.empty,
                            item,
                            scheduleText ?: String.empty,
                            themeId = (requireActivity() as? CoreActivity)?.themeId ?: R.style.AppTheme
                        )
                    )
                )
            }

            /**
             * Chooses delete or save from the item's current `isFav` flag, so each tap flips the
             * stored state.
             */
            override fun onFavClick(item: CrousRestaurantUiItem.CrousRestaurantUi) {
                if (item.isFav) viewModel.deleteFav(item)
                else viewModel.saveFav(item)
            }
        }
    }
    private val crousAdapter: CrousAdapter by lazy { CrousAdapter(crousAdapterListener) }
    private val searchAdapter: CrousAdapter by lazy { CrousAdapter(crousAdapterListener) }

    private var _binding: CrousLayoutBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; reading it outside that window
     * throws.
     */
    private val binding: CrousLayoutBinding get() = _binding!!

    /**
     * Index into `listId`, used as the preselected row of the dialog; starts at the first entry.
     */
    private var selectedItem = 0
    private var isSearchMode = false
    /**
     * Null until the first `onCrous` emission fills it.
     */
    private var listId: List<CrousIdUi?>? = null

    /**
     * Starts disabled, so back behaves normally until search mode turns it on.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Puts the main list back before clearing the text, then disables itself so the next
            // back press is handled normally.
            binding.recyclerViewCrous.adapter = crousAdapter
            viewModel.updateSearchQuery()
            isSearchMode = false
            isEnabled = false
            binding.searchEditText.setText(String.empty)
            binding.searchEditText.clearFocus()
            binding.searchTextInput.clearFocus()
        }
    }

    /**
     * Dialog rows are the non-null names from `listId`; with no list yet the dialog has no rows.
     */
    private fun getCrousDialog() =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.crous_select_button)
            .setSingleChoiceItems(
                listId?.mapNotNull { it?.name }?.toTypedArray(),
                selectedItem
            ) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                // The choice is read from the dialog's list view after dismissal and then looked
                // up in `listId` by that position.
                selectedItem = (dialogInterface as AlertDialog).listView.checkedItemPosition
                listId?.get(selectedItem)?.let { crous ->
                    viewModel.selectCrousId()
                    viewModel.selectCrousId(Pair(crous.id.toString(), crous.name.toString()))
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click statistic is sent only when the main activity reports
        // `primaryNavigationFragmentCalled`.
        if (requireMainActivity().primaryNavigationFragmentCalled) {
            CrousClickStatSender().send()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated first because `setupUi` and `addObservers` both read `binding`.
        _binding = CrousLayoutBinding.inflate(inflater, container, false)

        setupUi()
        addObservers()

        // Runs on every view creation, including a return from the back stack.
        viewModel.getCrous(requireContext(), args.remoteConfigObject)

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        return binding.root
    }

    override fun onDestroyView() {
        // The adapters are lazy fields that outlive the view, so the RecyclerView is detached from
        // them before the binding is dropped.
        binding.recyclerViewCrous.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun setupUi() {
        binding.recyclerViewCrous.apply {
            adapter = crousAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        setupSearch()
        setupDropdown()
    }

    private fun setupDropdown() {
        binding.dialogSelectorCrous.setOnClickListener { getCrousDialog().show() }
        viewModel.selectedCrous.observe(viewLifecycleOwner) {
            binding.dialogSelectorCrous.setText(it?.second)
        }
    }

    private fun setupSearch() {
        binding.searchEditText.apply {
            // Search mode stays on while the field has focus or holds non-blank text. Re-setting
            // the same text fires `onTextChanged` again, which pushes the current query to the
            // view model.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                onBackPressedCallback.isEnabled = hasFocus || text.isNotNullOrBlank()
                if (onBackPressedCallback.isEnabled) {
                    binding.recyclerViewCrous.adapter = searchAdapter
                    setText(text ?: String.empty)
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //Intentional empty block
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Typing into an empty, unfocused field enables the callback; clearing the
                    // text disables it.
                    onBackPressedCallback.isEnabled = s.isNotNullOrBlank()
                    viewModel.updateSearchQuery(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                    //Intentional empty block
                }
            })
        }
        // The end icon reuses the back handler to leave search mode.
        binding.searchTextInput.setEndIconOnClickListener { onBackPressedCallback.handleOnBackPressed() }
    }

    private fun addObservers() {
        viewModel.onCrous.observe(viewLifecycleOwner) {
            listId = it.response
            // The selector shows only for more than one Crous: one entry hides it, three show it.
            binding.dialogSelectorCrous.isVisible = it.response != null && it.response.size > 1
        }

        // A fresh LiveData is requested on each view creation and observed with the view's
        // lifecycle.
        viewModel.getFilteredCrousRestaurant().observe(viewLifecycleOwner) {
            crousAdapter.submitList(it)
        }

        viewModel.onSearchCrousRestaurant.observe(viewLifecycleOwner) {
            searchAdapter.submitList(it)
        }

        // Failures are only logged as warnings, using the second element of the error pair as the
        // message.
        viewModel.onCrousFail.observeError(requireActivity(),viewLifecycleOwner) {
            Log.w(TAG, it.second)
        }
    }

    companion object {
        private const val TAG = "CrousFragment"
    }
}
