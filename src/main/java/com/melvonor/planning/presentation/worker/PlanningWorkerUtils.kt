/*
 * Compares a cached planning list against a freshly fetched one, schedules exact alarms for
 * upcoming events, and posts one grouped notification describing what changed.
 * notifyPlanningChange is the single entry point: when exact alarms are allowed, it first
 * schedules or cancels video-conference reminders and check-in alarms for every remote event, then
 * sorts events into added, updated and deleted lists limited to future starts within
 * maxDayNotification days. Alarms are keyed by the hash of the event uid together with the
 * receiver class, so rescheduling replaces an earlier alarm and removal can find it again. The
 * changes are serialized to JSON with Moshi and carried into the notification's pending intent.
 * All date strings go through one shared formatter.
 */
package com.melvonor.planning.presentation.worker

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import androidx.core.app.AlarmManagerCompat
import androidx.core.os.bundleOf
import com.melvonor.core.alarm.AlarmHelper
import com.melvonor.core.extensions.empty
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.notification.presentation.model.NotificationContentUi
import com.melvonor.core.notificationcenter.domain.model.NotificationCenterType
import com.melvonor.core.notificationcenter.presentation.model.NotificationUpdateItem
import com.melvonor.core.notificationcenter.utils.helper.NotificationCenterHelper
import com.melvonor.core.statistics.StatHelper
import com.melvonor.core.statistics.StatHelperConfig
import com.melvonor.planning.R
import com.melvonor.planning.domain.models.Planning
import com.melvonor.planning.domain.models.PlanningList
import com.melvonor.planning.presentation.PlanningNotificationActivity
import com.melvonor.planning.utils.navargs.PlanningFeatureParameters
import com.melvonor.planning.utils.navargs.PlanningScanFragmentParameters
import com.melvonor.planning.utils.statistic.PlanningSendNotificationStatSender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * maxDayNotification is the inclusive window in calendar days. countlyId goes both to the
 * notification activity and into both statistics app ids. params seeds the check-in scan screen
 * parameters.
 */
