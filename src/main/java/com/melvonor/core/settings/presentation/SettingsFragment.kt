/*
 * Builds the settings screen. It embeds a preference child fragment fed with an ordered list of
 * setting view holders, shows or hides logout depending on the session, and prints the app
 * version. Navigation arguments decide whether a display statistic is sent, which extra holders
 * appear, where logout leads and which build type label is shown. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.melvonor.core.settings.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.melvonor.core.R
import com.melvonor.core.databinding.SettingsLayoutBinding
import com.melvonor.core.extensions.getPackageInfoCompat
import com.melvonor.core.extensions.getVersionCodeCompat
import com.melvonor.core.extensions.requireBaseApplication
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.presentation.extensions.hide
import com.melvonor.core.presentation.extensions.show
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.AlarmPermissionViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.DarkModeViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.FcmGroupsViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.NotificationViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.OpenSourceLicensesViewHolder
import com.melvonor.core.settings.utils.navargs.SettingsFragmentNavigator
import com.melvonor.core.settings.utils.navargs.SettingsFragmentParameters
import com.melvonor.core.settings.utils.statistic.SettingsDisplayStatSender
import com.melvonor.core.settings.utils.statistic.SettingsLogoutStatSender
import com.melvonor.core.utils.OsUtils
import com.melvonor.core.utils.TrackType
import com.melvonor.core.utils.unit.Dp
import com.melvonor.core.utils.unit.roundToPx
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SettingsFragment : Fragment() {

    /**
     * Parsed once on first access; requireArguments throws if the fragment was created without a
     * bundle.
     */
    private val args: SettingsFragmentParameters by lazy {
        requireArguments().let(SettingsFragmentNavigator::getParams)
    }

    private var _binding: SettingsLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate, so it fires once per fragment instance, including instances
        // re-created by the system, and only when the caller's flag allows it.
        if (args.isAbleToSendDisplayEventStatus) {
            SettingsDisplayStatSender().send(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        _binding = SettingsLayoutBinding.inflate(inflater, container, false)

        // The list order is the on-screen order: notifications, dark mode, optional alarm
        // permission, caller-supplied holders, optional FCM groups, and licenses always last.
        // Using replace means a re-created view swaps in a new child instead of stacking a second
        // one.
        childFragmentManager.beginTransaction()
            .replace(
                binding.settingsPreferenceFragmentContainer.id,
                SettingsPreferenceFragment.newInstance(
                    mutableListOf<SettingsViewHolder>().also {
                        it.add(NotificationViewHolder(R.xml.notifications_preferences))
                        it.add(DarkModeViewHolder(R.xml.dark_mode_preference))
                        // The alarm permission entry exists only when this OS check passes;
                        // otherwise the caller's holders follow dark mode directly.
                        if (OsUtils.isPostUpsideDownCake()) {
                            it.add(AlarmPermissionViewHolder(R.xml.alarm_permission_preferences))
                        }
                        it.addAll(args.listOfSettingsViewHolder)

                        val requireBaseApplication = requireBaseApplication()

                        val trackType = requireBaseApplication.trackStatus.trackType
                        // Only the ALPHA and BRAVO tracks get the FCM groups entry; every other
                        // track type skips it.
                        if (trackType == TrackType.ALPHA || trackType == TrackType.BRAVO) {
                            it.add(FcmGroupsViewHolder(R.xml.fcm_groups_preference))
                        }
                        it.add(OpenSourceLicensesViewHolder(R.xml.open_source_licenses_preference))
                    },
                ),
            ).commit()

        when {
            // Logged out: there is no logout button, the fade image is shown, and the container's
            // bottom margin drops to 0 px while its left, top and right margins are kept.
            requireBaseSessionManager().isNotLogged() -> {
                binding.settingsLogoutButton.hide()
                binding.settingsImageFadeBottomFragmentContainer.show()

                (binding.settingsPreferenceFragmentContainer.layoutParams as ViewGroup.MarginLayoutParams).run {
                    setMargins(
                        leftMargin,
                        topMargin,
                        rightMargin,
                        Dp(0).roundToPx(),
                    )
                }
            }

            else -> {
                // Logged in: a tap opens a cancelable confirmation. Validate sends the logout
                // statistic and then navigates to the caller's logout URI, and back only
                // dismisses.
                args.logoutUri.let { uri ->
                    binding.settingsLogoutButton.setOnClickListener {
                        MaterialAlertDialogBuilder(it.context)
                            .setTitle(R.string.logout_label)
                            .setMessage(R.string.settings_logout_button)
                            .setCancelable(true)
                            .setPositiveButton(
                                R.string.generic_validate,
                            ) { _: DialogInterface, _: Int ->
                                SettingsLogoutStatSender().send()
                                // The statistic is sent before navigating, so it is recorded even
                                // though this screen is left right after.
                                findNavController().navigate(uri)
                            }.setNegativeButton(
                                R.string.generic_back,
                            ) { dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                            }.show()
                    }
                }
                binding.settingsLogoutButton.show()
                binding.settingsImageFadeBottomFragmentContainer.hide()
            }
        }

        // For example, versionName "1.2.0", build type "debug" and version code 42 give "1.2.0
        // debug (42)". If the package manager or package info is null, the text is left as it was.
        requireContext().packageManager?.getPackageInfoCompat(
            requireContext().packageName,
            0,
        )?.let {
            binding.settingsVersionNameAndCode.text =
                "${it.versionName} ${args.buildTypeName} (${it.getVersionCodeCompat()})"
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped to stop holding destroyed
        // views.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private val TAG: String = SettingsFragment::class.java.simpleName
    }
}
