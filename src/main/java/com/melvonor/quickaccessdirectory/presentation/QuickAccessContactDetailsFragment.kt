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

/**
 * Same flow as the directory details screen: a tapped location opens the in-app map on a match, or
 * Google Maps if nothing matches.
 */
class QuickAccessContactDetailsFragment : BaseQuickAccessContactDetailsFragment() {
    /**
     * Shared at activity scope, so the loaded map data outlives this fragment.
     */
    private val mapViewModel: MelvonorMapViewModel by activityViewModels {
        MelvonorMapViewModelFactory(
            requireContext(),
            args.remoteConfigMelvonorMap,
            RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository
        )
    }

    private var location: String = String.empty

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).also {
            observeLocation()
        }

    /**
     * The location is saved first, because the observer reads it once the data arrives; the shared
     * list is cleared so that answers equal to the one already there still reach the observer.
     */
    override fun onLocationClick(location: String) {
        this.location = location
        mapViewModel.resetOnMelvonorMap()
        mapViewModel.getData(requireContext(), args.remoteConfigMelvonorMap)
    }

    private fun observeLocation() {
        // A null value means no pending result, either before loading or after a reset.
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
                    requireContext().goToGoogleMaps(this.location)
                }

                // Reset after handling, the tap too, so that a later answer (the network's, after the
                // cache's) or returning to this screen does not navigate again.
                mapViewModel.resetOnMelvonorMap()
                this.location = String.empty
            }
        }
    }
}
