/*
 * Manages one ad position: it reads that position's config, decides whether a new request may be
 * sent, turns the config items into request items for the dispatcher, and receives the load, show
 * and close callbacks as the AdCallback. Loaded results go into AdCache under the key of position
 * plus placement id, and showAd later takes them back out and wraps the network ad object in the
 * wrapper that matches its AdType. Outcomes are broadcast as EventBus events that carry the
 * placement id. withStatsBuilder must be called before loadAd for the placement id, start index,
 * context and auto-refresh flag to apply; without it "-1" and index 0 are used.
 */
package ad.cache

import ads.request.AdReqInfoBuilder
import ads.request.AdRequestItem
import ads.request.AdRequestItemBuilder
import arch.AdCallback
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.nativead.api.ATNative
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.splashad.api.ATSplashAd
import com.google.gson.Gson
import com.melnovex.hfgs.pifu.MainActivity
import com.melnovex.hfgs.pifu.YApplication
import result.AdResult
import logging.Logger
import java.lang.ref.WeakReference
import de.greenrobot.event.EventBus
import config.AdConfig
import config.AdConfigList
import event.AdClosedEvent
import event.AdLoadErrorEvent
import event.AdLoadedEvent
import event.AdShowEvent
import wrapper.AdWrapper
import wrapper.InterstitialWrapper
import wrapper.NativeFeedWrapper
import wrapper.RewardVideoWrapper
import wrapper.SplashWrapper
import app.ads.AdDispatcher
import app.ads.AdType

/**
 * position is both the config key and the first half of every AdCache key, and each callback
 * compares it with requestItem.position to drop results meant for other placements.
 */
class AdPlacement(val position: String) : AdCallback {
    companion object {
        const val TAG = "Adeye"
    }

    private lateinit var splashAd: ATSplashAd
    private lateinit var feedAd: ATNative
    private lateinit var interstitialAd: ATInterstitial
    private var rewardVideoAd: ATRewardVideoAd? = null
    /**
     * Holds the last loaded or cached result; onAdLoadedSuc, a cache hit in loadAd and showAd set
     * it, while destroy and auto-refresh clear it.
     */
    private var adResult: AdResult? = null
    private lateinit var adWrapper: AdWrapper
    /**
     * Reset to false by loadAd and set to true just before a wrapper shows; destroy reads it to
     * decide whether the cached ad must be evicted.
     */
    private var adShown: Boolean = false
    private var adConfig: AdConfig? = null
    private var configProvider: ConfigProvider? = null
    private var adVersion = "1"
    /**
     * Copied from the stats builder at the start of every loadAd, so a callback that arrives after
     * a later loadAd with a different id no longer matches requestItem.extra and is ignored.
     */
    private var placementId = ""
    var statsBuilder: AdStatsBuilder? = null
        private set

    init {
        init()
    }

    /**
     * 读取广告位配置
     */
    fun init() {
        // The provider must exist before loadConfig runs, because loadConfig reads the stored
        // config string through it.
        configProvider = ConfigProvider(YApplication.getAppContext())
        adConfig = loadConfig()
        Logger.log(TAG, "有bean   $adConfig   $position")
    }

    /**
     * 加载广告
     */
    fun load(): Boolean {
        return loadAd(false)
    }

