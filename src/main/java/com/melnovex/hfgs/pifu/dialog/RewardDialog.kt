/*
 * Shows a non-cancelable reward dialog that says how many coins the user still lacks against a
 * 20000-coin target, and it hosts a native ad. The coin count is read from the hosting
 * MainActivity. initView fills the hint texts, wires the exchange and close buttons, starts
 * loading the "native_ad" placement and registers with EventBus. onDismiss destroys the placement
 * and unregisters. The ad is shown only once an AdLoadedEvent for that placement arrives on the
 * main thread. The dialog must be attached to a MainActivity, because mainActivity casts activity.
 */
package com.melnovex.hfgs.pifu.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import com.anythink.nativead.api.ATNativeView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jz.baselibs.extension.highlightText
import com.jz.baselibs.extension.setClickListener
import com.melnovex.hfgs.pifu.MainActivity
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.base.BaseDialog
import ad.cache.AdPlacement
import de.greenrobot.event.EventBus
import event.AdEvent
import event.AdLoadedEvent

//奖励弹窗（金币兑换商品）
class RewardDialog : BaseDialog() {
    companion object {
        fun createInstance(): RewardDialog {
            return RewardDialog()
        }
    }

    private var onExchange: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var content: String = ""
    private var goldCoinTarget = 20000
    /**
     * Casts on each access, so it throws ClassCastException when the host activity is not a
     * MainActivity.
     */
    private val mainActivity: MainActivity
        get() = activity as MainActivity

    override fun getLayoutId(): Int {
        return R.layout.dialog_reward
    }

    private var nativeAdView: ATNativeView? = null
    private var nativeAd: AdPlacement? = null
    override fun initView(view: View) {
        isCancelable = false
        val tvGoldHint = view.findViewById<TextView>(R.id.tvGoldHint)
        // The shortfall is the target minus the current coins. For example, 20000 - 12500 = 7500,
        // and that same number is then highlighted in the theme color.
        tvGoldHint.text = "抱歉，您还差 ${goldCoinTarget - mainActivity.getCoinCount()}金币才可兑换！"
        tvGoldHint.highlightText(
            "${goldCoinTarget - mainActivity.getCoinCount()}",
            R.color.color_theme
        )
        val tvRewardHint = view.findViewById<TextView>(R.id.tvRewardHint)
        tvRewardHint.text = "获取取10次“赚金币”后将有15%概率\n直接获得该商品。"
        tvRewardHint.highlightText("10次", R.color.color_theme)
        tvRewardHint.highlightText("15%", R.color.color_theme)
        tvRewardHint.highlightText("该商品", R.color.color_theme)

        view.findViewById<TextView>(R.id.tvExchange).setClickListener {
            // Exchange goes to the activity's handleFeature with "1" and then closes the dialog;
            // onClose is not run on this path.
            mainActivity.handleFeature("1")
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.ivClose).setClickListener {
            onClose?.invoke()
            dismissAllowingStateLoss()
        }
        nativeAdView = view.findViewById(R.id.tt_native_ad)

        nativeAd = AdPlacement("native_ad")
        nativeAd?.withStatsBuilder(AdPlacement.AdStatsBuilder().setActivity(activity))

        nativeAd?.load()
        // Paired with the unregister in onDismiss. While registered, the event bus delivers
        // AdLoadedEvent to onEventMainThread on the main thread.
        EventBus.getDefault().register(this)
    }

    //关闭回调
    fun getOnClose(): (() -> Unit)? {
        return onClose
    }

    //关闭事件
    fun setOnClose(onClose: (() -> Unit)?) {
        this.onClose = onClose
    }

    fun setOnExchange(onExchange: (() -> Unit)?) {
        this.onExchange = onExchange
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releasing the placement and unregistering here keep later load events from reaching a
        // dismissed dialog.
        nativeAd?.destroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Load events for other placements are ignored. A null event or config gives "", so nothing
     * is shown.
     */
    fun onEventMainThread(event: AdLoadedEvent?) {
        val position = event?.result?.requestItem?.position ?: ""
        if (position == "native_ad") {
            nativeAd?.show(nativeAdView)
        }
    }

    override fun onStart() {
        super.onStart()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
    }

    fun onEventMainThread(event: AdEvent) {
        throw NullPointerException()
    }

}
