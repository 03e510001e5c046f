/*
 * Gets the PlanningViewModel that the activity holds under the config headers key and shows its
 * planning twice: as a month calendar with per-day course counts, and as a ViewPager2 where page n
 * is firstDay plus n days. Each planning emission recomputes lastDay, resets the calendar bounds
 * and decorator, rebinds every page and jumps to today. A page change writes the day bar and moves
 * the calendar, and a calendar pick or a prev/next tap moves the pager, which keeps the two in
 * step. The adapter is attached before observing because showDay reads its item count.
 */
package com.melvonor.planning.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.utils.DateUtils
import com.melvonor.gouvinb.dayview2.DayView2Event
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.planning.databinding.Dayview2LayoutBinding
import com.melvonor.planning.databinding.FragmentPlanningCalendarLayoutBinding
import com.melvonor.planning.presentation.decorator.DottedCalendarCellDecorator
import com.melvonor.planning.presentation.models.CalendarViewEventCountUi
import com.melvonor.planning.presentation.models.PlanningUi
import com.melvonor.planning.presentation.viewmodels.PlanningViewModel
import com.melvonor.planning.presentation.viewmodels.factories.PlanningViewModelFactory
import com.melvonor.planning.utils.navargs.PlanningCalendarFragmentNavigator
import com.melvonor.planning.utils.navargs.PlanningDetailFragmentNavigator
import com.melvonor.planning.utils.navargs.PlanningDetailFragmentParameters
import com.melvonor.planning.utils.navargs.PlanningFragmentParameters
import com.melvonor.planning.utils.viewpager2.DayView2OnPageChangeCallback
import com.melvonor.gouvinb.dayview2.DayView2ViewPagerUi
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The month (CalendarView2) with a dot per day that has courses, and under it a timeline
 * (DayView2) of 1, 3 or 7 days that swipes by day; picking a day in the month moves the
 * timeline there, and a tap on a course opens its detail.
 */
class PlanningCalendarFragment : Fragment() {

    companion object {
        /** Days shown before today in the timeline. */
        private const val DAYS_BEFORE = 7L
    }

    /**
     * Parsed on first access from requireArguments, which throws if the fragment has no arguments.
     */
    private val params: PlanningFragmentParameters by lazy { PlanningCalendarFragmentNavigator.getParams(requireArguments()) }

    private lateinit var viewModel: PlanningViewModel
    private var _binding: FragmentPlanningCalendarLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; callbacks that can fire outside that
     * window use _binding with ?. instead.
     */
    private val binding get() = _binding!!

    /**
     * Fixed when the fragment is built, and every position-to-date mapping depends on it: if the
     * fragment is built on the 10th, page 0 is the 3rd and page 7 is the 10th.
     */
    private val firstDay: LocalDate = LocalDate.now().minusDays(DAYS_BEFORE)
    /**
     * Starts at today plus 7 and is only changed by the planning observer; the page count is
     * derived from it.
     */
    private var lastDay: LocalDate = LocalDate.now().plusDays(DAYS_BEFORE)
    private var courses: List<PlanningUi> = emptyList()

    /** 1, 3 or 7 days per page. */
    var visibleDayCount: Int = 1
        set(value) {
            // Notifying the adapter makes every page rebind and pick up the new count, because
            // onBindViewHolder reads this field.
            field = value
            _binding?.planningCalendarViewpager2Dayview2?.adapter?.notifyDataSetChanged()
        }

    private inner class DayHolder(val dayBinding: Dayview2LayoutBinding) : RecyclerView.ViewHolder(dayBinding.root)

