/*
 * Hosts a VisioMove map view that switches between the maps in the navigation parameters.
 * onCreateView loads the first map and registers a menu item that opens a single-choice dialog. A
 * pick stores its index in selectedItem, unloads the current map and loads the chosen one later.
 * The fragment's lifecycle callbacks are forwarded to the map view.
 */
package com.melvonor.renlevex.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.melvonor.core.extensions.requireMainActivity
import com.melvonor.renlevex.R
import com.melvonor.renlevex.databinding.RenlevexLayoutBinding
import com.melvonor.renlevex.presentation.listener.RenlevexListener
import com.melvonor.renlevex.presentation.models.RenlevexModel
import com.melvonor.renlevex.utils.navargs.RenlevexFragmentNavigator
import com.melvonor.renlevex.utils.navargs.RenlevexFragmentParameters
import com.melvonor.renlevex.utils.statistic.RenlevexStatSender
import com.melvonor.renlevex.utils.statistic.RenlevexTopCampusStatSender
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renlevex.visiomoveessential.VMEMapView

/**
 * Shows a VisioMove map chosen from args.renlevexInfo. The map view is loaded in onCreateView
 * and unloaded and disposed in onDestroyView.
 */
class RenlevexFragment : Fragment() {
    private var _binding: RenlevexLayoutBinding? = null
    /**
     * Non-null access to _binding; it throws a NullPointerException if read before onCreateView
     * assigns it.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateView. The lifecycle callbacks and the dialog read it, so reaching them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mapview: VMEMapView
    /**
     * Parsed once from the fragment arguments on first use; requireArguments throws if the
     * fragment has none.
     */
    private val args: RenlevexFragmentParameters by lazy {
        RenlevexFragmentNavigator.getParams(requireArguments())
    }

    /**
     * Index into args.renlevexInfo of the map shown now. It is also the preselected row of the
     * dialog.
     */
    private var selectedItem = 0
    /**
     * This is a getter, so each access builds a fresh dialog whose preselected row is the current
     * selectedItem. Names come from renlevexInfo in order, so row i maps to renlevexInfo[i].
     */
    private val renlevexDialog get() = MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.visiomove_selection_map)
        .setSingleChoiceItems(
            args.renlevexInfo.map { it.name }.toTypedArray(),
            selectedItem
        ) { dialog, _ ->
            dialog.dismiss()
            selectedItem = (dialog as AlertDialog).listView.checkedItemPosition
            mapview.unloadMap()
            // The chosen map loads 500 ms after the unload, on the main thread, using the index
            // just stored. For example, picking row 2 loads renlevexInfo[2].hash.
            Handler(Looper.getMainLooper()).postDelayed({ loadMap(args.renlevexInfo[selectedItem].hash) }, 500)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RenlevexLayoutBinding.inflate(inflater, container, false)

        if (requireMainActivity().primaryNavigationFragmentCalled) {
            RenlevexStatSender()
                .send(requireContext())
        }

        // Tied to viewLifecycleOwner, so the provider is removed when the fragment's view is
        // destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.findItem(R.id.action_custom_0)?.apply {
                    title = getString(R.string.visiomove_selection_map)
                    setIcon(com.melvonor.core.R.drawable.ic_tune)
                    // Shown only when there is a choice: one map hides the item, and two or more
                    // show it.
                    isVisible = args.renlevexInfo.size > 1
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.action_custom_0) {
                    RenlevexTopCampusStatSender()
                        .send(requireContext())
                    renlevexDialog.show()
                    return true
                }
                // Other items return false so that other menu providers can handle them.
                return false
            }
        }, viewLifecycleOwner)

        mapview = binding.renlevex
        mapview.setLifeCycleListener(RenlevexListener(mapview, args.place))
        // Opens the first configured map. first() throws if renlevexInfo is empty.
        loadMap(args.renlevexInfo.first().hash)

        return binding.root
    }

    private fun loadMap(hash: String) {
        // The hash and the prompt setting are applied before loadMap so that the load uses them.
        mapview.mapHash = hash
        mapview.setPromptUserToDownloadMap(false)
        mapview.loadMap()
    }

    override fun onResume() {
        super.onResume()
        mapview.onResume()
    }

    override fun onPause() {
        Log.d(TAG, "onPause: ")
        mapview.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView: ")
        // Unloads and disposes the map before the superclass tears down the view.
        mapview.unloadMap()
        mapview.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "VisioMoveWithSelectionFragment"
    }
}
