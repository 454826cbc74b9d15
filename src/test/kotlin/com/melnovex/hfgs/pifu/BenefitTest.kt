/*
 * Checks the draw tab of MainActivity: the first draw's coin dialog and payout, a day whose draw
 * count is already at 1000, and draws coming back once the stored draw time is a day old. Each
 * test opens tab 3 through openTab, clicks tv_draw and reads the newest added CoinDialog's text.
 * It then checks the coin count and the values stored under the AnalyticsTracker keys. The keys
 * are rewritten after the tab is open and before the click that reads them.
 */
package com.melnovex.hfgs.pifu

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melnovex.hfgs.pifu.dialog.CoinDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import storage.AnalyticsTracker

@RunWith(RobolectricTestRunner::class)
class BenefitTest {

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    private fun openDrawTab() {
        controller = openTab(3)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * Clicks draw, then runs the main looper so the dialog's commit happens. It returns the amount
     * text of the last CoinDialog still added, or null when no dialog appeared, so a refused draw
     * fails as a mismatch instead of a crash.
     */
    private fun draw(): String? {
        activity.findViewById<View>(R.id.tv_draw).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CoinDialog>().lastOrNull { it.isAdded }
        return dialog?.requireView()?.findViewById<TextView>(R.id.tvCoinNum)?.text?.toString()
    }

    @Test
    fun theFirstDrawPaysHundredCoins() {
        openDrawTab()
        // The draw page shows two benefit images taken from the stored config.
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.ll_benefit_images).childCount)
        assertEquals("恭喜你，获得100金币", draw())
        assertEquals(100, activity.getCoinCount())

        // confirmed while the pager has dropped the shop page, which shows the coins on return
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CoinDialog>().last()
        dialog.requireView().findViewById<View>(R.id.btnConfirmCoin).performClick()
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // The coin text is the count over 20000, so 100 coins reads 100/20000.
        assertEquals("100/20000", activity.findViewById<TextView>(R.id.tv_coin).text.toString())
    }

    @Test
    fun aDrawPastThousandPaysNothingAndUsesUpTheDay() {
        openDrawTab()
        // A last draw time of now and a count of 1000 put today past the limit: the draw pays 0
        // and a further click only toasts.
        AnalyticsTracker.putString(System.currentTimeMillis().toString(), "key_l_t")
        AnalyticsTracker.putString("1000", "key_l_t_c")
        assertEquals("谢谢参与", draw())
        assertEquals(0, activity.getCoinCount())

        // The toast is read without idling the looper, so the click must show it at once.
        activity.findViewById<View>(R.id.tv_draw).performClick()
        assertEquals("今日抽奖次数已用完，请明天再来", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDrawsComeBackOnANewDay() {
        openDrawTab()
        // A last draw time 24 hours back makes this a new day's first draw. It pays 100 again and
        // key_l_ts restarts at 1 instead of going from 5 to 6.
        AnalyticsTracker.putString((System.currentTimeMillis() - 24 * 3600 * 1000L).toString(), "key_l_t")
        AnalyticsTracker.putString("5", "key_l_ts")
        assertEquals("恭喜你，获得100金币", draw())
        assertEquals("1", AnalyticsTracker.getString("key_l_ts"))
    }
}
