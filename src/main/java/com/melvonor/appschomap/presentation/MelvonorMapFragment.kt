/*
 * Loads the campus places through the view model, then shows them both as map markers and as a
 * search list. Taps on markers and on list rows both go to onItemClick. A place with sub-locations
 * becomes the view model's tmp item, and the list and the markers switch to its children. Any
 * other place becomes the displayed plan, and the displayedPlan observer fills and expands the
 * bottom sheet. The map arrives asynchronously, so markers are drawn both when it is ready and on
 * each places change; before that, addMarkers does nothing. The Back callback is re-derived by
 * updateBackCallback after every change of sheet state or tmp item.
 */
package com.melvonor.appschomap.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvonor.appschomap.R
import com.melvonor.appschomap.databinding.AppschomapLayoutBinding
import com.melvonor.appschomap.presentation.adapter.MelvonorMapAdapter
import com.melvonor.appschomap.presentation.models.MelvonorMapUi
import com.melvonor.appschomap.presentation.viewmodels.MelvonorMapViewModel
import com.melvonor.appschomap.presentation.viewmodels.factories.MelvonorMapViewModelFactory
import com.melvonor.appschomap.utils.navargs.MelvonorMapFragmentNavigator
import com.melvonor.appschomap.utils.navargs.MelvonorMapFragmentParameters
import com.melvonor.appschomap.utils.statistic.MelvonorMapClickStatSender
import com.melvonor.appschomap.utils.statistic.MelvonorMapPathClickStatSender
import com.melvonor.appschomap.utils.statistic.MelvonorMapPinClickStatSender
import com.melvonor.appschomap.utils.statistic.MelvonorMapPlaceClickStatSender
import com.melvonor.appschomap.utils.statistic.MelvonorMapSearchClickStatSender
import com.melvonor.appschomap.utils.statistic.MelvonorMapSubPlaceClickStatSender
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.requireMainActivity
import com.melvonor.core.permissions.PermissionsHelper
import com.melvonor.core.presentation.extensions.displayImage
import com.melvonor.core.presentation.extensions.goToGoogleMaps
import com.melvonor.core.presentation.extensions.observeError
import com.melvonor.login.data.repository.RepositoryProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Campus place finder: the places on a Google map and in a searchable list. A place with
 * sub-locations opens their list; any other place opens the bottom sheet with its details,
 * picture, distance, directions and, when it has one, its inner plan.
 */
class MelvonorMapFragment : Fragment() {

    /**
     * Parsed on first use from the fragment arguments; requireArguments throws if the fragment was
     * created without any.
     */
    private val args: MelvonorMapFragmentParameters by lazy {
        MelvonorMapFragmentNavigator.getParams(requireArguments())
    }

