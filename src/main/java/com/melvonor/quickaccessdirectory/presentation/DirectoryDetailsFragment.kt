/*
 * Handles taps on a location in the directory details by looking that location up in map data
 * shared through an activity-scoped view model. If an entry matches, the in-app map screen opens
 * with the first match; otherwise the tapped text is passed to Google Maps. A tap stores the
 * location, clears the shared list and reloads it, and the observer registered in onCreateView
 * handles the answer once, then resets both.
 */
package com.melvonor.quickaccessdirectory.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import com.melvonor.appschomap.presentation.viewmodels.MelvonorMapViewModel
import com.melvonor.appschomap.presentation.viewmodels.factories.MelvonorMapViewModelFactory
import com.melvonor.appschomap.utils.navargs.MelvonorMapFragmentNavigator
import com.melvonor.appschomap.utils.navargs.MelvonorMapFragmentParameters
import com.melvonor.core.extensions.empty
import com.melvonor.core.presentation.extensions.goToGoogleMaps
import com.melvonor.login.data.repository.RepositoryProvider

class DirectoryDetailsFragment : BaseDirectoryDetailsFragment() {

    /**
     * Scoped to the activity, so the list and its reset are shared with other fragments of that
     * activity; the factory runs only on first access, once a context and args exist.
     */
    private val mapViewModel: MelvonorMapViewModel by activityViewModels {
        MelvonorMapViewModelFactory(
            requireContext(),
            args.remoteConfigMelvonorMap,
            RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository
        )
    }

    /**
     * Empty means no tap is pending, and the observer ignores any data while it stays empty.
     */
    private var location: String = String.empty

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).also {
            // Registered against viewLifecycleOwner, so each new view gets its own observer and
            // the old one stops with its view.
            observeLocation()
        }

    /**
     * The location is stored and the shared list cleared before loading starts, so the observer
     * matches against this tap and takes its answers even when they equal the list already there.
     */
    override fun onLocationClick(location: String) {
        this.location = location
        mapViewModel.resetOnMelvonorMap()
        mapViewModel.getData(requireContext(), args.remoteConfigMelvonorMap)
    }

    private fun observeLocation() {
        // distinctUntilChanged drops a value equal to the previous one, which is why a tap clears
        // the list before loading.
        mapViewModel.onMelvonorMap.distinctUntilChanged().observe(viewLifecycleOwner) {
            if (it != null && this.location.isNotEmpty()) {
                val filteredLocations = mapViewModel.containString(it, this.location, false)

                if (filteredLocations.isNotEmpty() && filteredLocations.firstOrNull() != null) {
                    findNavController().navigate(
                        MelvonorMapFragmentNavigator.generateUri(
                            MelvonorMapFragmentParameters(
                                args.remoteConfigMelvonorMap,
                                args.loginConfig,
                                0,
                                filteredLocations.first()
                            )
                        )
                    )
                } else {
                    // With no match, the raw tapped text goes to the external maps app.
                    requireContext().goToGoogleMaps(this.location)
                }

                // Clearing the result and the tap stops a later answer (the network's, after the
                // cache's) or a new view from acting on this tap again.
                mapViewModel.resetOnMelvonorMap()
                this.location = String.empty
            }
        }
    }
}
