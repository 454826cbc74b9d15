/*
 * Checks the raffle tab's time slots by moving the default time zone so that the local clock reads
 * a chosen time. It covers joining and boosting in an open slot, refusal in slots not begun or
 * already ended, clearing of yesterday's records, and the countdown after the tab is shown again.
 * Rows arrive from other threads, so the tests wait with idleUntil for the expected text, then
 * read joins and boosts back from LotteryDatabase. tearDown puts back the zone saved when the test
 * instance was built.
 */
package com.melnovex.hfgs.pifu

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnovex.hfgs.pifu.db.LotteryDatabase
import com.melnovex.hfgs.pifu.ui.raffle.RaffleFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import storage.AnalyticsTracker
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RaffleTest {

    /**
     * Captured at construction, before any setClock, so tearDown can restore the real zone.
     */
    private val timeZone = TimeZone.getDefault()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val day = 24 * 3600 * 1000L

    /** Moves the default time zone so that it is now hour:minute on the local clock. */
    private fun setClock(hour: Int, minute: Int) {
        // currentTimeMillis() % day is the time since UTC midnight, so the offset is the wanted
        // time of day minus that. At 03:00 UTC, wanting 08:45 gives 31,500,000 − 10,800,000 =
        // 20,700,000 ms.
        var offset = (hour * 60 + minute) * 60_000L - System.currentTimeMillis() % day
        // Wrapping keeps the offset within half a day either way. At 22:00 UTC wanting 08:45, the
        // raw −47,700,000 becomes 38,700,000, which is 10 h 45 ahead.
        if (offset > day / 2) offset -= day
        if (offset < -day / 2) offset += day
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "raffle-test"))
    }

    private fun openRaffleTabAt(hour: Int, minute: Int) {
        setClock(hour, minute)
        controller = openTab(2)
        // Waits until the list has bound its first row.
        idleUntil { row(0) != null }
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        TimeZone.setDefault(timeZone)
    }

    private fun row(position: Int) =
        activity.findViewById<RecyclerView>(R.id.verticalList).findViewHolderForAdapterPosition(position)?.itemView

    private fun rowText(id: Int) = row(0)!!.findViewById<TextView>(id).text.toString()

    private fun tapRow(id: Int, until: () -> Boolean = { true }) {
        row(0)!!.findViewById<View>(id).performClick()
        idleUntil(until)
    }

    /**
     * Runs inside runBlocking so the DAO can be read from the test thread.
     */
    private fun records() = runBlocking { LotteryDatabase.getDatabase(activity).getLotteryDao().getAll() }

    @Test
    fun joinAndBoostOnAnOpenSlotAreKept() {
        openRaffleTabAt(8, 45)
        assertEquals("进行中", activity.findViewById<TextView>(R.id.joinBtn).text.toString())
        assertEquals("参与夺宝", rowText(R.id.join))

        // 8:45 falls in an open slot: a join stores one record with joinCount 1, and the row
        // switches to waiting.
        tapRow(R.id.join) { rowText(R.id.join) == "等待公布" }
        assertEquals("等待公布", rowText(R.id.join))
        assertEquals(1, records().single().joinCount)

        tapRow(R.id.join) { ShadowToast.getTextOfLatestToast() == "已参与" }
        assertEquals("已参与", ShadowToast.getTextOfLatestToast())

        // The first boost raises the shown rate to 35% and elevateCount to 1. The second boost
        // reaches the maximum, and a third only toasts, leaving the count at 2.
        tapRow(R.id.elevate) { rowText(R.id.elevate) == "提升30%中奖率" }
        assertEquals("中奖率提升：35%", rowText(R.id.winProbability))
        assertEquals(1, records().single().elevateCount)

        tapRow(R.id.elevate) { rowText(R.id.elevate) == "已达最大中奖率" }
        assertEquals("您已成功提升最大60%中奖率", ShadowToast.getTextOfLatestToast())
        tapRow(R.id.elevate) { ShadowToast.getTextOfLatestToast() == "已提升到最大中奖率" }
        assertEquals(2, records().single().elevateCount)
    }

    @Test
    fun slotsNotStartedOrEndedRefuseToJoin() {
        // At 14:00 the current slot has not started, so a join is refused.
        openRaffleTabAt(14, 0)
        assertEquals("即将开始", activity.findViewById<TextView>(R.id.joinBtn).text.toString())
        tapRow(R.id.join)
        assertEquals("未开始", ShadowToast.getTextOfLatestToast())

        // Tapping the first slot in the horizontal list selects one that has already ended, whose
        // row shows not won; neither join stores a record.
        activity.findViewById<RecyclerView>(R.id.horizontalList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { rowText(R.id.join) == "未中奖" }
        assertEquals("已结束", activity.findViewById<TextView>(R.id.joinBtn).text.toString())
        tapRow(R.id.join)
        assertEquals("已结束", ShadowToast.getTextOfLatestToast())
        assertEquals(0, records().size)
    }

    @Test
    fun yesterdaysRecordsAreCleared() {
        openRaffleTabAt(20, 40)
        tapRow(R.id.join) { rowText(R.id.join) == "等待公布" }

        // Setting key_o_a_t a day back makes the resume treat the records as yesterday's: they are
        // deleted and the row offers joining again.
        AnalyticsTracker.putString((System.currentTimeMillis() - day).toString(), "key_o_a_t")
        controller.pause().resume()
        idleUntil { rowText(R.id.join) == "参与夺宝" }
        assertEquals("参与夺宝", rowText(R.id.join))
        assertEquals(0, records().size)
    }

    @Test
    fun aRaffleShownAgainInItsSlotCountsDown() {
        openRaffleTabAt(8, 15)
        val timeView = activity.findViewById<TextView>(R.id.timeView)
        // At 8:15 the countdown reads 00:00.
        assertEquals("00:00", timeView.text.toString())
        val raffle = activity.supportFragmentManager.fragments.filterIsInstance<RaffleFragment>().single()
        // Hidden and then shown with commitNow, the fragment refreshes its countdown from the
        // moved clock. The minutes may read 14 or 15 depending on the seconds that have passed.
        activity.supportFragmentManager.beginTransaction().hide(raffle).commitNow()

        setClock(8, 45)
        activity.supportFragmentManager.beginTransaction().show(raffle).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(timeView.text.toString(), timeView.text.matches(Regex("1[45]:\\d\\d")))
    }
}
