package com.melnovex.hfgs.pifu

import com.jz.baselibs.extension.toIntSafe
import com.jz.baselibs.extension.toLongSafe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import storage.AnalyticsTracker
import utils.DateUtils
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    private fun at(day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, day, hour, minute, 0) }.timeInMillis

    @Test
    fun daysEndAtMidnightAndTheCheckInWaitsForTheNextOne() {
        assertTrue(DateUtils.isSameDay(at(12, 0, 1), at(12, 23, 59)))
        assertFalse(DateUtils.isSameDay(at(12, 23, 59), at(13, 0, 1)))
        assertTrue(DateUtils.isWithinCooldown(at(13, 0, 1), at(13, 23, 0)))
        assertFalse(DateUtils.isWithinCooldown(at(12, 23, 59), at(13, 0, 1)))
        assertFalse(DateUtils.isWithinCooldown(0, at(13, 0, 1)))
    }

    @Test
    fun badNumbersReadAsZero() {
        assertEquals(0, "".toIntSafe())
        assertEquals(0, "12a".toIntSafe())
        assertEquals(0, null.toIntSafe())
        assertEquals(0L, "x".toLongSafe())
        assertEquals(42, " 42 ".toIntSafe())
    }

    @Test
    fun theStoreReadsMissingKeysAsTheirDefault() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        assertEquals("", AnalyticsTracker.getString("key_missing"))
        assertEquals(0, activity.getCoinCount())
        AnalyticsTracker.putString("not a number", "key_c")
        assertEquals(0, activity.getCoinCount())
        AnalyticsTracker.putString("25", "key_c")
        assertEquals(25, activity.getCoinCount())
    }
}
