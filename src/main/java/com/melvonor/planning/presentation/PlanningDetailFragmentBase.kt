/*
 * Shows the details of one planning event taken from the navigation arguments: image, colour
 * strip, date range, title, description, teachers, locations, a timezone warning, LMS and
 * video-conference links and a check-in button. onCreateView gets an activity-scoped view model,
 * inflates the layout, then displayPlanningResult fills every section from args.planningUi and
 * hands teachers, locations and links to helpers. Each row is a PlanningContentItemBinding
 * inflated into a shared field and appended to its section's container. The check-in row is added
 * only from the view model's uids observer. Subclasses can override redirectToMelvonor to give
 * location rows behaviour.
 */
package com.melvonor.planning.presentation

import android.graphics.Color
import android.net.Uri
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.melvonor.core.extensions.colorHex
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.isNotNullOrEmpty
import com.melvonor.core.presentation.extensions.displayImage
import com.melvonor.core.presentation.extensions.goToWebsite
import com.melvonor.core.utils.CopyUtils
import com.melvonor.core.utils.DateUtils
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.planning.R
import com.melvonor.planning.databinding.PlanningContentItemBinding
import com.melvonor.planning.databinding.PlanningDetailLayoutBinding
import com.melvonor.planning.presentation.models.LocationUi
import com.melvonor.planning.presentation.models.PlanningUi
import com.melvonor.planning.presentation.viewmodels.PlanningViewModel
import com.melvonor.planning.presentation.viewmodels.factories.PlanningViewModelFactory
import com.melvonor.planning.utils.navargs.PlanningDetailFragmentNavigator
import com.melvonor.planning.utils.navargs.PlanningDetailFragmentParameters
import com.melvonor.planning.utils.navargs.PlanningScanFragmentNavigator
import com.melvonor.planning.utils.navargs.PlanningScanFragmentParameters
import com.melvonor.planning.utils.statistic.PlanningClickLmsStatSender
import com.melvonor.planning.utils.statistic.PlanningClickVisioCopyStatSender
import com.melvonor.planning.utils.statistic.PlanningClickVisioStatSender
import com.melvonor.planning.utils.statistic.PlanningEdusignDetailButtonClickStatSender

import java.text.DateFormat
import java.util.TimeZone

open class PlanningDetailFragmentBase : Fragment() {

    //----------------------------------------------------------------------------------------------
    //                                    Variables
    //----------------------------------------------------------------------------------------------
    private var _binding: PlanningDetailLayoutBinding? = null
    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelPlanning: PlanningViewModel

    /**
     * Reused by every row builder, so after displayPlanningResult it points only at the last row
     * inflated; earlier rows stay reachable only through the containers they were added to.
     */
    internal var _listBinding: PlanningContentItemBinding? = null
    /**
     * Refilled once per teacher and per location; it ends up holding the last title row built by
     * displayTeachers or displayLocation.
     */
    private var _listTitleBinding: PlanningContentItemBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    internal val listBinding get() = _listBinding!!
    private val listTitleBinding get() = _listTitleBinding!!

    /**
     * Parsed from the fragment arguments on first access, so requireArguments throws if the
     * fragment was created without arguments.
     */
    val args: PlanningDetailFragmentParameters by lazy {
        PlanningDetailFragmentNavigator.getParams(requireArguments())
    }

//----------------------------------------------------------------------------------------------
//                                      Lifecycle
//----------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        // The provider is scoped to the activity and keyed by the headers string, so fragments
        // whose headers print the same share one PlanningViewModel; the factory runs only when no
        // instance exists under that key.
        viewModelPlanning = ViewModelProvider(requireActivity(), PlanningViewModelFactory(requireContext(),
            args.remoteConfigObject, args.remoteGroupsConfigObject, RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository,
            args.maxSelection, args.allowPastEvent, args.maxDaysNotification, args.countlyId, args)).get(args.remoteConfigObject.headers.toString(), PlanningViewModel::class.java)
        // The binding must exist before displayPlanningResult, which writes every section through
        // it.
        _binding = PlanningDetailLayoutBinding.inflate(layoutInflater)
            displayPlanningResult(args.planningUi)
        return binding.root
    }

    /**
     * The fragment can outlive its view, so all bindings are cleared here to release the destroyed
     * view tree.
     */
    override fun onDestroyView() {
        _listTitleBinding = null
        _listBinding = null
        _binding = null
        super.onDestroyView()
    }

