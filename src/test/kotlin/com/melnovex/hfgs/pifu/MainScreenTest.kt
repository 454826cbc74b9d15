/*
 * Checks MainActivity's own screen: the four bottom tabs and their icons, the shop lists from the
 * stored config and the coin exchange rules. It also covers the settings links, the rating,
 * check-in and tips dialogs, and how foreground time and the event bus follow the lifecycle. start
 * builds and idles the activity and keeps its controller. tearDown tears down only a controller
 * still held, so a test that destroys the activity itself sets it to null. Config and coin state
 * are seeded through saveConfig and AnalyticsTracker before start, and later changes are driven
 * through handleFeature.
 */
package com.melnovex.hfgs.pifu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melnovex.hfgs.pifu.dialog.CheckInDialog
import com.melnovex.hfgs.pifu.dialog.CoinDialog
import com.melnovex.hfgs.pifu.dialog.FavorableCommentDialog
import com.melnovex.hfgs.pifu.dialog.RewardDialog
import com.melnovex.hfgs.pifu.dialog.TipsDialog
import com.melnovex.hfgs.pifu.ui.SettingActivity
import org.junit.After
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storage.AnalyticsTracker

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Nullable so that tearDown can skip a controller the test has already destroyed.
     */
    private var controller: ActivityController<MainActivity>? = null

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Finds the newest dialog of type T still added to the fragment manager; a dismissed dialog is
     * no longer added and gives null.
     */
    private inline fun <reified T : DialogFragment> MainActivity.dialog(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isAdded }

    /**
     * Works only for rows already laid out: findViewHolderForAdapterPosition gives null for a row
     * not bound, and the !! then throws.
     */
    private fun RecyclerView.itemText(position: Int, id: Int): String {
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    private fun MainActivity.coinText() = findViewById<TextView>(R.id.tv_coin).text.toString()

    @Test
    fun fourTabsAndASelectedTabTakesItsPressedIcon() {
        val tabs = start().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("皮肤商店", "签到有奖", "去抢皮肤", "去抽大奖"), (0..3).map { tabs.getTabAt(it)!!.text })

        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // The selected tab shows its pressed icon, and goes back to the plain one once another tab
        // is selected.
        assertEquals(R.drawable.qudouemian_press, shadowOf(tabs.getTabAt(2)!!.icon).createdFromResId)
        tabs.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.qudouemian, shadowOf(tabs.getTabAt(2)!!.icon).createdFromResId)
    }

    @Test
    fun theShopListsTheConfigTabsAndATabShowsItsSkins() {
        saveConfig()
        val activity = start()
        val tabList = activity.findViewById<RecyclerView>(R.id.tab_recycler_view)
        val skins = activity.findViewById<RecyclerView>(R.id.content_recycler_view)
        // Tab names and skins come from the saved config; the second tab's first skin costs 15000.
        assertEquals(listOf("热门皮肤", "新品皮肤"), (0..1).map { tabList.itemText(it, R.id.tabTextView) })
        assertEquals("烈焰战神", skins.itemText(0, R.id.tv_skin_shop_content_item_title))

        tabList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("森林游侠", skins.itemText(0, R.id.tv_skin_shop_content_item_title))
        assertEquals("15000", skins.itemText(0, R.id.tv_skin_shop_content_item_coin))

        // the pager drops the shop page on the far tab and builds it again on return
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        tabs.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        tabs.getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // The counts are read through fresh findViewById calls because the rebuilt page has new
        // RecyclerViews.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.tab_recycler_view).adapter!!.itemCount)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.content_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun theExchangeButtonPaysTheFormulaAndTheCoinTextShowsIt() {
        saveConfig()
        AnalyticsTracker.putString("888", "key_c")
        AnalyticsTracker.putString("4", "key_v_a_t")
        val activity = start()
        activity.findViewById<View>(R.id.iv_dialog_coin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rewardDialog = activity.dialog<RewardDialog>()!!
        // 888 coins against the 20000 target leaves 20000 − 888 = 19112 to go.
        assertEquals("抱歉，您还差 19112金币才可兑换！", rewardDialog.requireView().findViewById<TextView>(R.id.tvGoldHint).text.toString())

        // fifth video, 888 coins: (11888 - 888) / 10
        rewardDialog.requireView().findViewById<View>(R.id.tvExchange).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 888 + 1100 = 1988, and the coin text on the screen follows the new count.
        assertEquals(1988, activity.getCoinCount())
        assertEquals("恭喜获得1100金币！", activity.dialog<CoinDialog>()!!.requireView().findViewById<TextView>(R.id.tvCoinNum).text.toString())
        assertEquals("1988/20000", activity.coinText())

        // under 900 coins to go, the tenth video in a row pays one coin
        AnalyticsTracker.putString("19500", "key_c")
        AnalyticsTracker.putString("9", "key_c_x")
        // handleFeature("1") runs the reward path directly. With key_c_x at 9, this is the tenth
        // in a row, so the count rises by 1 and getCoinAttempts goes back to 0, while the dialog
        // text reads 0.1.
        activity.handleFeature("1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(19501, activity.getCoinCount())
        assertEquals(0, activity.getCoinAttempts())
        assertEquals("恭喜获得0.1金币！", activity.dialog<CoinDialog>()!!.requireView().findViewById<TextView>(R.id.tvCoinNum).text.toString())
        assertEquals("19501/20000", activity.coinText())

        // a video that pays nothing says the rewards are used up
        AnalyticsTracker.putString("11880", "key_c")
        // At 11880 coins the video adds nothing, and the dialog shows the used-up text instead of
        // an amount.
        activity.handleFeature("1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(11880, activity.getCoinCount())
        assertEquals("今天的奖励已领完\n请明天再来", activity.dialog<CoinDialog>()!!.requireView().findViewById<TextView>(R.id.tvCoinNum).text.toString())
    }

    @Test
    fun theSettingsOpenTheAgreementPages() {
        val activity = start()
        activity.findViewById<View>(R.id.iv_set).performClick()
        // nextStartedActivity takes the recorded intent, which then builds SettingActivity the way
        // the system would.
        val settingIntent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, settingIntent.component!!.className)

        val settings = Robolectric.buildActivity(SettingActivity::class.java, settingIntent).setup().get()
        settings.findViewById<View>(R.id.tv_privacy).performClick()
        val page = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The privacy button opens the page outside the app through an ACTION_VIEW intent carrying
        // the page address.
        assertEquals("http://127.0.0.1:18089/privacy.html", page.dataString)
    }

    @Test
    fun theExchangeIsUsedUpOnceTheConfigLimitIsReached() {
        // skinTimes 0 means the exchange limit is reached at once: the coin icon skips
        // RewardDialog and shows the used-up CoinDialog.
        saveConfig { addProperty("skinTimes", 0) }
        val activity = start()
        activity.findViewById<View>(R.id.iv_dialog_coin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.dialog<RewardDialog>())
        assertEquals("今天的奖励已领完\n请明天再来", activity.dialog<CoinDialog>()!!.requireView().findViewById<TextView>(R.id.tvCoinNum).text.toString())
    }

    @Test
    fun theRatingDialogOpensOnceAndItsButtonsCloseIt() {
        val activity = start()
        // The rating dialog appears on first start with no action; after cancel, a pause and
        // resume does not bring it back.
        val dialog = activity.dialog<FavorableCommentDialog>()!!
        dialog.requireView().findViewById<View>(R.id.btnCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.dialog<FavorableCommentDialog>())

        controller!!.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.dialog<FavorableCommentDialog>())
    }

    @Test
    fun onlyTimeInTheForegroundCountsAndDestroyLeavesTheBus() {
        val activity = start()
        controller!!.pause()
        // over a second in the background, then straight back out
        Thread.sleep(1500)
        controller!!.resume().pause()
        // The 1.5 s between pause and resume is not counted, and the instant between resume and
        // pause adds nothing, so usage stays 0.
        assertEquals(0, activity.getUsageTime())

        controller!!.stop().destroy()
        // Cleared so that tearDown does not destroy the activity a second time.
        controller = null
        // Destroy must unregister the activity from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(activity))
    }

    @Test
    fun theCheckInDialogStaysUntilItsCloseButton() {
        val activity = start()
        // showDialog attaches the dialog to the activity's manager, and the idle lets the commit
        // run before its views are read. Day 7 shows 700, as on the check-in tab.
        CheckInDialog().showDialog(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.dialog<CheckInDialog>()!!
        assertEquals("700", dialog.requireView().findViewById<TextView>(R.id.tv_state_7).text.toString())

        // The dialog stays until btCloseCheckIn is clicked.
        dialog.requireView().findViewById<View>(R.id.btCloseCheckIn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.dialog<CheckInDialog>())
    }

    @Test
    fun aTipsDialogShowsItsText() {
        val activity = start()
        // title and message are set before showDialog, and the views show them once they are
        // created.
        val tips = TipsDialog().apply {
            title = "提示"
            message = "网络不可用"
        }
        tips.showDialog(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("提示", tips.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("网络不可用", tips.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
    }
}