    private val dayAdapter = object : RecyclerView.Adapter<DayHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DayHolder(Dayview2LayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The range is inclusive, so the count is days between plus one: from the 3rd to the 17th
         * is 14 days, which gives 15 pages.
         */
        override fun getItemCount() = ChronoUnit.DAYS.between(firstDay, lastDay).toInt() + 1

        override fun onBindViewHolder(holder: DayHolder, position: Int) {
            val day = firstDay.plusDays(position.toLong())
            // Pages overlap. With 3 visible days, the page for the 5th shows the 5th, 6th and 7th,
            // and the next page starts on the 6th.
            val shown = (0 until visibleDayCount).map { day.plusDays(it.toLong()) }
            holder.dayBinding.root.run {
                visibleDayCount = this@PlanningCalendarFragment.visibleDayCount
                dateReference = day
                // Reads the course back from the tapped cell's tag; a tag that is not a
                // DayView2Event carrying a PlanningUi is ignored.
                onCellClickListener = View.OnClickListener { v ->
                    ((v.tag as? DayView2Event)?.fullTag as? PlanningUi)?.let { openDetail(it) }
                }
                // Filters by start day only, so a course that crosses midnight appears only on
                // pages that include its first day.
                setEvents(courses.filter { startDay(it) in shown }.map { toEvent(it) })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ViewModel is scoped to the activity and keyed by the headers string, so fragments
        // built with the same config, such as the list screen, share one instance and its loaded
        // planning.
        viewModel = ViewModelProvider(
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
        _binding = FragmentPlanningCalendarLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.planningCalendarViewpager2Dayview2.adapter = dayAdapter
        binding.planningCalendarViewpager2Dayview2.registerOnPageChangeCallback(object : DayView2OnPageChangeCallback() {
            override fun onPageSelected(dayView2ViewpagerUis: DayView2ViewPagerUi, position: Int) {
                val day = firstDay.plusDays(position.toLong())
                _binding?.planningCalendarDayBarTextDate?.text = day.toString()
                // setDate runs only when the calendar's date differs from the page's day, so a
                // page change caused by a calendar pick does not set the same date again.
                if (_binding?.calendarView2?.date != day) _binding?.calendarView2?.setDate(day, false)
            }
        })
        binding.planningCalendarDayBarPrev.setOnClickListener { moveBy(-1) }
        binding.planningCalendarDayBarNext.setOnClickListener { moveBy(1) }
        binding.calendarView2.setOnDateChangeListener { _, date -> showDay(date) }

        viewModel.planning.observe(viewLifecycleOwner) { planning ->
            courses = planning.planningList
            // lastDay becomes the later of today plus 7 and the latest course start day, and is
            // kept as it was when there are no courses. If the latest course is on today plus 20
            // and the fragment was built today, the pager gets 28 pages.
            lastDay = maxOf(LocalDate.now().plusDays(DAYS_BEFORE), courses.maxOfOrNull { startDay(it) } ?: lastDay)
            binding.calendarView2.minDate = firstDay
            binding.calendarView2.maxDate = lastDay
            // The decorator receives one count per distinct start day, for example three courses
            // on the same day give a single entry with a count of 3.
            binding.calendarView2.cellDecorator = DottedCalendarCellDecorator(
                courses.groupingBy { startDay(it) }.eachCount().map { CalendarViewEventCountUi(it.key, it.value) },
                requireContext()
            )
            // Courses and possibly the page count have changed, so every page is rebound.
            dayAdapter.notifyDataSetChanged()
            // Jumps without animation to today, which is page 7 when the fragment was built today.
            showDay(LocalDate.now())
        }
        // Runs on every view creation, so coming back to this screen reloads both the cache and
        // the remote planning.
        viewModel.getData()
    }

    private fun moveBy(days: Int) = with(binding.planningCalendarViewpager2Dayview2) {
        // Clamped to the valid pages, so Prev on page 0 stays on page 0.
        currentItem = (currentItem + days).coerceIn(0, dayAdapter.itemCount - 1)
    }

    private fun showDay(date: LocalDate) {
        // A date before firstDay gives a negative position and a date after lastDay gives one past
        // the end; both are ignored.
        val position = ChronoUnit.DAYS.between(firstDay, date).toInt()
        if (position in 0 until dayAdapter.itemCount) binding.planningCalendarViewpager2Dayview2.setCurrentItem(position, false)
    }

    private fun startDay(item: PlanningUi): LocalDate = DateUtils.convertDateTimestampToLocalDateTime(item.dtstart).toLocalDate()

    private fun toEvent(item: PlanningUi) = DayView2Event(
        backgroundColor = item.color ?: "",
        title = item.summary,
        content = item.locations.joinToString { it.label },
        dateStart = DateUtils.convertDateTimestampToLocalDateTime(item.dtstart),
        dateEnd = DateUtils.convertDateTimestampToLocalDateTime(item.dtend),
        timeZone = item.timezone,
        isVisio = item.links?.videconferences?.isNotEmpty() == true,
        isLms = item.links?.lms?.isNotEmpty() == true,
        isEdusign = item.checkIn != null,
        fullTag = item
    )

    private fun openDetail(item: PlanningUi) {
        findNavController().navigate(
            PlanningDetailFragmentNavigator.generateUri(
                PlanningDetailFragmentParameters.fromPlanningFeatureParameters(params, params.image, item)
            )
        )
    }

    /**
     * The binding is cleared so that later callbacks going through _binding skip their work
     * instead of touching a destroyed view.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
