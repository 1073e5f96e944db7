/*
 * Formats times for display. Every timestamp function first passes its input through millis(), so
 * callers may give seconds or milliseconds. Absolute formats use a new SimpleDateFormat with
 * Locale.CHINA in the device time zone on each call. The relative forms compare against
 * System.currentTimeMillis(). formatTime builds on getTimeAgoLimit24Hours and isSameDay and falls
 * through four cases: relative text, yesterday, this year, then the full date.
 */
package cn.com.elrotor.mobile.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间显示。时间戳秒或毫秒都可(小于 10^12 的按秒)
 */
object DateUtil {

    /**
     * MINUTE, HOUR and DAY are in milliseconds, matching what millis() returns.
     */
    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * Values below 10^12 are taken as seconds and multiplied by 1000, so 1700000000 becomes
     * 1700000000000. A 13-digit value passes through unchanged.
     */
    private fun millis(time: Long) = if (time < 1000000000000L) time * 1000 else time

    private fun format(pattern: String, time: Long) = SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis(time)))

    /**
     * Two times count as the same day when their yyyyMMdd strings match in the device time zone,
     * not when they are under 24 hours apart.
     */
    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean = format("yyyyMMdd", time1) == format("yyyyMMdd", time2)

    // 秒数 -> mm:ss，超过一小时 h:mm:ss
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        // Example: 3725 seconds gives h=1, m=2, s=5, shown as "1:02:05". 65 seconds gives "01:05"
        // with no hour part.
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s) else String.format(Locale.CHINA, "%02d:%02d", m, s)
    }

    @JvmStatic
    fun formatDate(time: Long): String = format("yyyy-MM-dd", time)

    /**
     * 24小时内：刚刚 / N分钟前 / N小时前，更早的显示日期
     */
    @JvmStatic
    fun getTimeAgoLimit24Hours(time: Long): String {
        // A time in the future gives a negative diff, which falls into the first branch and shows
        // "刚刚".
        val diff = System.currentTimeMillis() - millis(time)
        return when {
            diff < MINUTE -> "刚刚"
            // Integer division truncates, so 119 seconds shows "1分钟前" and 23.9 hours shows
            // "23小时前".
            diff < HOUR -> "${diff / MINUTE}分钟前"
            diff < DAY -> "${diff / HOUR}小时前"
            else -> formatDate(time)
        }
    }

    /**
     * 24小时内同 getTimeAgoLimit24Hours，昨天显示"昨天 HH:mm"，今年显示"MM-dd HH:mm"，其余"yyyy-MM-dd"
     */
    @JvmStatic
    fun formatTime(time: Long): String {
        val diff = System.currentTimeMillis() - millis(time)
        val now = Calendar.getInstance()
        // then uses millis(time), so a time given in seconds is handled the same way as in the
        // other helpers.
        val then = Calendar.getInstance().apply { timeInMillis = millis(time) }
        // yesterday is now minus one calendar day. Passing then.timeInMillis to isSameDay is
        // already in milliseconds, which millis() leaves unchanged.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        return when {
            // Anything under 24 hours old, and any future time, becomes relative text first. So
            // the yesterday branch only sees times at least 24 hours old that still fall on
            // yesterday's date.
            diff < DAY -> getTimeAgoLimit24Hours(time)
            isSameDay(then.timeInMillis, yesterday.timeInMillis) -> "昨天 " + format("HH:mm", time)
            // Times older than yesterday but in the current calendar year show month, day and
            // time. Earlier years show only the date.
            now.get(Calendar.YEAR) == then.get(Calendar.YEAR) -> format("MM-dd HH:mm", time)
            else -> formatDate(time)
        }
    }

    // 如 12月16日
    @JvmStatic
    fun getMonAndDay(time: Long): String = format("MM月dd日", time)

    // 如 星期三
    @JvmStatic
    fun getWeekToXingQi(time: Long): String = format("EEEE", time)
}