    /**
     * 加载广告
     */
    fun loadAd(refresh: Boolean): Boolean {
        // 获取广告位置id
        placementId = statsBuilder?.adPlacementId ?: "-1"
        // 判断是否要缓存 是否可以请求广告
        val requestAd = canRequestAd(adConfig)
        // With a cache hit and refresh false, loadAd keeps the cached result and returns false;
        // with refresh true it requests again anyway. When canRequestAd refuses (for example no
        // network or a request already in flight), a refresh still sends a request as long as a
        // config exists.
        if (requestAd) {
            // 取缓存
            val cached = AdCache.getCachedAd(position, placementId)
            if (cached != null) {
                Logger.log(
                    TAG,
                    "有缓存，位置：$position  具体的广告位置：$placementId"
                )
                adResult = cached
            }
            if (cached != null && !refresh) {
                return false
            }
        } else {
            // 不能请求广告时只有强制刷新才继续请求，没有配置时强制刷新也不请求
            if (!refresh || adConfig == null) {
                return false
            }
        }
        Logger.log(TAG, position)
        // 打上不用展示的标签
        adShown = false
        // 将这个位置设置为加载状态
        AdCache.markRequesting(position, placementId)
        // 获取到要使用的广告数据对象 根据配置信息封装一下
        val requestParams: MutableList<AdRequestItem> = ArrayList()
        // The non-null assertion holds because both paths that reach this line have already
        // returned when adConfig is null.
        val beans = adConfig!!.items
        // The stats index is used only when it is strictly below the item count: with 3 items,
        // index 1 requests items 1 and 2, while index 3 falls back to 0 and requests all three.
        var startReqPri = 0
        // 起始请求下标
        if (statsBuilder != null && statsBuilder!!.index != null && beans.size > statsBuilder!!.index!!) {
            startReqPri = statsBuilder!!.index!!
        }
        // 封装一下对象信息
        for (i in startReqPri until beans.size) {
            val conf = beans[i]
            val adRequest = AdRequestItemBuilder.create {
                adId = conf.adId
                adType = AdType.fromCode(conf.type)
                adTypeExtra("")
                build()
            }
            requestParams.add(adRequest)
        }
        // 广告的属性
        val reqInfo = AdReqInfoBuilder.create {
            // Falls back to a weak reference to the application when no activity was supplied
            // through the stats builder.
            context = statsBuilder?.activity ?: WeakReference<Context>(YApplication.getApplication())
            position = this@AdPlacement.position
            functionEntrance = statsBuilder?.slotId ?: "-1"
            abtestId = adVersion
            callback = this@AdPlacement
            // The callbacks compare requestItem.extra with placementId, so this value is what ties
            // responses back to this request.
            extra(placementId)
            build()
        }
        // 分发发送请求
        if (requestParams.size > 0) {
            // Nothing is dispatched when the list is empty, yet loadAd still returns true and the
            // position stays marked as requesting.
            AdDispatcher.instance.sendRequests(requestParams, reqInfo)
        }
        return true
    }

    fun destroy() {
        // Acts only once showAd has created a wrapper; a placement that loaded but never showed
        // leaves its cache and stats untouched.
        if (::adWrapper.isInitialized) {
            Logger.log(TAG, "destroy：$position  $placementId")
            statsBuilder?.activity = null
            adResult = null
            adWrapper.destroy()
            // Only a shown ad is evicted from the cache; clearPosition then runs in every case.
            if (adShown) {
                AdCache.removeAd(position, placementId)
            }
            AdCache.clearPosition(position)
        }
    }

    fun show(adContainer: ViewGroup?): Boolean {
        return showAd(adContainer, null)
    }