    /**
     * The factory calls requireContext and reads args, so the view model can only be created while
     * the fragment is attached. The cast throws ClassCastException if the login repository is not
     * a RefreshTokenRepository.
     */
    private val viewModel: MelvonorMapViewModel by viewModels {
        MelvonorMapViewModelFactory(
            requireContext(),
            args.remoteConfigObject,
            RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository as RefreshTokenRepository
        )
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws, for example from a late callback.
     */
    private var _binding: AppschomapLayoutBinding? = null
    private val binding: AppschomapLayoutBinding get() = _binding!!

    /**
     * Null until getMapAsync delivers the map and null again after onDestroyView, so every use
     * goes through a null check.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Set in onCreateView, so the Back callback and updateBackCallback must not run before the
     * view exists.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Created once per fragment and kept across view recreation; onDestroyView detaches it from
     * the old RecyclerView.
     */
    private val adapter = MelvonorMapAdapter { item -> onItemClick(item) }

    /**
     * Makes args.defaultItem apply only on the first places emission and not on later refreshes;
     * it is never reset, so a recreated view does not select it again.
     */
    private var defaultItemShown = false

    /**
     * Enabled while a sub-location list or the bottom sheet is shown: Back goes up one level.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        // Back first closes the sheet by clearing the displayed plan, which the displayedPlan
        // observer turns into STATE_HIDDEN. Only when the sheet is already hidden does Back leave
        // a sub-location list for the full list. With both shown, the first Back closes the sheet
        // and the second returns to all places.
        override fun handleOnBackPressed() {
            when {
                bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN ->
                    viewModel.selectDisplayedPlan(null)
                viewModel.getTmpItem() != null -> showList(null)
            }
            // Re-evaluates after the step; once neither the sheet nor a sub-list is showing, the
            // callback is disabled and the next Back goes to the system.
            updateBackCallback()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click statistic is sent only when the main activity's
        // primaryNavigationFragmentCalled flag is set.
        if (requireMainActivity().primaryNavigationFragmentCalled) {
            MelvonorMapClickStatSender().send(requireContext())
        }
        val permissions = PermissionsHelper(requireContext())
        // The request is made only when neither fine nor coarse location is granted. distanceTo
        // checks again each time a sheet opens, so a later grant takes effect on the next place
        // shown.
        if (!permissions.hasAccessFineLocationPermission() && !permissions.hasAccessCoarseLocationPermission()) {
            // Requested through the activity, so the result is delivered to the activity's
            // permission callback rather than to this fragment's.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_CODE
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AppschomapLayoutBinding.inflate(inflater, container, false)

        // The sheet starts hidden and hideable, so STATE_HIDDEN means that no place is shown; the
        // Back logic and showBottomSheet rely on this.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            // the sheet settles after the layout pass: Back follows the state it reaches
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) = updateBackCallback()
                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
        binding.recyclerView.apply {
            adapter = this@MelvonorMapFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Search, map and observers are wired before getData is called; the observers use
        // viewLifecycleOwner, so they stop with the view.
        setupSearch()
        setupMap()
        addObservers()

        // Registration is tied to the view's lifecycle and removed when the view is destroyed,
        // while the same callback object is reused by the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Runs on every view creation, so returning to this fragment loads the places again.
        viewModel.getData(requireContext(), args.remoteConfigObject)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached while binding is still readable; once _binding is null, any
        // access through binding would throw.
        binding.recyclerView.adapter = null
        googleMap = null
        _binding = null
        super.onDestroyView()
    }

    private fun setupMap() {
        // Reuses a map fragment that the child fragment manager restored, for example after a
        // configuration change. Otherwise it adds a new one with commitNow, so the map fragment is
        // attached before getMapAsync is called.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction().replace(R.id.mapView, it).commitNow()
            }
        mapFragment.getMapAsync { map ->
            googleMap = map
            // Returning true consumes the click, so the map neither opens the marker's info window
            // nor moves the camera itself; a marker whose tag is not a place is ignored.
            map.setOnMarkerClickListener { marker ->
                (marker.tag as? MelvonorMapUi)?.let {
                    MelvonorMapPinClickStatSender(it.title).send(requireContext())
                    onItemClick(it)
                }
                true
            }
            // Draws the places that arrived before the map was ready.
            viewModel.onMelvonorMap.value?.let { addMarkers(it) }
        }
    }

    private fun addMarkers(places: List<MelvonorMapUi>) {
        val map = googleMap ?: return
        // Removes every marker, so the given list fully replaces what was drawn before.
        map.clear()
        // A place whose latitude or longitude does not parse gets no marker but still appears in
        // the list.
        places.forEach { place ->
            place.toLatLng()?.let { position ->
                map.addMarker(MarkerOptions().position(position).title(place.title))?.tag = place
            }
        }
        // Centres on the first place with valid coordinates at MAP_ZOOM. For the list [no
        // coordinates, valid pair], the camera goes to the second place; if no place is valid, the
        // camera stays where it is.
        places.firstNotNullOfOrNull { it.toLatLng() }?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, MAP_ZOOM))
        }
    }

    private fun setupSearch() {
        binding.searchEditText.apply {
            // Gaining focus only shows the list; losing focus does not hide it, and only the end
            // icon does.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    MelvonorMapSearchClickStatSender().send(requireContext())
                    binding.recyclerView.isVisible = true
                }
            }
            // Each edit sends the full text, and a null text becomes the empty string.
            doOnTextChanged { text, _, _, _ ->
                viewModel.updateQuery(text?.toString() ?: String.empty)
            }
        }
        binding.searchTextInput.setEndIconOnClickListener {
            // Clearing the text fires doOnTextChanged, so the view model's query is reset to empty
            // as well.
            binding.searchEditText.setText(String.empty)
            binding.searchEditText.clearFocus()
            binding.recyclerView.isVisible = false
        }
    }

    private fun addObservers() {
        // Null places are drawn as an empty list, which clears every marker.
        viewModel.onMelvonorMap.observe(viewLifecycleOwner) { places ->
            addMarkers(places.orEmpty())
            // onSearch follows the query only: sending it again rebuilds the list with the places.
            viewModel.updateQuery(viewModel.querySearch.value ?: String.empty)
            // the asked place, once the first places are in: after the view model's own pick (a single place)
            if (!defaultItemShown) args.defaultItem?.let { binding.root.post { viewModel.selectDisplayedPlan(it) } }
            // Set even when there is no defaultItem, so a later emission never applies one.
            defaultItemShown = true
        }
        viewModel.onSearch.observe(viewLifecycleOwner) { results ->
            if (viewModel.getTmpItem() == null || viewModel.isQuerySearchNotEmpty()) {
                adapter.submitList(results)
            }
        }
        viewModel.displayedPlan.observe(viewLifecycleOwner) { showBottomSheet(it) }
        // A failure is only logged here, in addition to whatever observeError shows.
        viewModel.onMelvonorMapFail.observeError(requireActivity(), viewLifecycleOwner) {
            Log.w(TAG, it.second)
        }
    }

    private fun onItemClick(item: MelvonorMapUi) {
        // A place with children opens its list. A leaf shows its sheet, and it counts as a
        // sub-place click when a parent list is open.
        if (item.subLocations.isNotEmpty()) {
            MelvonorMapPlaceClickStatSender(item.title).send(requireContext())
            showList(item)
        } else {
            if (viewModel.getTmpItem() != null) {
                MelvonorMapSubPlaceClickStatSender(item.title).send(requireContext())
            } else {
                MelvonorMapPlaceClickStatSender(item.title).send(requireContext())
            }
            viewModel.selectDisplayedPlan(item)
        }
        updateBackCallback()
    }

    /**
     * Lists the sub-locations of [parent], or every place again when it is null.
     */
    private fun showList(parent: MelvonorMapUi?) {
        // The parent is saved first, because the onSearch observer and updateBackCallback both
        // decide from the tmp item.
        viewModel.saveTmpItem(parent)
        binding.recyclerView.isVisible = true
        if (parent != null) {
            // Both the list and the map narrow to the children.
            adapter.submitList(parent.subLocations)
            addMarkers(parent.subLocations)
        } else {
            // The list comes back from the last search results, while the markers show every
            // place, even when the search filtered the list.
            adapter.submitList(viewModel.onSearch.value)
            addMarkers(viewModel.onMelvonorMap.value.orEmpty())
        }
    }

    private fun showBottomSheet(item: MelvonorMapUi?) {
        if (item == null) {
            // Hiding fires the sheet callback, which updates the Back state.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            return
        }
        binding.titleBottomSheet.text = item.title
        binding.detailTextView.apply {
            isVisible = item.description.isNotBlank()
            // The description is parsed as HTML and kept as plain text only, so its formatting is
            // dropped; it is hidden when blank.
            text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }
        binding.distanceBottomSheet.apply {
            val distance = distanceTo(item)
            isVisible = distance != null
            text = distance?.let { formatDistance(it) }
        }
        binding.imageBottomSheet.apply {
            isVisible = item.picture.url.isNotBlank()
            // If loading fails, the image view is hidden again.
            if (isVisible) displayImage(data = item.picture.url, onError = { isVisible = false })
        }
        binding.directionButton.apply {
            // Hidden for places without valid coordinates and for places marked virtual.
            isVisible = item.toLatLng() != null && !item.virtual
            setOnClickListener {
                MelvonorMapPathClickStatSender(item.title).send(requireContext())
                // Passes the raw latitude and longitude strings joined by a comma.
                requireContext().goToGoogleMaps("${item.latitude},${item.longitude}")
            }
        }
        binding.innerPlan.apply {
            isVisible = item.map.url.isNotBlank()
            setOnClickListener {
                MelvonorMapPictureFragment.navigate(findNavController(), item.map.url)
            }
        }
        // The camera moves only if the map is ready and the place has valid coordinates.
        item.toLatLng()?.let { googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(it, MAP_ZOOM)) }
        // Expands every time, even when the sheet is already open for another place.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        updateBackCallback()
    }

