/*
 * Hosts a four-page ViewPager2 of shop, check-in, raffle and benefit fragments, with the tab bar
 * kept in sync with the pager, and gates five features behind a rewarded video ad. handleFeature
 * records the feature index as the slot id and then loads the ad. If the load call returns false,
 * the feature runs at once. Otherwise it runs only when an AdClosedEvent reports success, by
 * reading that slot id back. The coin balance, reward counters and total usage seconds are all
 * stored as strings in AnalyticsTracker. EventBus delivers the ad events to the onEventMainThread
 * overloads between onCreate and onDestroy.
 */
package com.melnovex.hfgs.pifu

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.jz.baselibs.extension.toIntSafe
import com.jz.baselibs.extension.toLongSafe
import com.melnovex.hfgs.pifu.adapter.FragmentAdapter
import com.melnovex.hfgs.pifu.dialog.CoinDialog
import com.melnovex.hfgs.pifu.dialog.FavorableCommentDialog
import com.melnovex.hfgs.pifu.ui.benefit.BenefitFragment
import com.melnovex.hfgs.pifu.ui.checkin.CheckInFragment
import com.melnovex.hfgs.pifu.ui.raffle.RaffleFragment
import com.melnovex.hfgs.pifu.ui.shop.SkinShopFragment
import ad.cache.AdManager
import ad.cache.AdPlacement
import config.AdConfigList
import de.greenrobot.event.EventBus
import event.AdClosedEvent
import event.AdLoadErrorEvent
import event.AdLoadedEvent
import event.InterstitialRequestEvent
import logging.Logger
import storage.AnalyticsTracker
import utils.DateUtils

class MainActivity : AppCompatActivity() {


    private var loadingDialog: ProgressDialog? = null // 加载对话框


    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var favorableCommentDialog: FavorableCommentDialog? = null
    private var skinShopFragment: SkinShopFragment? = null
    private var checkInFragment: CheckInFragment? = null
    private var raffleFragment: RaffleFragment? = null
    private var benefitFragment: BenefitFragment? = null




    /**
     * Fixed goal that showCoinReward subtracts the balance from, through getCoinTarget.
     */
    private val coinTarget: Int = 20000
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Start of the current usage session in milliseconds, reset by onResume and by saveUsageTime.
     */
    private var startTime = System.currentTimeMillis()

    /**
     * One placement is reused for every feature, so its stats builder holds whichever slot id
     * handleFeature set last.
     */
    private var rewardVideoAd: AdPlacement  = AdPlacement("reward_video_ad")
    private var interstitialAd =  AdPlacement("interstitial_ad")


