/*
 * Converts between timestamp strings, Date and Calendar values and display strings, mostly by
 * parsing with one SimpleDateFormat pattern and formatting the result with another; the default
 * input pattern is "yyyy-MM-dd HH:mm:ss Z". No formatter instance is kept between calls, since
 * every method builds the ones it needs. Day checks such as today, tomorrow and before today put
 * parsed dates into Calendars in the device's default zone and compare year and day-of-year. Input
 * that does not match the pattern throws from the parse call instead of falling back, except that
 * empty strings pass through the two methods that test for them.
 */
package com.melvonor.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.icu.text.DateFormat
import com.melvonor.core.R
import com.melvonor.core.extensions.isNotNullOrBlank
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
object DateUtils {
    /**
     * Callers can pass the three public patterns as the timestampStr argument of the converters
     * below; the private ones are used only inside this object.
     */
    private const val ESCP_TIMESTAMP_FORMAT_PATTERN = "EEE MMM d HH:mm:ss z yyyy"
    private const val TIME_FORMAT_PATTERN = "HH:mm"
    private const val MMM_D_FORMAT_PATTERN = "MMM d"
    private const val D_MMM_FORMAT_PATTERN = "d MMM"
    private const val EEE_D_MMM_FORMAT_PATTERN = "EEE d MMM"
    private const val EEE_D_FORMAT_PATTERN = "EEE d"
    private const val MMMM_yyyy_FORMAT_PATTERN = "MMMM yyyy"
    private const val DATE_FORMAT_PATTERN_MEDIUM = "dd MMMM"
    private const val MESSAGING_DATE_LIST_ITEM_FORMAT_PATTERN = "d MMM yyyy"
    private const val MESSAGING_DATE_AND_TIME_LIST_ITEM_FORMAT_PATTERN = "d MMM yyyy HH:mm:ss"
    private const val FCM_DATE_TIMESTAMP_FORMAT_PATTERN = "yyyy-MM-dd"
    const val TIMESTAMP_NO_SPACE_FORMAT_PATTERN = "yyyy-MM-dd'T'hh:mm:ssZ"
    private const val SPACE_SEPARATOR = " "
    const val TIMESTAMP_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss Z"
    const val TIMESTAMP_WITHOUT_TIMEZONE_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss"
    /**
     * Milliseconds in one hour, used by isInTimeZone to turn zone offsets into whole hours.
     */
    private const val MILLIS_IN_HOURS = 3600000

    /**
     * Parses with timestampStr and reformats as 24-hour "HH:mm" in the device zone; "2024-03-05
     * 14:20:00 +0100" gives "14:20" on a device at +01:00. An empty string is returned unchanged
     * instead of being parsed.
     */
    fun convertToTimeFormat(dateStringUnSafe: String, timestampStr:String = TIMESTAMP_FORMAT_PATTERN): String {
        return dateStringUnSafe.takeIf { it.isNotEmpty() }?.let { date ->
            SimpleDateFormat(timestampStr, Locale.getDefault()).parse(date)
                .let { SimpleDateFormat(TIME_FORMAT_PATTERN, Locale.getDefault()).format(it) }
        } ?: dateStringUnSafe
    }


    /**
     * Formats the current moment in the default zone with English day and month names whatever the
     * device language, for example "Tue Mar 5 14:20:00 CET 2024".
     */
    fun getEscpTimestamp(): String {
        val sdf = SimpleDateFormat(ESCP_TIMESTAMP_FORMAT_PATTERN, Locale.ENGLISH)
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        return sdf.format(calendar.time)
    }

