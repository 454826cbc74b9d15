/*
 * Shows a non-cancelable reward dialog with a message about coins gained and a native ad slot.
 * Before showing it, the caller sets either a ready message through setResult or reward amounts
 * through setRewardCoins and setRewardPoints. initView builds the text from those values, starts
 * loading the native_ad placement and registers with EventBus. The ad is shown when a matching
 * AdLoadedEvent arrives, and onDismiss destroys the ad and unregisters.
 */
package com.melnovex.hfgs.pifu.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.anythink.nativead.api.ATNativeView
import com.jz.baselibs.extension.highlightText
import com.jz.baselibs.extension.setClickListener
import com.melnovex.hfgs.pifu.MainActivity
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.base.BaseDialog
import de.greenrobot.event.EventBus
import ad.cache.AdPlacement
import event.AdLoadedEvent
import event.ResultEvent
import t2.format

/**
 * 获得金币弹窗
 */
class CoinDialog : BaseDialog() {

    private var nativeAd: AdPlacement ?= null
    private var nativeAdView: ATNativeView ? = null
    private var result: String ?= null

    /**
     * These are read only in initView, so the setters must be called before the view is created.
     */
    private var rewardCoins = -1
    private var rewardPoints = -1

    override fun getLayoutId(): Int {
        return R.layout.dialog_coin
    }

    companion object CoinDialogFactory {
        fun newInstance(): CoinDialog {
            return CoinDialog()
        }
    }

    private fun getMainActivity(): MainActivity {
        return activity as MainActivity
    }



    override fun initView(view: View) {
        isCancelable = false
        result?.let {
            // The highlighted figure is the text between 得 and 金; for 恭喜你获得50金币 that gives 50.
            if (it.contains("恭喜你")) {
                val startWith = it.indexOf("得") + 1
                val endWith = it.indexOf("金")
                val coins = it.substring(startWith, endWith)
                val coinsText = view.findViewById<TextView>(R.id.tvCoinNum)
                coinsText.text = result
                coinsText.highlightText(coins, R.color.color_ff2150)
            }else {
                val coinsText = view.findViewById<TextView>(R.id.tvCoinNum)
                coinsText.text = result
            }
        } ?: run {
            // -1 means unset. Zero coins or zero points is no reward.
            if (rewardCoins > 0 || rewardPoints > 0){
                // Coins take priority; otherwise points are divided by ten before format, so 25
                // points pass 2.5.
                val rewardText = if (rewardCoins > 0){
                    rewardCoins.toString()
                }else {
                    format(rewardPoints.toDouble() / 10)
                }
                val coinsText = view.findViewById<TextView>(R.id.tvCoinNum)
                coinsText.text = "恭喜获得${rewardText}金币！"
                coinsText.highlightText(rewardText, R.color.color_ff2150)
            } else {
                val coinsText = view.findViewById<TextView>(R.id.tvCoinNum)
                coinsText.text = "今天的奖励已领完\n请明天再来"
            }
        }
        view.findViewById<View>(R.id.btnConfirmCoin).setClickListener {
            // The host must be MainActivity, since getMainActivity casts to it.
            getMainActivity().onCoinConfirmed()
            dismissAllowingStateLoss()
        }
        nativeAdView = view.findViewById<ATNativeView>(R.id.nativeAdView)
        // Loading starts here, but showing waits for the AdLoadedEvent for this placement, because
        // the ad view is filled only then.
        nativeAd = AdPlacement("native_ad").also{
            it.withStatsBuilder(AdPlacement.AdStatsBuilder().setActivity(activity))
            it.load()
        }
        EventBus.getDefault().register(this)

    }

    fun setRewardCoins(coins: Int){
        this.rewardCoins = coins
    }


    fun setRewardPoints(points: Int){
        this.rewardPoints = points
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        nativeAd?.destroy()
        EventBus.getDefault().unregister(this)
    }

    // Always throws when this event arrives.
    fun onEventMainThread(event: ResultEvent){
        throw NullPointerException()
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread. Events for other placements
     * are ignored, and a null event or a missing position never matches native_ad.
     */
    fun onEventMainThread(event: AdLoadedEvent?){
        val position = event?.result?.requestItem?.position ?: ""

        if (position == "native_ad") {
            nativeAd?.show(nativeAdView)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    fun setResult(result: String?){
        this.result = result
    }
}
