/*
 * Checks DateUtil's relative time text, its acceptance of times given in seconds as well as
 * milliseconds, and durations as mm:ss or h:mm:ss.
 */
package cn.com.elrotor.mobile.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtilTest {

    @Test
    fun recentTimesAreRelativeAndSecondsAreAccepted() {
        val now = System.currentTimeMillis()
        assertEquals("刚刚", DateUtil.formatTime(now - 20_000))
        assertEquals("5分钟前", DateUtil.formatTime((now - 5 * 60_000 - 1000) / 1000))
        assertEquals("3小时前", DateUtil.getTimeAgoLimit24Hours(now - 3 * 3_600_000 - 1000))
        // Forty days back is past the 24-hour limit, so the absolute date from formatDate is
        // expected instead.
        assertEquals(DateUtil.formatDate(now - 40 * 86_400_000L), DateUtil.getTimeAgoLimit24Hours(now - 40 * 86_400_000L))
        assertEquals("01:05", DateUtil.formatDuration(65))
        assertEquals("1:02:05", DateUtil.formatDuration(3725))
    }
}
