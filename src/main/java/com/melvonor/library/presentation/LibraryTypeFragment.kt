/*
 * Shows one library section, holds or loans, as a list, with the section picked by the arguments
 * that newInstance stores in the fragment's bundle. On view creation it observes the
 * activity-scoped LibraryViewModel and asks it for the section's data. It then feeds each result
 * to LibraryAdapter, switching between the list and an empty-text message. In the loans section,
 * the adapter's renew callback reaches the view model, and the renew result either reloads the
 * loans and shows a toast, or reports the failure.
 */
package com.melvonor.library.presentation

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.presentation.extensions.observeError
import com.melvonor.library.R
import com.melvonor.library.databinding.LibraryTypeFragmentBinding
import com.melvonor.library.presentation.adapter.LibraryAdapter
import com.melvonor.library.presentation.models.LibraryListUi
import com.melvonor.library.presentation.models.LibraryType
import com.melvonor.library.presentation.viewmodels.LibraryViewModel
import com.melvonor.library.presentation.viewmodels.factories.LibraryViewModelFactory
import com.melvonor.library.utils.navargs.LibraryFragmentParameters
import com.melvonor.library.utils.navargs.LibraryTypeFragmentNavigator
import com.melvonor.library.utils.navargs.LibraryTypeFragmentParameters
import com.melvonor.login.data.repository.RefreshTokenRepositoryImpl
import com.melvonor.login.data.repository.RepositoryProvider

/**
 * Fragment for library sections
 */
class LibraryTypeFragment : Fragment() {
    private var _binding: LibraryTypeFragmentBinding? = null

    /**
     * Parsed on first use from the bundle written by newInstance; requireArguments throws if the
     * fragment was created without arguments.
     */
    private val args: LibraryTypeFragmentParameters by lazy { LibraryTypeFragmentNavigator.getParams(requireArguments()) }

    /**
     * Built from the login configuration carried in the arguments, and handed to the view model
     * factory as its token refresh repository.
     */
    private val refreshClass: RefreshTokenRepositoryImpl by lazy { RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository }

    /**
     * Scoped to the activity and keyed by the remote config path, so it outlives this fragment's
     * view and is shared by anything asking with the same key.
     */
    private val viewModelLibraryHolds: LibraryViewModel by lazy {
        ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            LibraryViewModelFactory(requireContext(), args.remoteConfigObject, refreshClass as RefreshTokenRepository)
        )[args.remoteConfigObject.path, LibraryViewModel::class.java]
    }

    /**
     * Same provider, key and class as viewModelLibraryHolds, so ViewModelProvider returns the
     * instance it already cached for that key rather than building a second one.
     */
    private val viewModelLibraryLoans: LibraryViewModel by lazy {

        ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            LibraryViewModelFactory(requireContext(), args.remoteConfigObject, refreshClass as RefreshTokenRepository)
        )[args.remoteConfigObject.path, LibraryViewModel::class.java]
    }

    /**
     * Resolves to the same cached instance as the two properties above; the factory is only used
     * when no model exists yet for the key.
     */
    private val viewModelLibraryRenewLoans: LibraryViewModel by lazy {
        ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            LibraryViewModelFactory(requireContext(), args.remoteConfigObject, refreshClass as RefreshTokenRepository)
        )[args.remoteConfigObject.path, LibraryViewModel::class.java]
    }

    /**
     * The adapter calls back with an item id, and that id becomes a renew request on the view
     * model.
     */
    private val libraryAdapter: LibraryAdapter by lazy {
        LibraryAdapter(args.type) { idYCos ->
            viewModelLibraryRenewLoans.getRenew(idYCos)
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // Inflated without a parent, so the root is returned as is for the fragment to attach.
        _binding = LibraryTypeFragmentBinding.inflate(inflater)

        initData()

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is lazy and lives as long as the fragment, so it is detached before the view
        // and binding are dropped.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun initData() {

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again on every onCreateView.
        when (args.type) {
            LibraryType.HOLDS -> {
                viewModelLibraryHolds.onLibrarysHolds.observe(viewLifecycleOwner) { displayLibrariesResult(it) }
                viewModelLibraryHolds.onLibraryFailHolds.observeError(requireActivity(), viewLifecycleOwner) { Log.w(TAG, it.second) }
                viewModelLibraryHolds.getDataHolds(requireContext(), args.remoteConfigObject)
            }
            LibraryType.LOANS -> {
                viewModelLibraryLoans.onLibrarysLoans.observe(viewLifecycleOwner) { displayLibrariesResult(it) }
                viewModelLibraryLoans.onLibraryFailLoans.observeError(requireActivity(), viewLifecycleOwner) { Log.w(TAG, it.second) }
                // The renew results are one-off events, each shown once by the observer of this
                // view; after a successful renew the loans are fetched again from remote so the
                // list reflects the extended due date.
                viewModelLibraryRenewLoans.onLibrarysRenewLoans.observe({
                    viewModelLibraryLoans.getDataLoansRemote()
                    Toast.makeText(requireContext(), getString(R.string.library_success_extend), Toast.LENGTH_SHORT).show()
                }, viewLifecycleOwner)
                viewModelLibraryRenewLoans.onLibraryFailRenewLoans.observe({
                    Log.w(TAG, it.second)
                    // As observeError does, an unauthorized answer logs out.
                    if (it.first == 401) (activity as? MainActivity)?.logout()
                    else Toast.makeText(requireContext(), getString(R.string.library_fail_extend), Toast.LENGTH_SHORT).show()
                }, viewLifecycleOwner)
                // The fetch is requested only after all observers are in place, so its result
                // reaches this view.
                viewModelLibraryLoans.getDataLoans(requireContext(), args.remoteConfigObject)
            }
        }

        // RecyclerView

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = libraryAdapter
        }
    }

    /**
     * With 0 items the list is hidden and the empty text is shown; with 3 items it is the reverse.
     * The section's empty message is set either way.
     */
    private fun displayLibrariesResult(libraryListListUi: LibraryListUi) {
        val libraryList = libraryListListUi.libraryList

        libraryAdapter.submitList(libraryList)

        binding.recyclerView.visibility = if (libraryList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.emptyText.visibility = if (libraryList.isEmpty()) View.VISIBLE else View.GONE

        when (args.type) {
            LibraryType.HOLDS -> {
                binding.emptyText.text = getString(R.string.library_holds_no_data)
            }
            LibraryType.LOANS -> {
                binding.emptyText.text = getString(R.string.library_loans_no_data)
            }
        }
    }

    companion object {
        private const val TAG = "LibraryTypeFragment"

        /**
         * The type picks which remote config of the parent parameters is used, for example LOANS
         * takes loansRemoteConfigObject. If that config is null, IllegalArgumentException is
         * thrown before any bundle is built.
         */
        fun newInstance(parentParams: LibraryFragmentParameters, type: LibraryType): LibraryTypeFragment {
            val fragment = LibraryTypeFragment()
            val arguments = parentParams.run {
                when (type) {
                    LibraryType.HOLDS -> holdsRemoteConfigObject
                    LibraryType.LOANS -> loansRemoteConfigObject
                } ?: throw IllegalArgumentException("JobteaserFragmentParameters must contains a RemoteConfigObject")
            }.let { remoteConfigObject ->
                Bundle().apply {
                    // Written under the navigator's argument name, so that getParams can read it
                    // back into args.
                    LibraryTypeFragmentNavigator.navType.put(
                        this,
                        LibraryTypeFragmentNavigator.argName,
                        LibraryTypeFragmentParameters(
                            remoteConfigObject,
                            parentParams.loginConfig,
                            type
                        )
                    )
                }
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
