/*
 * Formats durations and timestamps as clock strings, relative "ago" text and today or yesterday
 * labels, and computes local-time range bounds (start of day, month and year, end of month) as
 * epoch milliseconds. Each method builds its own Calendar or SimpleDateFormat in the default time
 * zone and locale, so calls share no state. The UTC ISO formatter parses the strings taken by the
 * String overloads of getStartDayInMills and getDateDescription. generateShortDate turns a
 * timestamp into elapsed time for getShortTime.
 */
package datetime

import android.content.Context
import resources.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateTimeUtils {
    const val HOURS_IN_DAY = 24
    const val MINUTES_IN_HOUR = 60
    const val SECONDS_IN_MINUTE = 60
    const val MILLISECONDS_IN_SECOND = 1000
    const val TOTAL_MONTHS_IN_YEAR = 12

    /**
     * Each unit is a truncated total, and the lower units subtract the larger totals, e.g.
     * 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, so "01:02:05"; hours do not
     * wrap at 24, so 90,000,000 ms gives "25:00:00".
     */
    fun generateDurationTimeInHoursFormat(milliseconds: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)

        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)

        return String.format(
            "%02d:%02d:%02d",
            hours,
            minutes - TimeUnit.HOURS.toMinutes(hours),
            seconds - TimeUnit.MINUTES.toSeconds(minutes)
        )
    }

    /**
     * Elapsed time is clamped at zero, so a timestamp in the future reads as 0 seconds ago instead
     * of a negative count.
     */
    fun generateShortDate(timestamp: Long, context: Context, space: String = " "): String {
        return getShortTime(
            (System.currentTimeMillis() - timestamp).coerceAtLeast(0),
            context,
            space
        )
    }

    fun getDateDescription(context: Context, date: Date): String {
        val nowCalendar = Calendar.getInstance()
        val dateCalendar = Calendar.getInstance()

        nowCalendar.timeInMillis = System.currentTimeMillis()
        dateCalendar.timeInMillis = date.time

        // Both day-of-year and year must match, because DAY_OF_YEAR alone repeats every year.
        return when {
            dateCalendar[Calendar.DAY_OF_YEAR] == nowCalendar[Calendar.DAY_OF_YEAR] &&
                    dateCalendar[Calendar.YEAR] == nowCalendar[Calendar.YEAR] -> context.getString(R.string.networking_today)
            // The day before now is taken from the calendar, so on 1 January, 31 December counts
            // as yesterday.
            isYesterday(dateCalendar, nowCalendar) -> context.getString(R.string.networking_yesterday)
            else -> getDateFormat().format(date)
        }
    }

    /**
     * Works on a clone so the caller's now calendar is not shifted; add() moves the year back when
     * needed, which a plain DAY_OF_YEAR − 1 could not.
     */
    private fun isYesterday(date: Calendar, now: Calendar): Boolean {
        val yesterday = now.clone() as Calendar
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        return date[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR] &&
                date[Calendar.YEAR] == yesterday[Calendar.YEAR]
    }

    /**
     * A new formatter is built per call, with full weekday and month names in the device locale
     * and a two-digit day.
     */
    fun getDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault())
    }

    /**
     * month is zero-based, and a lenient Calendar rolls an out-of-range value into the next year
     * (month 12 gives January of year + 1); the result is local midnight on the 1st.
     */
    fun getFromRangeInMillis(year: Int, month: Int): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0

        return calendar.timeInMillis
    }

    /**
     * Lower bound for a whole year: day-of-year 1 at 00:00:00.000 local time.
     */
    fun getFromRangeInMillisAllMonth(year: Int): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_YEAR] = 1
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0

        return calendar.timeInMillis
    }

    /**
     * 'Z' is matched as literal text, not as a zone, so the UTC zone is set explicitly; without
     * it, parsed times would shift by the device offset.
     */
    fun getISOFormat(): SimpleDateFormat {
        val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        isoFormat.timeZone = TimeZone.getTimeZone("UTC")
        return isoFormat
    }

    fun getMonth(timeInMills: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMills
        return calendar[Calendar.MONTH]
    }

    fun getShortTime(
        timeInMills: Long,
        context: Context,
        space: String = " ",
        agoSpace: String = " "
    ): String {
        // Units are checked from largest to smallest and the count is the truncated quotient, e.g.
        // 3,000,000,000 ms is at least the 2,419,200,000 ms month but under the year, so it reads
        // "1 month ago".
        val meaningTime = timeInMills.coerceAtLeast(0)

        // A month counts as four weeks and a year as twelve such months
        return when {
            (meaningTime >= 29030400000L) -> "${meaningTime / 29030400000L}$space${context.getString(R.string.flat_date_component_year)}$agoSpace${context.getString(R.string.flat_time_ago)}"
            (meaningTime >= 2419200000L) -> "${meaningTime / 2419200000L}$space${context.getString(R.string.flat_date_component_month)}$agoSpace${context.getString(R.string.flat_time_ago)}"
            (meaningTime >= 604800000L) -> "${meaningTime / 604800000L}$space${context.getString(R.string.flat_date_component_week)}$agoSpace${context.getString(R.string.flat_time_ago)}"
            (meaningTime >= 86400000L) -> "${meaningTime / 86400000L}$space${context.getString(R.string.flat_date_component_day)}$agoSpace${context.getString(R.string.flat_time_ago)}"
            (meaningTime >= 3600000L) -> "${meaningTime / 3600000L}$space${context.getString(R.string.flat_time_component_hour)}$agoSpace${context.getString(R.string.flat_time_ago)}"
            (meaningTime >= 60000L) -> "${meaningTime / 60000L}$space${context.getString(R.string.flat_time_component_minute)}$agoSpace${context.getString(R.string.flat_time_ago)}"
            else -> "${meaningTime / MILLISECONDS_IN_SECOND}$space${context.getString(R.string.flat_time_component_second)}$agoSpace${context.getString(R.string.flat_time_ago)}"
        }
    }

    fun getStartDayInMills(timeInMills: Long): Long {
        // 0 passes through unchanged instead of becoming local midnight of the epoch's day, which
        // is nonzero in any zone other than UTC.
        return if (timeInMills == 0L) {
            timeInMills
        } else {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeInMills
            calendar[Calendar.MILLISECOND] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.HOUR_OF_DAY] = 0

            calendar.timeInMillis
        }
    }

    /**
     * month is zero-based. The day is reset to 1 and YEAR and MONTH are set first so the last day
     * is looked up for that month.
     */
    fun getToRangeInMillis(year: Int, month: Int): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        // getActualMaximum reads the length of the chosen month, so February gives 28 or 29
        // depending on the year.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Ending at 23:59:59.999 makes the bound include the whole last day.
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999

        return calendar.timeInMillis
    }

    fun getYear(timeInMills: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMills
        return calendar[Calendar.YEAR]
    }

    fun getStartDayInMills(date: String): Long {
        val calendar = Calendar.getInstance()
        // The string is parsed as UTC but truncated to midnight in the default zone; the 0
        // fallback covers only a null parse result, since a string not matching the pattern makes
        // parse throw.
        calendar.timeInMillis = getISOFormat().parse(date)?.time ?: 0
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0

        return calendar.timeInMillis
    }

    fun getDateDescription(context: Context, date: String): String {
        val nowCalendar = Calendar.getInstance()
        val dateCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = System.currentTimeMillis()
        dateCalendar.timeInMillis = getISOFormat().parse(date)?.time ?: 0

        return when {
            dateCalendar[Calendar.DAY_OF_YEAR] == nowCalendar[Calendar.DAY_OF_YEAR] &&
                    dateCalendar[Calendar.YEAR] == nowCalendar[Calendar.YEAR] -> context.getString(
                R.string.networking_today
            )
            isYesterday(dateCalendar, nowCalendar) -> context.getString(
                R.string.networking_yesterday
            )
            // Only strictly earlier years show the year; a later year falls to the else branch and
            // shows day, short month and weekday.
            dateCalendar[Calendar.YEAR] < nowCalendar[Calendar.YEAR] -> SimpleDateFormat("d MMM, yyyy", Locale.getDefault()).format(dateCalendar.timeInMillis)
            else -> SimpleDateFormat("d MMM, EEE", Locale.getDefault()).format(dateCalendar.timeInMillis)
        }
    }
}
