package utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Same calendar day in the default time zone.
     */
    fun isSameDay(first: Long, second: Long): Boolean {
        // Calendar.getInstance uses the default zone, so day boundaries follow the device's
        // setting.
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * True while last falls on the same day as now: the daily check-in opens again the next day.
     */
    fun isWithinCooldown(last: Long, now: Long): Boolean {
        return isSameDay(last, now)
    }

    fun getFormatHm(date: Date): String {
        // "H" has no leading zero: 9:05 and 21:05.
        return SimpleDateFormat("H:mm", Locale.getDefault()).format(date)
    }
}