    /**
     * The dialog is created once and reused, so repeated calls only show it again; it can be
     * cancelled, and ad events or a failed load dismiss it.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this).apply {
                setMessage("加载中...")
                setCancelable(true)  // 允许取消
            }
        }
        loadingDialog?.show() // 显示进度条对话框

    }

    /**
     * Links tabs and pages both ways: picking a tab moves the pager, and a swipe selects the
     * matching tab, which fires onTabSelected and swaps in the pressed icon for that position.
     */
    private fun addTabListeners() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager?.currentItem = tab.position
                tab.setIcon(selectedTabIcons[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setIcon(unselectedTabIcons[tab.position])
            }
        })

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabLayout?.selectTab(tabLayout!!.getTabAt(position))
            }
        })
    }

    /**
     * Returns false as soon as any permission in requiredPermissions is not granted, so true means
     * every listed permission is held.
     */
    private fun hasCameraPermission(): Boolean {
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }


    /**
     * Indexed by tab position, like tabTitles and selectedTabIcons, so all three lists must keep
     * the same length and order as the fragments added in initFragments.
     */
    private val unselectedTabIcons = listOf(
        R.drawable.pifushangdian,
        R.drawable.qiandaoyoujiang,
        R.drawable.qudouemian,
        R.drawable.qucoujiang
    )

    private val selectedTabIcons = listOf(
        R.drawable.pifushangdian_press,
        R.drawable.qiandaoyoujiang_press,
        R.drawable.qudouemian_press,
        R.drawable.qucoujiang_press
    )

    companion object {
        private val requiredPermissions = arrayOf(Manifest.permission.CAMERA,)
    }

    private val tabTitles = listOf( "皮肤商店", "签到有奖","去抢皮肤" ,"去抽大奖"  )



    /**
     * attach needs the pager to already have an adapter, which is why onCreate runs initFragments
     * before this; the padding is in pixels and spaces each tab's icon from its text.
     */
    private fun setupTabLayout() {

        TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
            tab.text = tabTitles[position]
            tab.setIcon(unselectedTabIcons[position])
        }.attach()
        // 为每个 Tab 设置内边距以增加 ImageView 和 TextView 之间的间距
        val tabCount = tabLayout!!.tabCount
        for (i in 0 until tabCount) {
            val tab = tabLayout!!.getTabAt(i)
            tab?.view?.apply {
                // 设置上边距以增加 ImageView 和 TextView 之间的间距
                setPadding(0, 10, 0, 0) // 可根据需要调整这些值

            }

        }

    }  private fun initFragments() {
        // Insertion order sets the page order: shop 0, check-in 1, raffle 2, benefit 3.
        skinShopFragment = SkinShopFragment().also { fragments.add(it) }
        checkInFragment = CheckInFragment().also { fragments.add(it) }
        raffleFragment = RaffleFragment().also { fragments.add(it) }
        benefitFragment = BenefitFragment().also { fragments.add(it) }
        val fragmentAdapter = FragmentAdapter(this, fragments)
        viewPager?.adapter = fragmentAdapter
    }

    fun showToast(message: String){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Awards coins for one reward view and saves the new balance, the view count (key_v_a_t) and
     * the claim count (key_g_s_ts), each incremented by one. Missing keys read as 0 through
     * toIntSafe, so the first call stores 1.
     */
    fun showCoinReward() {

        val times: Int = AnalyticsTracker.getString("key_v_a_t").toIntSafe() + 1
        val getSum: Int = AnalyticsTracker.getString("key_g_s_ts").toIntSafe() + 1
        val coins = getCoinCount()
        // coinsToTarget is the fixed 20000 minus the current coin balance, so it shrinks as coins
        // pile up; at 19100 coins or more it drops under 900 and the slower branch runs.
        val coinsToTarget: Int = getCoinTarget() - coins
       // Counts calls made while the balance is close to the target; the branch below wraps it
       // after ten.
       val coinAttempts = getCoinAttempts()
        var  getCoin = 0
      if ( coinsToTarget >= 900) {
           // The payout divides what is left below 11888 by a divisor that grows with times, e.g.
           // coins = 888 and times = 5 gives (11888 - 888) / 10 = 1100; by times = 50 the same balance
           // gives 366.
           getCoin = if (times in 0..10) {
               (11888 - coins) / 10
           } else if (times in 11..30) {
               (11888  - coins) / 20
           } else if (times in 31..60) {
               (11888  - coins) / 30
           } else if (times in 61..100) {
               (11888  - coins) / 40
           } else {
               (11888  - coins) / 900
           }
       }else{
         // attempts stays 0 when coinAttempts reaches 9, so storing it resets the counter; any other
         // value stores coinAttempts + 1, so one coin comes on the tenth call in this branch.
         var attempts = 0
         if (coinAttempts >= 9) {
              getCoin = 1
          } else {
          // 每10次抽多出一个金币
              attempts = coinAttempts + 1
          }
         AnalyticsTracker.putString(attempts.toString(), "key_c_x")
      }
        Logger.log("cjr", "getCoin  $getCoin xiaoshu  ${getCoinAttempts()} times  $times")
        // The balance is read again here and the payout is added before saving; a payout of 0
        // leaves the balance unchanged.
        AnalyticsTracker.putString((getCoinCount() + getCoin).toString(), "key_c")
        AnalyticsTracker.putString(getSum.toString(), "key_g_s_ts")
        AnalyticsTracker.putString(times.toString(), "key_v_a_t")
          // The dialog picks the same branch as the payout above, so it shows either the coin
          // amount or a single point.
          val coinDialog = CoinDialog.newInstance().apply {
              if ( coinsToTarget >= 900){
                  setRewardCoins(getCoin)
              }else{
                  setRewardPoints(1)
              }
          }
      coinDialog.showDialog(supportFragmentManager)

         // The shop label is refreshed directly so the new balance shows without waiting for a
         // resume.
         skinShopFragment?.updateCoinText()


  }
    /**
     * Returns null if the cache lookup throws, so callers only need to check for null.
     */
    fun getRewardAd(): AdConfigList?{
        return try {
            AdManager.getCachedBean()
        }catch (e: Exception){
            null
        }

    }

    fun onCoinConfirmed() {
        // ViewPager2 removes pages far from the current one; a removed shop refreshes on resume.
        skinShopFragment?.takeIf { it.isAdded }?.updateCoinText()
    }

    fun getCoinTarget(): Int {
        return coinTarget
    }

    /**
     * The bar is set up before the views are looked up, and setupTabLayout must follow
     * initFragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ImmersionBar.with(this,false).also{
            it.fitsSystemWindows(false)
            it.statusBarColor(R.color.black)
            it.statusBarDarkFont(true)
        }.init()

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager1)
        initFragments()
        setupTabLayout()
        addTabListeners()

        loadInterstitialAd()
        // Registered here and unregistered in onDestroy, on the same bus.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: AdLoadedEvent) {
        // A null position becomes an empty string, which matches no branch and so is ignored.
        when (event.result.requestItem.position ?: "") {
            "reward_video_ad" -> {
                loadingDialog?.dismiss()

                // The loading dialog from handleFeature is closed before the video is shown.
                rewardVideoAd.show(null)

            }
            "interstitial_ad" -> {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause makes each foreground stretch count once toward total usage.
        saveUsageTime()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 10 closes the activity unless every required permission ended up granted; code 11
        // starts a new interstitial load whatever the result.
        when (requestCode) {
            10 -> {
                if (!hasCameraPermission())  finish()
            }
            11 -> {

                loadInterstitialAd()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Time in the background is not usage: counting starts again here.
        startTime = System.currentTimeMillis()
        // A dialog kept after a cancel is enabled again on each resume.
        favorableCommentDialog?.setEnabled(true)
        var isConnected = false
        try {
            isConnected = YApplication.isNetworkConnected()
        }catch (e: Exception){
            isConnected = false
        }
        // Shows the comment prompt once, on the first resume with a network connection, because
        // the flag is written right after showing it; a thrown connectivity check counts as
        // offline.
        if (AnalyticsTracker.getString("key_f_c").isEmpty() && isConnected) {

                val favorableCommentDialog = FavorableCommentDialog.createInstance().also { dialog ->
                    dialog.setOnCancel {
                        // After a cancel the dialog is kept so later resumes can re-enable it; a
                        // dismiss clears it.
                        favorableCommentDialog = dialog
                    }
                    dialog.setOnConfirm {

                    }
                    dialog.setOnDismiss {
                        favorableCommentDialog = null
                    }
                }
                favorableCommentDialog.showDialog(supportFragmentManager)
            AnalyticsTracker.putString("1", "key_f_c")


        }

    }

     fun getCoinCount(): Int {
         return AnalyticsTracker.getString("key_c", "0").toIntSafe()
     }

    fun getUsageTime(): Int {
        return AnalyticsTracker.getString("key_u_a_t", "0").toIntSafe()
    }



    fun getCoinAttempts(): Int {
        return AnalyticsTracker.getString("key_c_x", "0").toIntSafe()
    }

     /**
      * Returns false and saves the current time on the first call of a day, and true on later
      * calls that day; a missing key reads as 0.
      */
     fun checkAndUpdateDailyFlag(): Boolean {
        val lastOpenTime = AnalyticsTracker.getString("key_o_d_t", "0").toLongSafe()
        val currentTime = System.currentTimeMillis()

        // 如果不是同一天，更新当天时间戳并返回false
        return if (!DateUtils.isSameDay(lastOpenTime, currentTime)) {
            AnalyticsTracker.putString(System.currentTimeMillis().toString(), "key_o_d_t")
            false // 当天第一次打开
        } else {
            true // 非当天第一次打开
        }
    }

    /**
     * Expects index "1" to "5"; any other value still shows or loads the ad but runs no feature.
     */
    fun handleFeature(index: String) {
        showLoadingDialog()
        val statsBuilder = AdPlacement.AdStatsBuilder().apply {
            slotId = index
            isAutoRefresh = true
        }
           rewardVideoAd.withStatsBuilder(statsBuilder.setActivity(this))

        val loadAd: Boolean = rewardVideoAd.load()
            if (!loadAd) {
                loadingDialog?.dismiss()
            // 加载广告失败时，根据功能编号直接调用对应的方法
            when (index) {
                "1" -> showCoinReward()
                "2" -> checkInFragment?.checkInToday()
                "3" -> checkInFragment?.claimReward()
                "4" ->  raffleFragment?.performAction()
                "5" -> benefitFragment?.spin()
            }
        } else {
            rewardVideoAd.show(null)
        }
    }
    fun loadInterstitialAd() {

        interstitialAd.withStatsBuilder(AdPlacement.AdStatsBuilder().setActivity(this))

        interstitialAd.load()
    }

    fun saveUsageTime() {
        val currentTime = System.currentTimeMillis()
        // Integer division drops partial seconds, e.g. a 90500 ms session adds 90.
        val sessionDuration = (currentTime - startTime) / 1000 // 计算本次使用的时间，单位为秒
        val totalUsageTime = AnalyticsTracker.getString("key_u_a_t", "0").toIntSafe() + sessionDuration

        Logger.log("cjr","time $totalUsageTime")
        AnalyticsTracker.putString(totalUsageTime.toString(),"key_u_a_t")
        // Resetting the start keeps a second call before the next resume from counting the same
        // time twice.
        startTime = System.currentTimeMillis() // 更新开始时间为当前时间
    }

    fun showInterstitialAd() {
       interstitialAd.show(null)


    }


    fun onEventMainThread(event: AdClosedEvent?) {
        // Only a successful close of the reward video runs a feature, chosen by the slot id that
        // handleFeature stored.
        when(event?.result?.requestItem?.position ?: ""){
            "reward_video_ad" -> {
                if (event?.result?.success == true){
                    loadingDialog?.dismiss()
                    Log.v("cjr","statisticsEntrance  "+rewardVideoAd.statsBuilder?.slotId)
                    when(rewardVideoAd.statsBuilder?.slotId){
                        "1" -> showCoinReward()
                        "2" -> checkInFragment?.checkInToday()
                        "3" -> checkInFragment?.claimReward()
                        "4" ->  raffleFragment?.performAction()
                        "5" -> benefitFragment?.spin()
                    }
                }
            }
        }
    }

    /**
     * Fires for any failed load, so a failed interstitial load also shows the toast.
     */
    fun onEventMainThread(event: AdLoadErrorEvent?) {
        showToast("加载失败！")
        loadingDialog?.dismiss()
    }

    fun onEventMainThread(event: InterstitialRequestEvent?) {
        showInterstitialAd()
    }
}