    /**
     * Metres from the device's last known position to [item], or null without a position, or
     * beyond args.distanceMax.
     */
    private fun distanceTo(item: MelvonorMapUi): Float? {
        val position = item.toLatLng() ?: return null
        val context = requireContext()
        // Either permission is enough; without both, no distance is shown.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) return null
        val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java) ?: return null
        // Takes the newest fix across the enabled providers by time. A provider whose call throws
        // is skipped, and with no fix the result is null.
        val last = locationManager.getProviders(true)
            .mapNotNull { runCatching { locationManager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time } ?: return null
        val result = FloatArray(1)
        // distanceBetween writes the distance in metres into result[0].
        Location.distanceBetween(last.latitude, last.longitude, position.latitude, position.longitude, result)
        // With distanceMax 5000, a place 7200 m away gives null and the distance row is hidden.
        return result[0].takeIf { it <= args.distanceMax }
    }

    /**
     * 850.7 gives "850 m" by truncation, and 1530 gives "1.5 km". String.format uses the default
     * locale, so the decimal separator may be a comma.
     */
    private fun formatDistance(meters: Float): String =
        if (meters < 1000) "${meters.toInt()} m" else String.format("%.1f km", meters / 1000)

    private fun updateBackCallback() {
        // Back is intercepted while the sheet is in any state but hidden, or while a sub-location
        // list is open.
        onBackPressedCallback.isEnabled =
            bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN || viewModel.getTmpItem() != null
    }

    private fun MelvonorMapUi.toLatLng(): LatLng? {
        // A blank or malformed coordinate gives null, which hides the marker, the distance and the
        // directions.
        val lat = latitude.toDoubleOrNull() ?: return null
        val lng = longitude.toDoubleOrNull() ?: return null
        return LatLng(lat, lng)
    }

    companion object {
        private const val TAG = "MelvonorMapFragment"
        /**
         * The zoom used both for the initial camera and for a selected place.
         */
        private const val MAP_ZOOM = 16f
        /**
         * The request code sent with the location permission request.
         */
        private const val REQUEST_CODE = 102
    }
}
