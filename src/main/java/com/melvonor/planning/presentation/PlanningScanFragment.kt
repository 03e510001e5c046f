/*
 * Runs a QR-code sign-in for one planning slot. It first checks that the current time lies inside
 * the slot's start–end window from the navigation arguments, then checks whether the slot's uid is
 * already registered. If neither check stops it, it makes sure the Play services code-scanner
 * module is installed and scans a QR code. The scanned value goes into ScanPlanningViewModel,
 * whose URL response is loaded into an embedded WebViewFragment. A boolean fragment result from
 * that web view leads to a stat, a toast and navigating back. Both view models are
 * activity-scoped, so they can be shared with other fragments of the same activity.
 */
package com.melvonor.planning.presentation

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.melvonor.core.utils.OsUtils
import com.melvonor.lib.webview.WebViewFragment
import com.melvonor.lib.webview.WebviewInternalFragmentNavigator
import com.melvonor.lib.webview.WebviewInternalFragmentParameters
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.planning.R
import com.melvonor.planning.databinding.ScanPlanningLayoutBinding
import com.melvonor.planning.presentation.models.PlanningScanObjectUi
import com.melvonor.planning.presentation.viewmodels.PlanningViewModel
import com.melvonor.planning.presentation.viewmodels.ScanPlanningViewModel
import com.melvonor.planning.presentation.viewmodels.factories.PlanningViewModelFactory
import com.melvonor.planning.presentation.viewmodels.factories.ScanPlanningViewModelFactory
import com.melvonor.planning.utils.navargs.PlanningScanFragmentNavigator
import com.melvonor.planning.utils.navargs.PlanningScanFragmentParameters
import com.melvonor.planning.utils.statistic.PlanningEdusignClickOnNotificationRegisteredClickStatSender
import com.melvonor.planning.utils.statistic.PlanningEdusignClickOnNotificationSlotCloseClickStatSender
import com.melvonor.planning.utils.statistic.PlanningEdusignErrorClickStatSender
import com.melvonor.planning.utils.statistic.PlanningEdusignSuccessfullClickStatSender
import com.google.android.gms.common.moduleinstall.InstallStatusListener
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlanningScanFragment : Fragment() {
    companion object {
        private const val TAG = "PlanningScanFragment"
        private const val REQUEST_KEY = "requestKey"
    }

    /**
     * Obtained in onCreateView from the activity's ViewModelProvider under the key
     * headers.toString(), so any fragment using the same headers gets this same instance.
     */
    internal lateinit var viewModel: ScanPlanningViewModel
    lateinit var viewModelPlanning: PlanningViewModel
    /**
     * Lazy because requireContext only works once the fragment is attached; the first access may
     * be the unregister call in onDestroyView.
     */
    private val moduleInstallClient by lazy { ModuleInstall.getClient(requireContext()) }
    private val vibratorDuration: Long = 200
    /**
     * params.start and params.end must follow this pattern, including the zone offset, for the
     * time-window check in onCreateView to use them.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())
    /**
     * Restricts the scanner to QR codes and lets it zoom automatically toward small codes.
     */
    private val options by lazy {
        GmsBarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .enableAutoZoom()
            .build()
    }
    private val scanner by lazy { GmsBarcodeScanning.getClient(requireContext(), options) }
    /**
     * Only used when the module still has to be downloaded. On completion it unregisters itself
     * and calls startScan again, which now finds the module installed and opens the scanner. Other
     * install states are ignored.
     */
    private val installStatusListener = object : InstallStatusListener {
        override fun onInstallStatusUpdated(update: ModuleInstallStatusUpdate) {
            if (update.installState == ModuleInstallStatusUpdate.InstallState.STATE_COMPLETED) {
                moduleInstallClient.unregisterListener(this)
                startScan()
            }
        }
    }

    /**
     * requireArguments throws if the fragment was created without arguments.
     */
    private val params: PlanningScanFragmentParameters by lazy { PlanningScanFragmentNavigator.getParams(requireArguments()) }

    private var _binding: ScanPlanningLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; touching it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModelPlanning =
            ViewModelProvider(
                requireActivity(),
                PlanningViewModelFactory(
                    requireContext(),
                    params.remoteConfigObject,
                    params.remoteGroupsConfigObject,
                    RepositoryProvider(requireContext(), params.loginConfig).loginRefreshTokenRepository,
                    params.maxSelection,
                    params.allowPastEvent,
                    params.maxDaysNotification,
                    params.countlyId,
                    params
                )
            )[params.remoteConfigObject.headers.toString(), PlanningViewModel::class.java]

        viewModel =
            ViewModelProvider(requireActivity(), ScanPlanningViewModelFactory(requireContext(), params.remoteConfigObject.url))[params.remoteConfigObject.headers.toString(),
                ScanPlanningViewModel::class.java]

        _binding = ScanPlanningLayoutBinding.inflate(inflater, container, false)

        // If a parse result is null, that Calendar keeps its own creation time, which is at or
        // after now. start.before(now) then fails and the slot is reported as closed.
        val now = Calendar.getInstance()
        val start = Calendar.getInstance().apply {
            simpleDateFormat.parse(params.start)?.let {
                timeInMillis = it.time
            }
        }
        val end = Calendar.getInstance().apply {
            simpleDateFormat.parse(params.end)?.let {
                timeInMillis = it.time
            }
        }
        // Both bounds are strict: a start or end exactly equal to now counts as closed.
        if (start.before(now) && end.after(now)) {
            addObservers()
            // One-shot observer that removes itself after the first value. Later uid list changes,
            // such as addEdusignRegisterUid after a successful sign-in, therefore don't rerun this
            // check or start a second scan.
            viewModelPlanning.uids.observe(viewLifecycleOwner, object : Observer<List<Pair<String, Boolean>>> {
                override fun onChanged(value: List<Pair<String, Boolean>>) {
                    // Only the keys are compared, so the Boolean in each pair has no effect here.
                    // For example, [("a", false)] with params.uid "a" still shows the
                    // already-registered message.
                    if (value.toMap().keys.contains(params.uid)) {
                        PlanningEdusignClickOnNotificationRegisteredClickStatSender().send()
                        displayMessage(getString(R.string.edusign_notification_alreadyregister, params.title))
                    } else {
                        startScan()
                    }
                    viewModelPlanning.uids.removeObserver(this)
                }
            })
        } else {
            PlanningEdusignClickOnNotificationSlotCloseClickStatSender().send()
            displayMessage(getString(R.string.edusign_notification_closedslot, params.title))
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Stops install callbacks from calling startScan after the view is gone.
        moduleInstallClient.unregisterListener(installStatusListener)
        _binding = null
        super.onDestroyView()
    }

    /**
     * Called before any scan starts, so setBarcode results always reach an active observer. All
     * observers are tied to the view lifecycle.
     */
    private fun addObservers() {
        viewModel.onBarcodeScan.observe(viewLifecycleOwner) {
            if (it != null) {
                vibrateCompat()
                Log.d(TAG, "addObservers: $it")
                // Sends the scanned text as assertion, together with the slot's identity and
                // times, to build the sign-in URL.
                viewModel.getUrl("edusign/sign", PlanningScanObjectUi(uid = params.uid, lmsId = params.lmsId, title = params.title, start = params.start, end = params.end, assertion = it))
            }
        }

        // Any view model error ends the flow: a generic toast, then back navigation.
        viewModel.onError.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(R.string.edusign_scanner_error_unknown), Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
        }

        // Swaps the loading indicator for the web view container. it!! assumes the response is
        // never null.
        viewModel.onUrlResponse.observe(viewLifecycleOwner) {
            binding.fragmentContainerView.isVisible = true
            binding.loading.isVisible = false
            val fragment = WebViewFragment()
            val bundle = Bundle()
            // edusignHandler = true is passed into WebviewInternalFragmentParameters alongside the
            // URL.
            WebviewInternalFragmentNavigator.navType.put(bundle, WebviewInternalFragmentNavigator.argName, WebviewInternalFragmentParameters(it!!.url, "edusign", edusignHandler = true))

            fragment.arguments = bundle
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, fragment)
                .commit()
            // Registered on the activity's fragment manager under REQUEST_KEY. The boolean under
            // that same key decides the outcome; if the key is missing, getBoolean returns false
            // and the error branch runs.
            requireActivity().supportFragmentManager.setFragmentResultListener(REQUEST_KEY, viewLifecycleOwner) { requestKey, result ->
                when (requestKey) {
                    REQUEST_KEY -> {
                        if (result.getBoolean(REQUEST_KEY)) {
                            PlanningEdusignSuccessfullClickStatSender().send()
                            Toast.makeText(requireContext(), getString(R.string.edusign_scanner_register_success), Toast.LENGTH_SHORT).show()
                            // Records the uid in the shared PlanningViewModel.
                            viewModelPlanning.addEdusignRegisterUid(params.uid)
                        } else {
                            PlanningEdusignErrorClickStatSender().send()
                            Toast.makeText(requireContext(), getString(R.string.edusign_scanner_error_unknown), Toast.LENGTH_SHORT).show()
                        }
                        // Both outcomes leave the screen after the toast.
                        navigateUp()
                    }
                }
            }
        }

        // Scan errors are observed but ignored
        viewModel.onScanError.observe(viewLifecycleOwner) {
        }
    }

    /**
     * Posts the navigation onto the Main dispatcher, so callers on any thread end up navigating on
     * the main thread.
     */
    fun navigateUp() {
        CoroutineScope(Dispatchers.Main).launch {
            findNavController().navigateUp()
        }
    }

    /**
     * Gets the default vibrator through VibratorManager when OsUtils.isPostS() is true, and
     * through VIBRATOR_SERVICE otherwise. A missing service makes the as? cast yield null, so no
     * vibration happens. Either path gives a 200 ms one-shot at default amplitude.
     */
    private fun vibrateCompat() {
        if (OsUtils.isPostS()) {
            (requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.let {
                it.defaultVibrator.vibrate(
                    VibrationEffect.createOneShot(vibratorDuration, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            }
        } else {
            (requireContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.let {
                it.vibrate(
                    VibrationEffect.createOneShot(vibratorDuration, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            }
        }
    }

    /**
     * Used on the paths that stop before scanning. It replaces the loader with the message text.
     */
    private fun displayMessage(message: String) {
        binding.loading.isVisible = false
        binding.errorMessage.apply {
            text = message
            isVisible = true
        }
    }

    /**
     * If the module is already present, the success callback reports areModulesAlreadyInstalled
     * and scanning starts at once. Otherwise the download runs and installStatusListener calls
     * this method again when it completes. An install failure is only logged, and the loader stays
     * on screen.
     */
    private fun startScan() {
        moduleInstallClient
            .installModules(ModuleInstallRequest.newBuilder().addApi(scanner).setListener(installStatusListener).build())
            .addOnSuccessListener { response ->
                if (response.areModulesAlreadyInstalled()) {
                    Toast.makeText(requireContext(), getString(R.string.edusign_scanner_welcomelabel), Toast.LENGTH_SHORT).show()
                    scanner.startScan()
                        .addOnSuccessListener {
                            // Hands the scanned barcode to the view model, which drives the
                            // onBarcodeScan observer.
                            viewModel.setBarcode(it)
                        }
                        .addOnCanceledListener {
                            // When the user cancels the scanner, this screen pops after a 500 ms
                            // delay posted to the main looper.
                            Handler(Looper.getMainLooper()).postDelayed({ findNavController().popBackStack() }, 500)
                        }
                        .addOnFailureListener {
                            // A scan failure shows a generic toast, then pops after the same 500
                            // ms delay.
                            Toast.makeText(requireContext(), getString(R.string.edusign_scanner_error_unknown), Toast.LENGTH_SHORT).show()
                            Handler(Looper.getMainLooper()).postDelayed({ findNavController().popBackStack() }, 500)
                        }
                }
            }
            .addOnFailureListener { exception ->
                Log.e(TAG, "Fail on installing module", exception)
            }
    }
}