    /**
     * 展示广告
     *
     * @param adPlacementId 广告位置id，为空时取统计信息中的值
     */
    fun showAd(adContainer: ViewGroup?, adPlacementId: String?): Boolean {
        // Placement id precedence is the explicit argument, then the stats builder value, then
        // "-1".
        val shownPlacementId = adPlacementId ?: statsBuilder?.adPlacementId ?: "-1"
        val res = AdCache.getCachedAd(position, shownPlacementId)
        if (res != null) {
            adResult = res
        }
        // The local adResult shadows the field and holds the raw network ad object; the method
        // returns false when neither the cache nor the field holds one.
        val adResult = adResult?.ad ?: return false

        Logger.log(TAG, "adResult=${this.adResult}")

        // 获取广告类型 处理自渲染和模板的广告
        var canShow = false
        // Splash and feed get a wrapper only when a container is given, interstitial only when the
        // activity is still alive, and reward video only when the cast succeeds. All four types
        // set canShow, whether or not a wrapper was created.
        when (this.adResult?.requestItem?.adType) {
            AdType.CSJSplash -> {
                splashAd = adResult as ATSplashAd
                if (adContainer != null) {
                    adWrapper = SplashWrapper(adContainer, splashAd)
                    val context = statsBuilder?.activity?.get()
                    if (context is Activity) {
                        (adWrapper as SplashWrapper).bindActivity(context)
                    }
                }
                canShow = true
            }
            AdType.CSJFeed -> {
                feedAd = adResult as ATNative
                if (adContainer != null) {
                    adWrapper = NativeFeedWrapper(adContainer, feedAd)
                    val context = statsBuilder?.activity?.get()
                    (adWrapper as NativeFeedWrapper).bindActivity(context as? MainActivity)
                    val adId = this.adResult?.requestItem?.adId
                    (adWrapper as NativeFeedWrapper).adId = adId ?: ""
                }
                canShow = true
            }
            AdType.CSJInterstitialAd -> {
                interstitialAd = adResult as ATInterstitial
                val activity = statsBuilder?.activity
                if (activity?.get() != null && ::interstitialAd.isInitialized) {
                    adWrapper = InterstitialWrapper(interstitialAd)
                    val context = activity.get()
                    if (context is MainActivity) {
                        (adWrapper as InterstitialWrapper).bindActivity(context)
                    }
                }
                canShow = true
            }
            AdType.CSJRewardedVideo -> {
                rewardVideoAd = adResult as? ATRewardVideoAd
                if (rewardVideoAd != null) {
                    adWrapper = RewardVideoWrapper(rewardVideoAd!!)
                    val context = statsBuilder?.activity?.get()
                    if (context is MainActivity) {
                        (adWrapper as RewardVideoWrapper).bindActivity(context)
                    }
                }
                canShow = true
            }
            else -> {}
        }
        // Even when no wrapper exists, a true canShow still runs the auto-refresh eviction, and
        // showAd returns true.
        if (canShow) {
            if (::adWrapper.isInitialized) {
                Logger.log(TAG, "$position$shownPlacementId")
                // 加上已经展示过的标签 但是这个可能有问题
                adShown = true
                adWrapper.show()
            }
            // 每次都主动刷新广告，一次展示有效
            if (statsBuilder != null) {
                // Auto-refresh evicts the cached ad and clears the field, so the next showAd
                // returns false until a new load succeeds.
                if (statsBuilder!!.isAutoRefresh) {
                    AdCache.removeAd(position, shownPlacementId)
                    this.adResult = null
                }
            }
        }
        return canShow
    }

    /**
     * A string stored for this position is parsed as a single AdConfig; otherwise the method falls
     * back to an AdConfigList and returns the entry whose placementId equals position, or null.
     */
    private fun loadConfig(): AdConfig? {
        val config = configProvider?.getString(position)
        Logger.log(TAG, "adConfig   $config")
        if (!TextUtils.isEmpty(config)) {
            return Gson().fromJson(config, AdConfig::class.java)
        }
        val bean = Gson().fromJson("", AdConfigList::class.java)
            ?: return null
        val beans: List<AdConfig> = bean.items
            ?: return null
        for (data in beans) {
            if (position == data.placementId) {
                if (Logger.isDebug) {
                    Logger.log(TAG, "有bean   $position")
                }
                return data
            }
        }
        return null
    }