class PlanningWorkerUtils(
    private val context: Context,
    private val maxDayNotification: Int,
    private val countlyId: String,
    private val params: PlanningFeatureParameters
){
    companion object {
        private const val TAG = "PlanningWorkerUtils"
    }

    /**
     * Expects year-month-day, 24-hour time to the second and a numeric zone offset; the same
     * instance parses dtstart and the check-in times, so all of them must share this layout.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())

    /**
     * Nullable; every use checks for null, so a missing service silently skips both scheduling and
     * cancelling.
     */
    private val alarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    }

    /**
     * Alarm preparation runs before the diff and over the whole remote list, so alarms stay
     * current even when no notification follows. Updated means the uid exists in the cache, the
     * remote start is in the future and within the window, and compareToNotify returns true. Added
     * means a future, in-window uid that is absent from the cache. Deleted means a cached future,
     * in-window uid that is absent from the remote list.
     */
    fun notifyPlanningChange(cachePlanningList: PlanningList, remotePlanningList: PlanningList) {

        if (AlarmHelper.canScheduleExactAlarm(alarmManager)) {
            prepareAlarmVisio(remotePlanningList.planningList.filterNotNull())
            prepareAlarmEdusign(remotePlanningList.planningList.filterNotNull())
        }

        val added = ArrayList<Planning>()
        val updated = ArrayList<Planning>()
        val deleted = ArrayList<Planning>()

        // Added and updated
        loop@
        // An entry whose uid matches a cached one but whose remote start is past does not reach
        // the continue, yet the later future check rejects it too, so past events are never
        // reported.
        for (planningRemote in remotePlanningList.planningList.filterNotNull()) {
            val dateRemote = simpleDateFormat.parse(planningRemote.dtstart)
            if (dateRemote != null) {

                val now = Calendar.getInstance()
                val calRemote = Calendar.getInstance()
                calRemote.timeInMillis = dateRemote.time

                // Verify if date is in the future and inside tha max day
                for (planningCache in cachePlanningList.planningList.filterNotNull()) {
                    if ((planningRemote.uid == planningCache.uid) && calRemote.time.after(now.time)) {
                        if (testMaxDays(now, calRemote)) {
                            if (planningRemote.compareToNotify(planningCache)) {
                                updated.add(planningRemote)
                            }
                        }
                        // Jumping to the next remote event keeps a matched uid from also being
                        // counted as added, even when it lies outside the window or is unchanged.
                        continue@loop
                    }
                }

                // Add if not catch
                if (calRemote.time.after(now.time) && testMaxDays(now, calRemote)) {
                    added.add(planningRemote)
                }
            }
        }

        // Check for delete
        val now = Calendar.getInstance()
        for (planningCache in cachePlanningList.planningList.filterNotNull()) {
            val dateCache = simpleDateFormat.parse(planningCache.dtstart)
            if (dateCache != null) {
                val calCache = Calendar.getInstance()
                calCache.timeInMillis = dateCache.time

                // Matching is by uid only, and the window test uses the cached start date because
                // the event no longer has a remote one.
                val planningRemote = remotePlanningList.planningList.firstOrNull { it?.uid == planningCache.uid }

                // Verify if date is in the future and inside tha max day
                if (planningRemote == null && calCache.time.after(now.time)) {
                    if (testMaxDays(now, calCache)) {
                        deleted.add(planningCache)
                    }
                }
            }
        }

        // Send notifications if item added, updated, or deleted
        if (added.isNotEmpty() || updated.isNotEmpty() || deleted.isNotEmpty()) {

            // Remove alarm for deleted items
            for (del in deleted) {
                // Both alarm kinds use the same uid hash as request code; the receiver class in
                // each intent keeps them apart, so each call cancels only its own kind.
                removeAlarmVisio(del.uid.hashCode())
                removeAlarmEdusign(del.uid.hashCode())
            }

            // Send notification
            sendNotification(added, updated, deleted)
        }
    }

    /**
     * Counts calendar days by DAY_OF_YEAR, ignoring the time of day, and allows exactly
     * maxDayNotification days ahead. In the same year, now on day 100 and a start on day 103 with
     * max 3 gives 3 <= 3, which is true. Across a year boundary it adds the days left in now's
     * year to the start's day of year, treating the start as falling in the next year.
     */
    private fun testMaxDays(
        now: Calendar,
        dateStart: Calendar
    ): Boolean {
        return if (now[Calendar.YEAR] == dateStart[Calendar.YEAR]) {
            (dateStart[Calendar.DAY_OF_YEAR] - now[Calendar.DAY_OF_YEAR]) <= maxDayNotification
        } else {
            val actualDay = now[Calendar.DAY_OF_YEAR]
            // The clone keeps now's year, so dayNumberMax is 366 in a leap year and 365 otherwise.
            // For now on day 364 of a 365-day year and a start on day 2, the sum is (365 - 364) +
            // 2 = 3.
            val endOfYear = now.clone() as Calendar
            endOfYear[Calendar.MONTH] = Calendar.DECEMBER
            endOfYear[Calendar.DAY_OF_MONTH] = 31
            val dayNumberMax = endOfYear[Calendar.DAY_OF_YEAR]
            ((dayNumberMax - actualDay) + dateStart[Calendar.DAY_OF_YEAR]) <= maxDayNotification
        }
    }

    /**
     * Items are concatenated as added, then updated, then deleted. The same JSON travels in the
     * activity intent and to NotificationCenterHelper.
     */
    private fun sendNotification(added: List<Planning>, updated: List<Planning>, deleted: List<Planning>) {
        val title = context.getString(R.string.planning_update_title)
        val body = context.getString(R.string.planning_update_body)


        val addedItems = added.map { NotificationUpdateItem(NotificationUpdateItem.NotificationUpdateType.ADDED,it) }
        val updatedItems = updated.map { NotificationUpdateItem(NotificationUpdateItem.NotificationUpdateType.UPDATED, it) }
        val deletedItems = deleted.map { NotificationUpdateItem(NotificationUpdateItem.NotificationUpdateType.DELETED, it) }

        val allItems = addedItems + updatedItems + deletedItems

        val data = serializeData(allItems)

        // The notification id and the pending intent request code are both the PLANNING ordinal.
        // FLAG_UPDATE_CURRENT rewrites the extras of an existing matching pending intent, so a
        // later change notification opens with the newest data.
        val notification = NotificationContentUi(
            id = NotificationCenterType.PLANNING.ordinal,
            drawableId = com.melvonor.core.R.drawable.ic_event,
            title = title,
            content = body,
            type = "",
            pendingIntent = PendingIntent.getActivity(
                context,
                NotificationCenterType.PLANNING.ordinal,
                PlanningNotificationActivity.getIntent(
                    context = context,
                    data = data,
                    countlyId = countlyId
                ),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ),
            channelId = "com.melvonor.planning",
            channelName = context.getString(R.string.planning_label)
        )
        NotificationCenterHelper(context).sendNotification(notification, NotificationCenterType.PLANNING, data)
        // StatHelper is initialised with countlyId as both app ids before the send statistic is
        // recorded.
        StatHelper(object : StatHelperConfig {
            override val publicCountlyAppId: String = countlyId

            override val privateCountlyAppId: String = countlyId

            override val loggingEnabled: Boolean = false

        }).init(context)
        PlanningSendNotificationStatSender().send()
    }


    /**
     * Only future events with at least one video link get an alarm, and only the first link's url
     * is passed on. Events without links have any earlier alarm cancelled, while past events with
     * links are left untouched.
     */
    private fun prepareAlarmVisio(events: List<Planning>) {
        val cal = Calendar.getInstance()
        for (event in events) {
            if (event.links != null && !event.links.videconferences.isNullOrEmpty()) {
                val dateStart = Calendar.getInstance()
                val parse = simpleDateFormat.parse(event.dtstart)
                if (parse != null) {
                    dateStart.timeInMillis = parse.time
                    if (dateStart.after(cal)) {
                        val bundle = bundleOf(
                            "TITLE" to event.summary,
                            "LINKS" to event.links.videconferences.firstOrNull()?.url,
                            "ID" to event.uid.hashCode(),
                        )
                        // The request code is the uid hash and FLAG_UPDATE_CURRENT keeps the same
                        // pending intent, so scheduling the same event again moves its alarm
                        // instead of adding a second one.
                        val intent = Intent(context, PlanningAlarmReceiver::class.java)
                            .putExtra("bundle", bundle)
                        val alarmIntent = PendingIntent.getBroadcast(
                            context,
                            event.uid.hashCode(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val calIntent = Calendar.getInstance()

                        // Alarm ten minutes before the event, rebuilt field by field down to the second
                        calIntent.timeInMillis = dateStart.timeInMillis - TimeUnit.MINUTES.toMillis(10)
                        // If the event starts less than ten minutes from now, this time is already
                        // past and setupAlarm skips it; an event 5 minutes away yields a time 5
                        // minutes ago.
                        val calAlarmDate = Calendar.getInstance()
                        calAlarmDate.set(
                            calIntent.get(Calendar.YEAR),
                            calIntent.get(Calendar.MONTH),
                            calIntent.get(Calendar.DAY_OF_MONTH),
                            calIntent.get(Calendar.HOUR_OF_DAY),
                            calIntent.get(Calendar.MINUTE),
                            calIntent.get(Calendar.SECOND)
                        )

                        if (AlarmHelper.canScheduleExactAlarm(alarmManager)) {
                            setupAlarm(calAlarmDate, alarmIntent)
                        }
                    }
                }
            } else {
                // Event has no video-conferencing, we remove the alarm if exists
                removeAlarmVisio(event.uid.hashCode())
            }
        }
    }

    /**
     * Schedules an exact wall-clock alarm that wakes the device. A missing AlarmManager or a time
     * that is not after now schedules nothing.
     */
    private fun setupAlarm(reminderDate: Calendar, operation: PendingIntent) {
        val manager = alarmManager
        if (manager != null) {
            val timeLeft = reminderDate.time.time - Calendar.getInstance().time.time
            if (timeLeft > 0)
                AlarmManagerCompat.setExact(
                    manager,
                    AlarmManager.RTC_WAKEUP,
                    reminderDate.timeInMillis,
                    operation
                )
        }
    }


    /**
     * A check-in alarm is set for the opening time, and only when both the opening and the closing
     * time parse and lie in the future. The scan screen parameters combine the shared feature
     * params with the event's uid, lmsId, title and times.
     */
    private fun prepareAlarmEdusign(events: List<Planning>) {
        val cal = Calendar.getInstance()
        for (event : Planning in events) {
            if (event.checkIn != null && !event.checkIn.from.isNullOrEmpty()) {
                val dateStart = Calendar.getInstance()
                val parse = simpleDateFormat.parse(event.checkIn.from)
                if (parse != null) {
                    dateStart.timeInMillis = parse.time
                    val dateEnd = Calendar.getInstance()
                    val parseEnd = simpleDateFormat.parse(event.checkIn.until)
                    if (parseEnd != null) {
                        dateEnd.timeInMillis = parseEnd.time
                        if (dateStart.after(cal) && dateEnd.after(cal)) {
                            val intent = Intent(context, EdusignAlarmReceiver::class.java)
                            val roomId = event.checkIn.lmsId

                            val screenParams = PlanningScanFragmentParameters.fromPlanningFeatureParameters(
                                params = params,
                                uid = event.uid,
                                lmsId = roomId,
                                title = event.summary,
                                start = event.dtstart,
                                end = event.dtend
                            )

                            // The cast selects the Parcelable overload of putExtra.
                            intent.putExtra("EDUSIGN_RECEIVER_PARAMS", screenParams as Parcelable)
                            // Uses the same uid hash request code as the video alarm, but the
                            // component differs, so the two pending intents do not replace each
                            // other.
                            val alarmIntent = PendingIntent.getBroadcast(
                                context,
                                event.uid.hashCode(),
                                intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            val calIntent = Calendar.getInstance()
                            // Alarm when check-in opens, rebuilt field by field down to the second
                            calIntent.timeInMillis = dateStart.timeInMillis
                            val calAlarmDate = Calendar.getInstance()
                            calAlarmDate.set(calIntent.get(Calendar.YEAR), calIntent.get(Calendar.MONTH), calIntent.get(Calendar.DAY_OF_MONTH), calIntent.get(Calendar.HOUR_OF_DAY), calIntent.get(Calendar.MINUTE), calIntent.get(Calendar.SECOND))
                            val manager = alarmManager
                            if (manager != null) {
                                val timeLeft = calAlarmDate.time.time - Calendar.getInstance().time.time
                                if (timeLeft > 0) {
                                    Log.d(TAG, "prepareAlarmEdusign:  set alarm !!! ${calAlarmDate.timeInMillis} ")
                                    AlarmManagerCompat.setExact(
                                        manager,
                                        AlarmManager.RTC_WAKEUP,
                                        calAlarmDate.timeInMillis,
                                        alarmIntent
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // Event has no check-in, we remove the alarm if exists
                removeAlarmEdusign(event.uid.hashCode())
            }
        }
    }
    /**
     * The intent carries no extras, yet it still matches the scheduled one, because request code
     * and component take part in matching while extras do not. FLAG_CANCEL_CURRENT also cancels
     * the existing pending intent before AlarmManager drops alarms for it.
     */
    private fun removeAlarmVisio(id: Int) {
        alarmManager?.cancel(PendingIntent.getBroadcast(
            context, id, Intent(context, PlanningAlarmReceiver::class.java), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ))
    }

    /**
     * Mirrors removeAlarmVisio for alarms aimed at EdusignAlarmReceiver.
     */
    private fun removeAlarmEdusign(id: Int) {
        alarmManager?.cancel(PendingIntent.getBroadcast(
            context, id, Intent(context, EdusignAlarmReceiver::class.java), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ))
    }

    /**
     * Builds the runtime type List<NotificationUpdateItem<Planning>> so Moshi can resolve adapters
     * for the generic item and its Planning payload. The adapter is lenient, and a null result is
     * replaced by String.empty.
     */
    fun serializeData(list: List<NotificationUpdateItem<Planning>>): String {
        val parametrizedType =
            Types.newParameterizedType(NotificationUpdateItem::class.java, Planning::class.java)
        val type =
            Types.newParameterizedType(List::class.java, parametrizedType)
        val adapter: JsonAdapter<List<NotificationUpdateItem<Planning>>> = JsonHelper.moshi.adapter<List<NotificationUpdateItem<Planning>>>(type).lenient()
        return adapter.toJson(list) ?: String.empty
    }
}
