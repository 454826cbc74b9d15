/*
 * Checks the check-in tab and its online-time rewards: one check-in a day paying the day's number
 * times 100, the day boxes' labels and colour, and a time reward that pays once. Tests open tab 1,
 * click views through tap, which idles the looper, and read labels through text. A later day or
 * more online time is simulated by rewriting key_c_i_t or key_u_a_t in AnalyticsTracker, then
 * resuming or tapping again so the screen reads the new values.
 */
package com.melnovex.hfgs.pifu

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.melnovex.hfgs.pifu.ui.shop.SkinShopFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.AnalyticsTracker

@RunWith(RobolectricTestRunner::class)
class CheckInTest {

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    private fun openCheckInTab() {
        controller = openTab(1)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pausing and resuming the activity makes the tab read stored state again, which is how
     * rewritten keys reach the day boxes.
     */
    private fun resume() {
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun oneCheckInADayPayingDayTimesHundred() {
        openCheckInTab()
        tap(R.id.iv_check_in)
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast())
        assertEquals(100, activity.getCoinCount())
        // confirming the coins refreshes the shop page beside this one
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirmCoin).performClick()
        // single() fails if the pager holds no shop page or more than one; with tab 1 selected,
        // the shop page at index 0 is still alive beside it.
        val shop = activity.supportFragmentManager.fragments.filterIsInstance<SkinShopFragment>().single()
        assertEquals("100/20000", shop.requireView().findViewById<TextView>(R.id.tv_coin).text.toString())

        tap(R.id.iv_check_in)
        assertEquals("未到签到时间", ShadowToast.getTextOfLatestToast())
        assertEquals(100, activity.getCoinCount())

        // the next day
        val lastCheckIn = AnalyticsTracker.getString("key_c_i_t").toLong()
        // Moving the stored check-in time back a day allows the next check-in: day 2 pays 200, so
        // 100 + 200 = 300.
        AnalyticsTracker.putString((lastCheckIn - 24 * 3600 * 1000L).toString(), "key_c_i_t")
        tap(R.id.iv_check_in)
        assertEquals(300, activity.getCoinCount())
    }

    @Test
    fun theDayBoxesShowClaimedReadyAndTheirAmount() {
        openCheckInTab()
        tap(R.id.iv_check_in)
        resume()
        assertEquals("已领", text(R.id.tv_state_1))
        // A claimed box gets a GradientDrawable filled with #FDE3D2. Boxes not yet reached show
        // their amount, day n times 100, so box 2 reads 200 and box 7 reads 700.
        assertEquals(Color.parseColor("#FDE3D2"), (activity.findViewById<View>(R.id.box11).background as GradientDrawable).color!!.defaultColor)
        assertEquals("200", text(R.id.tv_state_2))
        assertEquals("700", text(R.id.tv_state_7))

        val lastCheckIn = AnalyticsTracker.getString("key_c_i_t").toLong()
        AnalyticsTracker.putString((lastCheckIn - 24 * 3600 * 1000L).toString(), "key_c_i_t")
        // After the time moves back a day, box 2 turns ready to claim, while box 3 still shows its
        // amount of 300.
        resume()
        assertEquals("已领", text(R.id.tv_state_1))
        assertEquals("待领取", text(R.id.tv_state_2))
        assertEquals("300", text(R.id.tv_state_3))
    }

    @Test
    fun onlineTimeRewardsPayOnceTheirTimeIsReached() {
        openCheckInTab()
        tap(R.id.tv_claim_reward)
        // With no online time stored, the claim is refused.
        assertEquals("不可领取", ShadowToast.getTextOfLatestToast())

        // A value of 130 in key_u_a_t reaches the first reward (box 21, paying 50) but not the
        // second, which still shows 100.
        AnalyticsTracker.putString("130", "key_u_a_t")
        resume()
        assertEquals("待领取", text(R.id.tv_state_21))
        assertEquals("100", text(R.id.tv_state_22))
        tap(R.id.tv_claim_reward)
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        assertEquals(50, activity.getCoinCount())
        assertEquals("已领取", text(R.id.tv_state_21))

        // The first reward is now marked claimed, so claiming again is refused and the count stays
        // at 50.
        tap(R.id.tv_claim_reward)
        assertEquals("不可领取", ShadowToast.getTextOfLatestToast())
        assertEquals(50, activity.getCoinCount())
    }
}
