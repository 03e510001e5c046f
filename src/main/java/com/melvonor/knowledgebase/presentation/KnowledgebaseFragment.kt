/*
 * Shows a searchable knowledge base list and a dialog for choosing profiles that filter it.
 * onCreateView wires the search field to both the adapter's query and the knowledge base view
 * model, and fills the adapter from that view model's LiveData. The initial load comes either from
 * the remote source or through getData, depending on args.noCache. The profile menu item fetches
 * profiles through a second, activity-scoped view model and opens a dialog. Confirming a changed
 * selection saves it, then navigates back to this destination with new request headers and noCache
 * set, replacing the current entry. baseData and dialog are the state shared between callbacks.
 */
package com.melvonor.knowledgebase.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.postOnAnimationDelayed
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.presentation.extensions.observeError
import com.melvonor.knowledgebase.R
import com.melvonor.knowledgebase.databinding.KnowledgebaseLayoutBinding
import com.melvonor.knowledgebase.presentation.adapter.KnowledgebaseAdapter
import com.melvonor.knowledgebase.presentation.adapter.ProfileKnowledgebaseAdapter
import com.melvonor.knowledgebase.presentation.adapter.viewholder.TitleGroupsViewHolder
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem.BaseUi
import com.melvonor.knowledgebase.presentation.models.ProfileKnowledgebaseUi
import com.melvonor.knowledgebase.presentation.viewmodels.KnowledgebaseViewModel
import com.melvonor.knowledgebase.presentation.viewmodels.ProfileKnowledgebaseViewModel
import com.melvonor.knowledgebase.presentation.viewmodels.factories.KnowledgebaseViewModelFactory
import com.melvonor.knowledgebase.presentation.viewmodels.factories.ProfileKnowledgebaseViewModelFactory
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseFragmentNavigator
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseFragmentParameters
import com.melvonor.knowledgebase.utils.sharedpreferences.KnowledgebaseSharedPreferencesUtils
import com.melvonor.knowledgebase.utils.statistic.KnowledgeBaseClickStatSender
import com.melvonor.knowledgebase.utils.statistic.KnowledgeBaseProfilsClickStatSender
import com.melvonor.knowledgebase.utils.statistic.KnowledgeBaseProfilsSubscriptionClickStatSender
import com.melvonor.knowledgebase.utils.statistic.KnowledgeBaseSearchClickStatSender
import com.melvonor.login.data.repository.RefreshTokenRepositoryImpl
import com.melvonor.login.data.repository.RepositoryProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class KnowledgebaseFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: KnowledgebaseLayoutBinding? = null
    private val binding get() = _binding!!
    /**
     * Non-null while a profile dialog exists; displayDialogKnowledgebaseResult builds nothing
     * while it is set, so repeated profile emissions do not stack dialogs. Each button, cancel and
     * dismiss path resets it to null.
     */
    private var dialog: AlertDialog? = null
    /**
     * Parsed once, on first use, from the fragment arguments; requireArguments throws if the
     * fragment was created without any.
     */
    private val args: KnowledgebaseFragmentParameters by lazy {
        KnowledgebaseFragmentNavigator.getParams(requireArguments())
    }
    /**
     * A single refresh repository instance is passed to both view model factories below.
     */
    private val refreshClass: RefreshTokenRepositoryImpl by lazy {
        RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository
    }
    /**
     * Activity-scoped and keyed by headers.toString(). A navigation carrying different profile
     * headers therefore gets its own view model instance rather than one holding results for the
     * old headers. The factory runs only when no instance exists yet for that key.
     */
    private val viewModelKnowledgebase: KnowledgebaseViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            KnowledgebaseViewModelFactory(
                requireContext(),
                args.remoteConfigObject,
                refreshClass,
                isLogged = requireBaseSessionManager().isLogged(),
            ),
        )[args.remoteConfigObject.headers.toString(), KnowledgebaseViewModel::class.java]
    }
    /**
     * Scoped to the activity, so profile data outlives this fragment's view and is shared with any
     * other fragment using the same factory.
     */
    private val viewModelProfileKnowledgebase: ProfileKnowledgebaseViewModel by activityViewModels {
        ProfileKnowledgebaseViewModelFactory(
            requireContext(),
            args.profileRemoteConfigObject,
            refreshClass,
        )
    }
    /**
     * Created on first access in onCreateView; its queryStr is what the search-results observer
     * checks before showing results.
     */
    private val knowledgebaseAdapter: KnowledgebaseAdapter by lazy {
        KnowledgebaseAdapter(
            navController = findNavController(),
            withSearch = true,
        )
    }
    /**
     * Starts disabled and is enabled only while the search field is focused or holds text, so Back
     * clears the search instead of leaving the screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            with(binding) {
                if (searchEditText.text.isNotNullOrBlank() || searchEditText.hasFocus()) {
                    clearSearch()
                }
            }
        }
    }
    /**
     * Last top-level list received from onKnowledgebase; clearData rebuilds the default list from
     * it, so it stays empty until the first emission.
     */
    private var baseData: List<BaseUi> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate, so once per fragment instance rather than on each view recreation.
        KnowledgeBaseClickStatSender().send(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        _binding = KnowledgebaseLayoutBinding.inflate(layoutInflater)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Only adjusts R.id.action_custom_0 if the host menu already contains it; the item is
        // visible only for a user who is not logged in when args.enableProfile is true.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menu.findItem(R.id.action_custom_0)?.apply {
                        title = requireContext().getString(R.string.knowledgebase_profile_label)
                        icon = ContextCompat.getDrawable(requireContext(), com.melvonor.core.R.drawable.ic_filter_list)
                        isVisible = requireBaseSessionManager().isNotLogged() && args.enableProfile
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return if (menuItem.itemId == R.id.action_custom_0) {
                        KnowledgeBaseProfilsClickStatSender()
                            .send(requireContext())

                        // Reopens the dialog on each profile emission, with checked states taken
                        // from saved preferences. sortedBy on !checked puts checked items first
                        // and keeps their order: items [A, B, C] with B saved become [B, A, C].
                        viewModelProfileKnowledgebase.onProfileKnowledgebase.observe(viewLifecycleOwner) { origin: List<ProfileKnowledgebaseUi> ->
                            val checkedList =
                                KnowledgebaseSharedPreferencesUtils(requireContext()).getKnowledgebaseProfiles()
                            displayDialogKnowledgebaseResult(
                                profileKnowledgebaseListUi = origin
                                    .map { item ->
                                        item.checked = checkedList.contains(item.uuid)
                                        item
                                    }
                                    .sortedBy { !it.checked },
                            )
                        }
                        // Starts the profile load whose result reaches the observer registered
                        // just above.
                        viewModelProfileKnowledgebase.getData()
                        true
                    } else {
                        false
                    }
                }
            },
            viewLifecycleOwner,
        )

        binding.run {
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.adapter = knowledgebaseAdapter

            // Gaining focus sends a search statistic; Back handling stays enabled while the field
            // is focused or not blank.
            searchEditText.onFocusChangeListener =
                OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        KnowledgeBaseSearchClickStatSender().send(requireContext())
                    }
                    onBackPressedCallback.isEnabled = hasFocus || searchEditText.text.isNotNullOrBlank()
                }
            // Non-blank text is pushed to both the adapter and the view model. Blank text clears
            // the adapter query and restores the default list.
            searchEditText.addTextChangedListener(
                onTextChanged = { text: CharSequence?, _: Int, _: Int, _: Int ->
                    onBackPressedCallback.isEnabled = text.isNotNullOrBlank()
                    if (text.isNotNullOrBlank()) {
                        with(knowledgebaseAdapter) {
                            queryStr = text.toString()
                        }
                        viewModelKnowledgebase.setQuerySearch(text.toString())
                    } else {
                        knowledgebaseAdapter.queryStr = ""
                        clearData()
                    }
                },
            )
            searchTextInput.setEndIconOnClickListener {
                clearSearch()
            }

            // Results are submitted only while the adapter has a query, so results arriving after
            // the search was cleared do not replace the default list.
            viewModelKnowledgebase.onKnowledgebaseSearch.observe(viewLifecycleOwner) { data: List<KnowledgebaseUiItem> ->
                if (knowledgebaseAdapter.queryStr.isNotEmpty()) {
                    knowledgebaseAdapter.submitList(data)
                }
            }

            // If the field already holds text when base data arrives, the search is re-run instead
            // of showing the default list.
            viewModelKnowledgebase.onKnowledgebase.observe(viewLifecycleOwner) { data: List<BaseUi> ->
                baseData = data
                onBackPressedCallback.isEnabled = searchEditText.text.isNotNullOrBlank()
                with(knowledgebaseAdapter) {
                    when (searchEditText.text.isNotNullOrBlank()) {
                        true -> {
                            queryStr = searchEditText.text.toString()
                            viewModelKnowledgebase.setQuerySearch(searchEditText.text.toString())
                        }
                        else -> {
                            // Shows the top-level items followed by the subcategories of the first
                            // one, if any, as clearData does.
                            submitList(
                                data.toMutableList<KnowledgebaseUiItem>()
                                    .apply {
                                        addAll(
                                            data.firstOrNull()?.subcategories?.map { it as BaseUi }
                                                .orEmpty(),
                                        )
                                    },
                            )
                        }
                    }
                }
            }
            // Load failures are only logged here; anything else is left to observeError.
            viewModelKnowledgebase.onKnowledgebaseFail.observeError(
                requireActivity(),
                viewLifecycleOwner,
                observer = { error ->
                    Log.w(TAG, error.second)
                },
            )

            viewModelProfileKnowledgebase.onProfileKnowledgebaseFail.observeError(
                requireActivity(),
                viewLifecycleOwner,
                observer = { error ->
                    Log.w(TAG, error.second)
                },
            )

            // noCache is set by the profile dialog's re-navigation, which forces a remote fetch
            // carrying the new headers.
            if (args.noCache) {
                viewModelKnowledgebase.getRemote()
            } else {
                viewModelKnowledgebase.getData(requireContext(), args.remoteConfigObject)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached from the
        // RecyclerView being destroyed before the binding is dropped.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Calling setQuerySearch without an argument resets the view model's query. setText(null) then
     * fires the text listener with blank text, which runs clearData again and disables the
     * callback.
     */
    private fun clearSearch() {
        viewModelKnowledgebase.setQuerySearch()
        clearData()
        displayIME(false)
        binding.searchEditText.setText(null)
        binding.searchEditText.clearFocus()
        binding.searchTextInput.clearFocus()
        onBackPressedCallback.isEnabled = false
    }

    /**
     * The default list is the top-level items followed by the first item's subcategories.
     * Top-level [X, Y], where X has subcategories [x1, x2], gives [X, Y, x1, x2]; if there is no
     * first item or it has no subcategories, only the top-level items are shown.
     */
    private fun clearData() {
        with(knowledgebaseAdapter) {
            submitList(
                baseData
                    .toMutableList<KnowledgebaseUiItem>()
                    .apply {
                        addAll(baseData.firstOrNull()?.subcategories?.map { it as BaseUi }.orEmpty())
                    },
            )
        }

        // Posted 16 ms later on the animation timeline, so the scroll starts after the new list
        // has been handed to the adapter.
        binding.recyclerView.postOnAnimationDelayed(16) {
            smoothScrollToFirst()
        }
    }

    /**
     * Defaults to showing the keyboard; this fragment only calls it with false.
     */
    private fun displayIME(enable: Boolean = true) {
        with(WindowCompat.getInsetsController(requireActivity().window, binding.root)) {
            val type = WindowInsetsCompat.Type.ime()
            if (enable) {
                show(type)
            } else {
                hide(type)
            }
        }
    }

    /**
     * SNAP_TO_START aligns item 0 with the top edge; an IllegalArgumentException while starting
     * the scroll is printed instead of crashing.
     */
    private fun smoothScrollToFirst() {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        try {
            smoothScroller.targetPosition = 0
            binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a dialog only when none exists. A non-empty list gives a selectable, searchable
     * profile list; an empty list gives a message only.
     */
    private fun displayDialogKnowledgebaseResult(profileKnowledgebaseListUi: List<ProfileKnowledgebaseUi>) {
        if (dialog == null) {
            dialog = MaterialAlertDialogBuilder(requireContext())
                .also { materialAlertDialogBuilder: MaterialAlertDialogBuilder ->
                    if (profileKnowledgebaseListUi.isNotEmpty()) {
                        val knowledgebaseSharedPreferencesUtils =
                            KnowledgebaseSharedPreferencesUtils(requireContext())
                        val knowledgebaseSharedPreference =
                            knowledgebaseSharedPreferencesUtils.getKnowledgebaseProfiles()
                        // Baseline for the positive button: the saved selection at the time the
                        // dialog opened, replaced once a different selection is confirmed.
                        var checkedList = knowledgebaseSharedPreference
                        // Initial checked flags come from the items, already matched against saved
                        // preferences; maxSelection comes from the navigation arguments.
                        val profileKnowledgebaseAdapter =
                            ProfileKnowledgebaseAdapter(
                                listData = profileKnowledgebaseListUi,
                                lessThan = true,
                                checked = profileKnowledgebaseListUi.map { it.checked },
                                maxSelection = args.maxSelection,
                            )
                        materialAlertDialogBuilder
                            .setCustomTitle(
                                TitleGroupsViewHolder(requireActivity())
                                    .setTitle(R.string.knowledgebase_profile_label)
                                    .setOnQueryTextListener(
                                        object : TextWatcher {
                                            // Filters the profile list with the typed query
                                            override fun afterTextChanged(s: Editable?) {
                                                // A null Editable becomes an empty query, and the
                                                // whole list is redrawn for each change.
                                                profileKnowledgebaseAdapter.query = s?.toString() ?: ""
                                                profileKnowledgebaseAdapter.notifyDataSetChanged()
                                            }

                                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                                        },
                                    )
                                    .bind(),
                            )
                            .setCancelable(true)
                            .setPositiveButton(com.melvonor.core.R.string.generic_validate) { dialog, _ ->
                                val checked = profileKnowledgebaseAdapter.getCheckedList().toSet()
                                // Compared as sets, so the same profiles picked in another order
                                // count as unchanged, and the dialog just closes. A changed
                                // selection is saved, then read back and joined with commas for
                                // the header: a saved selection a and b gives "a,b".
                                if (checked != checkedList) {
                                    KnowledgeBaseProfilsSubscriptionClickStatSender().send()
                                    checkedList = checked
                                    knowledgebaseSharedPreferencesUtils.setKnowledgebaseProfiles(checkedList)
                                    // Reload the knowledge base with the selected profiles sent as a request header
                                    val data = mapOf("X-Melvonor-ProfilesID" to TextUtils.join(",", knowledgebaseSharedPreferencesUtils.getKnowledgebaseProfiles()))
                                    // Same arguments with the new headers and noCache set. popUpTo
                                    // the same URI, inclusive, removes the current entry, so the
                                    // new screen replaces this one instead of stacking on it.
                                    val remoteConfigObject = args.remoteConfigObject.copy(headers = data)
                                    KnowledgebaseFragmentNavigator
                                        .generateUri(
                                            args.copy(
                                                remoteConfigObject = remoteConfigObject,
                                                noCache = true,
                                            ),
                                        )
                                        .also { uri ->
                                            if (activity != null) {
                                                findNavController().navigate(
                                                    uri,
                                                    NavOptions.Builder()
                                                        .setPopUpTo(uri, inclusive = true)
                                                        .build(),
                                                )
                                            }
                                        }
                                }
                                // The dialog parameter shadows the field, so this.dialog is used
                                // to clear the fragment's reference.
                                dialog.dismiss()
                                this.dialog = null
                            }
                            .setNegativeButton(com.melvonor.core.R.string.generic_back) { _, _ -> dialog = null }
                            .setOnCancelListener { dialog = null }
                            .setAdapter(profileKnowledgebaseAdapter) { _, position ->
                                profileKnowledgebaseAdapter.clickAt(position)
                            }
                    } else {
                        // No profiles: a plain message, whose dismiss listener resets the
                        // reference.
                        materialAlertDialogBuilder
                            .setMessage(R.string.knowledgebase_profile_search_no_data)
                            .setOnDismissListener { dialog = null }
                    }
                }
                .create()
                .apply {
                    show()
                    // Both flags are cleared after show so the search field in the custom title
                    // can take focus and bring up the keyboard.
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                }
        }
    }

    companion object {
        /**
         * Tag for the warnings logged by the two error observers.
         */
        private const val TAG = "KnowledgebaseFragment"
    }
}