    /**
     * 判断是否可以请求广告
     *
     * @param adConfig 广告配置
     */
    private fun canRequestAd(adConfig: AdConfig?): Boolean {
        // The checks run in this order: missing config, no network, type 0, then a request already
        // in flight.
        if (adConfig == null) {
            // 开屏位没有配置时直接发出关闭事件
            if (position == "splash_ad") {
                val splashItem = AdRequestItem(
                    adId = "",
                    adType = AdType.CSJSplash
                )
                val adResult = AdResult(null, splashItem, null)
                EventBus.getDefault().post(AdClosedEvent(adResult, placementId))
            }
            return false
        }
        if (!YApplication.isNetworkConnected()) {
            Logger.log(TAG, "当前没有网络 $position")
            return false
        }
        // Type 0 refuses requests for every position, and posts a close event only when the
        // config's placementId is the splash one.
        if (adConfig.type == 0) {
            if (adConfig.placementId == "splash_ad") {
                // 开屏位被关闭时直接发出关闭事件
                val splashItem = AdRequestItem(
                    adId = "",
                    adType = AdType.CSJSplash
                )
                val adResult = AdResult(null, splashItem, null)
                EventBus.getDefault().post(AdClosedEvent(adResult, placementId))
            }
            Logger.log(TAG, position)
            return false
        }

        // 正在加载中
        if (AdCache.isRequesting(
                position,
                placementId
            )
        ) {
            Logger.log(TAG, position)
            return false
        }
        Logger.log(TAG, "可以请求广告 $position")
        return true
    }

    override fun onAdLoadedSuc(adResult: AdResult) {
        // Results are accepted only when both the position and the placement id sent in extra
        // match this instance.
        if (position != adResult.requestItem.position ||
            placementId != adResult.requestItem.extra) {
            return
        }
        Logger.log(TAG, "$position   :  $placementId")
        this.adResult = adResult
        // The result is cached under requestItem.position, which equals position after the check
        // above.
        adResult.let { AdCache.putAd(it.requestItem.position, placementId, it) }
        // 删除一下正在加载状态
        AdCache.resetRequesting(position, placementId)
        // 广告加载成功回调
        EventBus.getDefault().post(AdLoadedEvent(adResult, placementId))
    }

    override fun onAdShown(adResult: AdResult) {
        if (position != adResult.requestItem.position ||
            placementId != adResult.requestItem.extra) {
            return
        }
        Logger.log(TAG, position)
        EventBus.getDefault().post(AdShowEvent(adResult, placementId))
    }

    override fun onAdLoadedError(adResult: AdResult) {
        if (position != adResult.requestItem.position ||
            placementId != adResult.requestItem.extra) {
            return
        }
        Logger.log(TAG, "onAdLoadedError：$position  ${adResult.exception?.message}")
        // The error event is posted first; then the requesting flag is reset and every cached
        // entry for the position is cleared.
        EventBus.getDefault().post(AdLoadErrorEvent(adResult, placementId))
        // 删除一下正在加载状态
        AdCache.resetRequesting(position, placementId)
        AdCache.clearPosition(position)
    }

    override fun onAdClosed(adResult: AdResult) {
        if (position != adResult.requestItem.position ||
            placementId != adResult.requestItem.extra) {
            return
        }
        Logger.log(TAG, "onAdClosed：$position")
        EventBus.getDefault().post(AdClosedEvent(adResult, placementId))
    }

    /**
     * Click callbacks are accepted but produce no event.
     */
    override fun onAdClicked(adResult: AdResult) {
    }

    /**
     * 广告统计
     */
    class AdStatsBuilder {
        /**
         * Start offset into the config item list; loadAd uses it only when it is within range.
         */
        var index: Int? = null
        var activity: WeakReference<Context>? = null
        var isAutoRefresh = false
        /**
         * Sent as the request's functionEntrance.
         */
        var slotId = "-1"
        var adPlacementId: String? = null
        /**
         * A null activity keeps the previous reference instead of clearing it; the method returns
         * the builder for chaining.
         */
        fun setActivity(ac: Activity?): AdStatsBuilder {
            if (ac != null) {
                activity = WeakReference(ac)
            }
            return this
        }
    }

    /**
     * Replaces any earlier stats builder and returns this instance, so it can be chained before
     * load or show.
     */
    fun withStatsBuilder(adStatisticsBuilder: AdStatsBuilder): AdPlacement {
        statsBuilder = adStatisticsBuilder
        return this
    }
}