    /**
     * Returns a new formatter for the default timestamp pattern on each call, so the caller owns
     * it; parseDateFromTimestamp parses with it.
     */
    fun getTimestampSimpleDateFormat(): SimpleDateFormat {
        return SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault())
    }

    /**
     * @param date the date to parse
     * @param timezone the timezone from which we want the info, if needed
     */
    fun parseDateFromTimestamp(date: String, timezone: String? = null): Calendar =
        (if (timezone.isNotNullOrBlank()) Calendar.getInstance(TimeZone.getTimeZone(timezone)) else Calendar.getInstance())
            .apply { timeInMillis = getTimestampSimpleDateFormat().parse(date).time }

    /**
     * Keeps only the calendar day: the date is formatted, cut at the space to "yyyy-MM-dd", parsed
     * back as midnight and formatted as "d MMM yyyy", so 2024-03-05 14:20:00 becomes "5 Mar 2024"
     * in an English locale.
     */
    fun convertDateTimestampToDateFormat(date: Date): String {
        val formatedDateWithTime =
            SimpleDateFormat(TIMESTAMP_WITHOUT_TIMEZONE_FORMAT_PATTERN, Locale.getDefault()).format(
                date
            ).split(SPACE_SEPARATOR).first()
                .let { SimpleDateFormat(FCM_DATE_TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(it) }

        return SimpleDateFormat(MESSAGING_DATE_LIST_ITEM_FORMAT_PATTERN, Locale.getDefault()).format(
            formatedDateWithTime
        )
    }

    /**
     * Returns the 24-hour "HH:mm:ss" part after the space, in the device zone; 2024-03-05 14:20:00
     * gives "14:20:00".
     */
    fun convertDateTimestampToTimeFormat(date: Date): String {
        val formatedDateWithTime =
            SimpleDateFormat(TIMESTAMP_WITHOUT_TIMEZONE_FORMAT_PATTERN, Locale.getDefault()).format(
                date
            ).split(SPACE_SEPARATOR).last()

        return formatedDateWithTime
    }

    /**
     * Reformats as "EEE d MMM", such as "Tue 5 Mar"; a null parse result gives an empty string
     * rather than null.
     */
    fun convertDateTimestampToEeeDMmm(dateString: String, timestampStr:String = TIMESTAMP_FORMAT_PATTERN): String {
        return SimpleDateFormat(timestampStr, Locale.getDefault()).parse(dateString)
            ?.let { SimpleDateFormat(EEE_D_MMM_FORMAT_PATTERN, Locale.getDefault()).format(it) }.orEmpty()
    }

    /**
     * Uses an ICU skeleton, so the locale decides the order of month and day: "Mar 5" in US
     * English, "5 Mar" in British English.
     */
    fun convertDateTimestampToMmmDLocale(dateString: String, timestampStr:String = TIMESTAMP_FORMAT_PATTERN): String {
        return SimpleDateFormat(timestampStr, Locale.getDefault()).parse(dateString)
            ?.let { DateFormat.getPatternInstance("MMMd").format(it) }.orEmpty()
    }

    /**
     * Reads the wall-clock fields as written; with the default pattern the trailing offset is
     * parsed but not kept, and nothing is shifted to the device zone. A mismatch throws
     * DateTimeParseException.
     */
    fun convertDateTimestampToLocalDateTime(dateString: String, timestampStr:String = TIMESTAMP_FORMAT_PATTERN): LocalDateTime = run {
        LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern(timestampStr))
    }

    fun convertDateTimestampToNotificationString(dateTimeString: String, timestampStr:String = TIMESTAMP_FORMAT_PATTERN): DateTimeFormatter {
        // The input is only parsed for validation; the returned formatter has an empty pattern
        convertDateTimestampToLocalDateTime(dateTimeString, timestampStr)
        return  DateTimeFormatter.ofPattern("")
    }

    /**
     * Formats the time in the device locale's short style, for example "2:20 PM" or "14:20".
     */
    fun convertDateTimestampToShortTime(dateString: String, timestampStr: String = TIMESTAMP_FORMAT_PATTERN): String {
        return SimpleDateFormat(timestampStr, Locale.getDefault()).parse(dateString)
            ?.let { java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(it) }.orEmpty()
    }

    /**
     * Fixed "MMM d" order, such as "Mar 5", unlike the locale-aware
     * convertDateTimestampToMmmDLocale.
     */
    fun convertDateTimestampToMmmD(dateString: String, timestampStr:String = TIMESTAMP_FORMAT_PATTERN): String {
        return SimpleDateFormat(timestampStr, Locale.getDefault()).parse(dateString)
            ?.let { SimpleDateFormat(MMM_D_FORMAT_PATTERN, Locale.getDefault()).format(it) }.orEmpty()
    }

    /**
     * Shifts the parsed date by offset minus one days, so offset 1 keeps the day, offset 3 turns
     * Tue 5 Mar into "Thu 7" and offset 0 moves back one day. Only the default timestamp pattern
     * is accepted.
     */
    fun convertDateTimestampToEeeD(dateString: String, offset:Int): String {
        val date = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(dateString)
        val date1 = Calendar.getInstance()
        date1.time = date
        date1.add(Calendar.DATE, offset-1)
        return SimpleDateFormat(EEE_D_FORMAT_PATTERN, Locale.getDefault()).format(date1.time)
    }



    /**
     * Reformats as "d MMM", for example "5 Mar".
     */
    fun convertDateTimestampToDMmm(dateString: String, timestampStr:String = TIMESTAMP_FORMAT_PATTERN): String {
        return SimpleDateFormat(timestampStr, Locale.getDefault()).parse(dateString)
            ?.let { SimpleDateFormat(D_MMM_FORMAT_PATTERN, Locale.getDefault()).format(it) }.orEmpty()
    }


    /**
     * Reformats as full month and year, for example "March 2024".
     */
    fun convertDateTimestampToMmmmYyyy(dateString: String, timestampStr:String = TIMESTAMP_FORMAT_PATTERN): String {
        return SimpleDateFormat(timestampStr, Locale.getDefault()).parse(dateString)
            ?.let { SimpleDateFormat(MMMM_yyyy_FORMAT_PATTERN, Locale.getDefault()).format(it) }.orEmpty()
    }

    /**
     * Joins the parts with a space and parses them together, so date must look like "5 Mar 2024"
     * and time like "14:20:00"; month names are read in the device locale.
     */
    fun createFullDateFromDateAndTime(date: String, time: String): Date =
        SimpleDateFormat(MESSAGING_DATE_AND_TIME_LIST_ITEM_FORMAT_PATTERN, Locale.getDefault()).parse(
            "$date $time"
        )

    /**
     * Compares exact instants, not days: a start one millisecond after currentDate already gives
     * true.
     */
    fun isAfterToday(startCalendar: Calendar, currentDate: Date): Boolean {
        return startCalendar.time.after(currentDate)
    }

    /**
     * Both calendars use the device zone, so whether a timestamp counts as an earlier day depends
     * on that zone.
     */
    fun isBeforeToday(dateString: String): Boolean {
        val parsedDate = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(dateString)
        val aCal = Calendar.getInstance()
        aCal.time = parsedDate
        val currentCal = Calendar.getInstance(Locale.getDefault())
        // The year is compared first, so a date from a previous year counts as before today.
        return aCal[Calendar.YEAR] < currentCal[Calendar.YEAR] ||
            (aCal[Calendar.YEAR] == currentCal[Calendar.YEAR] && aCal[Calendar.DAY_OF_YEAR] < currentCal[Calendar.DAY_OF_YEAR])
    }

    /**
     * Returns 1 to 366 for the parsed date in the device zone.
     */
    fun getDayOfYear(dateString: String): Int {
        val parsedDate = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(dateString)
        val aCal = Calendar.getInstance()
        aCal.time = parsedDate
        return aCal[Calendar.DAY_OF_YEAR]
    }

    /**
     * Counts the calendar days from start to end, both included, by stepping the start forward one
     * day at a time; the same day gives 1 and an end before the start day gives 0.
     */
    fun getDayDiff(startDate: String, endDate: String): Int {

        val parsedDateStart = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(startDate)
        val aCal = Calendar.getInstance()
        aCal.time = parsedDateStart
        // The pattern has no fraction field, so milliseconds are already zero and these sets leave
        // aCal exactly at midnight.
        aCal.set(Calendar.HOUR_OF_DAY, 0)
        aCal.set(Calendar.MINUTE, 0)
        aCal.set(Calendar.SECOND, 0)

        val parsedDateEnd = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(endDate)
        val bCal = Calendar.getInstance()
        bCal.time = parsedDateEnd
        bCal.set(Calendar.HOUR_OF_DAY, 0)
        bCal.set(Calendar.MINUTE, 0)
        // The end is set one second past midnight so that aCal, at exactly midnight, is still
        // before bCal when both fall on the same day; 2024-01-01 to 2024-01-03 counts 3.
        bCal.set(Calendar.SECOND, 1)

        var count = 0
        while (aCal.before(bCal)) {
            count++;
            // The lenient calendar carries day-of-year overflow into the next year, so stepping
            // past the last day of 2023 lands on 1 January 2024.
            aCal.set(Calendar.DAY_OF_YEAR, aCal.get(Calendar.DAY_OF_YEAR) + 1)
        }

        return count

    }

    fun isToday(dateString: String): Boolean {
        val parsedDate = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(dateString)
        val aCal = Calendar.getInstance()
        aCal.time = parsedDate
        val currentCal = Calendar.getInstance(Locale.getDefault())
        // Both the year and the day number must match.
        return aCal[Calendar.YEAR] == currentCal[Calendar.YEAR] &&
            aCal[Calendar.DAY_OF_YEAR] == currentCal[Calendar.DAY_OF_YEAR]
    }

    fun isTomorrow(dateString: String): Boolean {
        val parsedDate = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(dateString)
        val aCal = Calendar.getInstance()
        aCal.time = parsedDate
        val currentCal = Calendar.getInstance(Locale.getDefault())
        // Moving the current time forward a day before comparing handles year ends: on 31 December
        // only 1 January of the next year matches.
        currentCal.add(Calendar.DAY_OF_YEAR, 1)
        return aCal[Calendar.YEAR] == currentCal[Calendar.YEAR] &&
            aCal[Calendar.DAY_OF_YEAR] == currentCal[Calendar.DAY_OF_YEAR]
    }

    /**
     * The result is written with the device's own offset, which can differ from the offset in the
     * input.
     */
    fun getDateTomorrow(dateString: String): String {
        val parsedDate = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(dateString)
        val aCal = Calendar.getInstance()
        aCal.time = parsedDate
        // One day is added to the parsed date before it is formatted back.
        aCal.add(Calendar.DATE, 1)
        return SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).format(aCal.time)
    }


    /**
     * All three strings use the default timestamp pattern and are compared as days in the device
     * zone.
     */
    fun isNotToday(now:String, dateStringFisrt: String, dateStringLast: String): Boolean {
        val parsedDate1 = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(now)
        val aCal = Calendar.getInstance()
        aCal.time = parsedDate1
        val parsedDate = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(dateStringFisrt)
        val aCal2 = Calendar.getInstance()
        aCal2.time = parsedDate
        val parsedDate3 = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(dateStringLast)
        val aCal3 = Calendar.getInstance()
        aCal3.time = parsedDate3
        // True when now falls on the same day as either the first or the last date.
        return (aCal[Calendar.YEAR] == aCal2[Calendar.YEAR] && aCal[Calendar.DAY_OF_YEAR] == aCal2[Calendar.DAY_OF_YEAR]) ||
            (aCal[Calendar.YEAR] == aCal3[Calendar.YEAR] && aCal[Calendar.DAY_OF_YEAR] == aCal3[Calendar.DAY_OF_YEAR])
    }

    /**
     * The default currentDate is taken when the call is made; an equal instant gives false.
     */
    fun isAfter(startCalendar: Calendar, currentDate: Date = Calendar.getInstance(Locale.getDefault()).time): Boolean {
        return startCalendar.time.after(currentDate)
    }

    /**
     * Strict comparison, as in isAfter: equal instants give false.
     */
    fun isBefore(startCalendar: Calendar, currentDate: Date = Calendar.getInstance(Locale.getDefault()).time): Boolean {
        return startCalendar.time.before(currentDate)
    }

    /**
     * Empty input is returned unchanged; otherwise 2024-03-05 14:20 becomes "05 March", the
     * generic_at string resource and "14:20", joined by single spaces.
     */
    fun convertToFormattedStringJobteaser(context: Context, dateStringUnSafe: String): String {
        return dateStringUnSafe.takeIf { it.isNotEmpty() }?.let { date ->
            SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault()).parse(date)?.let {
                val dayMonthText =
                    SimpleDateFormat(DATE_FORMAT_PATTERN_MEDIUM, Locale.getDefault()).format(it)
                val timeText =
                    SimpleDateFormat(TIME_FORMAT_PATTERN, Locale.getDefault()).format(it)
                dayMonthText + SPACE_SEPARATOR + context.getString(R.string.generic_at) + SPACE_SEPARATOR + timeText
            }
        } ?: dateStringUnSafe
    }

    /**
     * A blank zone counts as a match. Otherwise both offsets at the current instant are divided by
     * 3,600,000 and truncated, so +05:30 (19,800,000 ms) gives 5 and matches a +05:00 device;
     * daylight saving is applied as of now, and TimeZone.getTimeZone reads an unknown ID as GMT.
     */
    fun isInTimeZone(timezone: String): Boolean {
        if (timezone.isBlank()) {
            return true
        }

        val date = Date()
        val deviceTimezone = TimeZone.getDefault().getOffset(date.time) / MILLIS_IN_HOURS
        val serverTimezone = TimeZone.getTimeZone(timezone).getOffset(date.time) / MILLIS_IN_HOURS
        return deviceTimezone == serverTimezone
    }
}