// ---------------------------------------------------------------------------------------------
//                                         Display data
// ---------------------------------------------------------------------------------------------

    private fun displayPlanningResult(item: PlanningUi) {
        // A non-blank imageUri wins; otherwise args.image is shown.
        binding.image.displayImage(if (args.imageUri.isNotNullOrBlank()) Uri.parse(args.imageUri) else args.image)
        binding.color.isVisible = if (!item.color.isNullOrEmpty()) {
            // The strip is shown and tinted only when a colour is present; an empty or null colour
            // hides it.
            val intColor = Color.parseColor(item.color.colorHex)
            binding.color.backgroundTintList = ColorStateList.valueOf(intColor)
            true
        } else false

        binding.mainDetail.text = getString(R.string.planning_event_details_main_section)
        binding.couseLinks.text = getString(R.string.planning_event_details_links_section)

        // Events spanning more than one day show both dates with their times; shorter ones show
        // the start date, start time and end time only.
        if (item.dayDuration > 1) {
            binding.includePlanningDetailTitle.textViewPlanningDate.text = getString(
                R.string.planning_event_details_from_to_multiple_days,
                    DateUtils.convertDateTimestampToMmmDLocale(item.dtstart),
                    DateUtils.convertDateTimestampToShortTime(item.dtstart),
                    DateUtils.convertDateTimestampToMmmDLocale(item.dtend),
                    DateUtils.convertDateTimestampToShortTime(item.dtend)
            )
        } else
            binding.includePlanningDetailTitle.textViewPlanningDate.text = getString(
                R.string.planning_event_details_from_to,
                DateUtils.convertDateTimestampToMmmDLocale(item.dtstart),
                DateUtils.convertDateTimestampToShortTime(item.dtstart),
                DateUtils.convertDateTimestampToShortTime(item.dtend)
            )

        binding.includePlanningDetailTitle.textViewPlanningDetailTitle.text = item.summary

        // A blank description hides only its own block; a non-blank one also makes the main detail
        // container visible, as teachers and locations do.
        if (item.description.isBlank()) {
            binding.includePlanningDetailDetail.root.visibility = View.GONE
        } else {
            binding.containerMainDetail.visibility = View.VISIBLE
            binding.includePlanningDetailDetail.textViewPlanningDetailText.text = item.description
        }

        displayTeachers(item)

        displayLocation(item)

        // The warning appears only when the event carries a timezone that DateUtils says the
        // device is not in; the start is then formatted in the event's zone with a long date and
        // medium time.
        if (item.timezone.isNotNullOrEmpty() && !DateUtils.isInTimeZone(item.timezone)) {
            binding.includePlanningDetailTimezone.root.visibility = View.VISIBLE
            val display = DateUtils.parseDateFromTimestamp(item.dtstart, item.timezone)
            val timeFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM)
            timeFormat.timeZone = TimeZone.getTimeZone(item.timezone)
            binding.includePlanningDetailTimezone.textViewPlanningDetailTimezoneText.text = getString(
                R.string.planning_timezone_warning_label,
                timeFormat.format(display.time)
            )
        } else binding.includePlanningDetailTimezone.root.visibility = View.GONE

        displayLinks(item)

        // Bound to viewLifecycleOwner, so the observer runs on each emission while the view exists
        // and is removed with it.
        viewModelPlanning.uids.observe(viewLifecycleOwner) {
            // When the event uid is a key of the emitted map, the whole course-links container is
            // hidden, including the LMS and video rows displayLinks made visible.
            if (it.toMap().keys.contains(item.uid)) {
                binding.containerCourseLinks.isVisible = false
            } else if (item.checkIn != null && item.isRegister.not()) {
                binding.containerCourseLinks.isVisible = true
                binding.includePlanningDetailEdusign.root.isVisible = true

                _listBinding = PlanningContentItemBinding.inflate(layoutInflater)
                listBinding.textViewPlanningContentText.text = getString(R.string.edusign_register_button)
                listBinding.root.setOnClickListener {
                    PlanningEdusignDetailButtonClickStatSender().send()
                    // Opens the scan screen for this event, passing its uid, the check-in lmsId,
                    // summary and start and end timestamps.
                    findNavController().navigate(
                        PlanningScanFragmentNavigator.generateUri(
                            PlanningScanFragmentParameters.fromPlanningFeatureParameters(
                                args,
                                item.uid,
                                item.checkIn!!.lmsId,
                                item.summary,
                                item.dtstart,
                                item.dtend)
                        )
                    )
                }
                binding.includePlanningDetailEdusign.textViewPlanningDetailEdusignList.addView(listBinding.root)

            }
        }
    }

    private fun displayLinks(item: PlanningUi) {
        // A null links object or a null or empty LMS list leaves the section in its layout state;
        // otherwise one row per LMS entry opens its url.
        if (item.links?.lms.isNullOrEmpty().not()) {
            binding.includePlanningDetailLms.root.visibility = View.VISIBLE
            binding.containerCourseLinks.visibility = View.VISIBLE
            item.links?.lms?.forEach { lmsData ->
                _listBinding = PlanningContentItemBinding.inflate(layoutInflater)
                listBinding.textViewPlanningContentText.text = getString(R.string.planning_lms_label)
                listBinding.root.setOnClickListener {
                    PlanningClickLmsStatSender().send()
                    requireActivity().goToWebsite(lmsData.url)
                }
                binding.includePlanningDetailLms.textViewPlanningDetailLmsList.addView(listBinding.root)
            }
        }

        // Same rule for video conferences; a tap opens the url and a long press copies it instead.
        if (item.links?.videconferences.isNullOrEmpty().not()) {
            binding.includePlanningDetailVisio.root.visibility = View.VISIBLE
            binding.containerCourseLinks.visibility = View.VISIBLE
            item.links?.videconferences?.forEach { videoconferenceLinkData ->
                _listBinding = PlanningContentItemBinding.inflate(layoutInflater)
                listBinding.textViewPlanningContentText.text = getString(R.string.planning_visio_label)
                listBinding.root.setOnClickListener {
                    PlanningClickVisioStatSender().send()
                    requireActivity().goToWebsite(videoconferenceLinkData.url)
                }
                listBinding.root.setOnLongClickListener {
                    PlanningClickVisioCopyStatSender().send()
                    CopyUtils(requireContext()).copyToClipBoardAndShowToast(
                        "Visio",
                        videoconferenceLinkData.url
                    )
                    // Returning true consumes the long press, so the tap handler does not also
                    // open the url.
                    true
                }
                binding.includePlanningDetailVisio.textViewPlanningDetailVisioList.addView(listBinding.root)
            }
        }
    }

    /**
     * No-op hook called once for each location row with the row and its chevron, letting a
     * subclass attach navigation or hide the chevron.
     */
    open fun redirectToMelvonor(data: LocationUi, view: View, chevron: AppCompatImageView) {
        //Fill this if needed
    }

    private fun displayLocation(item: PlanningUi) {
        // A location counts if either its uid or its label is non-blank, so one with only a uid
        // still gets a row, with blank text.
        val validLocations = item.locations.filter { it.uid.isNotNullOrBlank() || it.label.isNotNullOrBlank() }
        if (validLocations.isNotEmpty()) {
            binding.containerMainDetail.visibility = View.VISIBLE
            validLocations.forEach { location ->
                _listBinding = PlanningContentItemBinding.inflate(layoutInflater)
                listBinding.textViewPlanningContentText.text = location.label
                redirectToMelvonor(location, listBinding.root, listBinding.chevron)
                binding.includePlanningDetailLocations.listLocations.addView(listBinding.root)
                _listTitleBinding = PlanningContentItemBinding.inflate(layoutInflater)
                listTitleBinding.textViewPlanningContentText.text = location.label
                listTitleBinding.chevron.isVisible = false
            }
        } else binding.includePlanningDetailLocations.root.visibility = View.GONE
    }
    /**
     * Adds one row per teacher name with the chevron hidden; an empty list hides the teachers
     * block.
     */
    private fun displayTeachers(item: PlanningUi) {
        // The cast is checked only against java.util.List at runtime, so any list passes
        // unchanged; a null or non-list value becomes an empty list and hides the section.
        val teachers = item.teachers as? MutableList<String> ?: mutableListOf()
        if (teachers.isNotEmpty()) {
            binding.containerMainDetail.visibility = View.VISIBLE
            teachers.forEach { teacher ->
                _listBinding = PlanningContentItemBinding.inflate(layoutInflater)
                listBinding.textViewPlanningContentText.text = teacher
                listBinding.chevron.isVisible = false
                binding.includePlanningDetailTeachers.linearLayoutDetailTeacherList.addView(listBinding.root)
                _listTitleBinding = PlanningContentItemBinding.inflate(layoutInflater)
                listTitleBinding.textViewPlanningContentText.text = teacher
                listTitleBinding.chevron.isVisible = false
            }
        } else binding.includePlanningDetailTeachers.root.visibility = View.GONE
    }

    companion object {
        private const val TAG = "PlanningDetailFragment"
    }
}
