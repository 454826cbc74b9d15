/*
 * Loads a rewarded video ad and reports load, failure and close events to the base class, passing
 * along whether the user earned the reward. A single ATRewardVideoAd is created on the first load
 * and reused. Every load call sets local extras and starts a new request. The rewarded flag is
 * cleared when an ad loads or fails to load, set by onReward and read when the ad closes. So
 * reportClosed gets true only if a reward arrived since the last load. Each request carries a
 * per-install id kept in shared preferences.
 */
package ads

import adbase.AdAdapterBase
import arch.AdCallback
import ads.request.AdRequestItem
import android.content.Context
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoExListener
import java.util.HashMap
import java.util.UUID

class RewardVideoAdapter(callback: AdCallback, adRequestItem: AdRequestItem) : AdAdapterBase(callback, adRequestItem) {

    private var rewardVideoAd: ATRewardVideoAd? = null

    private var rewarded = false

    private fun createAd(context: Context, placementId: String) {
        rewardVideoAd = ATRewardVideoAd(context, placementId)
        rewardVideoAd?.setAdRevenueListener(RevenueListener())
        rewardVideoAd?.setAdListener(object: ATRewardVideoExListener {
            override fun onRewardedVideoAdFailed(adError: AdError) {
                Log.e("adlog", "onRewardedVideoAdFailed:${adError.fullErrorInfo}")
                rewarded = false
                reportFailure(adError.desc ?: "")
            }

            override fun onRewardFailed(atAdInfo: ATAdInfo?) {
                // A failed reward is reported with the placement id as its message, or an empty
                // string when no ad info is given.
                reportFailure(atAdInfo?.placementId ?: "")
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo?) {
                Log.e("adlog", "onRewardedVideoAdPlayFailed:${adError.fullErrorInfo}")
                // Unlike a load failure, a play failure leaves the rewarded flag as it was.
                reportFailure(adError.desc)
            }

            override fun onReward(entity: ATAdInfo?) {
                Log.e("adlog", "onReward:${entity?.placementId}")
                rewarded = true
            }

            override fun onRewardedVideoAdClosed(entity: ATAdInfo?) {
                Log.e("adlog", "onRewardedVideoAdClosed:${entity?.placementId}")
                reportClosed(rewarded)
            }

            override fun onRewardedVideoAdLoaded() {
                Log.e("adlog", "onRewardedVideoAdLoaded:")
                // Cleared here so a reward from an earlier ad cannot carry over into this ad's
                // close report.
                rewarded = false
                reportLoaded(rewardVideoAd)
            }

            override fun onRewardedVideoAdPlayStart(entity: ATAdInfo?) {

            }

            override fun onRewardedVideoAdPlayEnd(entity: ATAdInfo?) {

            }

            override fun onDeeplinkCallback(entity: ATAdInfo?, isSuccess: Boolean) {

            }

            override fun onDownloadConfirm(context: Context?, adInfo: ATAdInfo?, networkConfirmInfo: ATNetworkConfirmInfo?) {

            }

            override fun onRewardedVideoAdAgainPlayStart(entity: ATAdInfo?) {

            }

            override fun onRewardedVideoAdAgainPlayEnd(entity: ATAdInfo?) {

            }

            override fun onRewardedVideoAdAgainPlayFailed(adError: AdError?, entity: ATAdInfo?) {

            }

            override fun onRewardedVideoAdAgainPlayClicked(entity: ATAdInfo?) {

            }

            override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo?) {

            }

            override fun onAgainReward(entity: ATAdInfo?) {

            }

            override fun onAgainRewardFailed(entity: ATAdInfo?) {

            }

        })
        rewardVideoAd?.setAdSourceStatusListener(SourceStatusListener())
    }

    override fun load(context: Context) {
        // Only the first call builds the ad and attaches its listeners. Later calls reuse it and
        // go straight to setting extras and loading.
        if (rewardVideoAd == null) {
            createAd(context, adRequestItem.adId)
        }
        // 读取存储的随机uuid，没有则生成并保存
        val preferences = context.getSharedPreferences("my_ad", Context.MODE_PRIVATE)
        var uuid = preferences.getString("u_id", "")
        // An empty stored value is treated like a missing one, so a new id is generated and saved
        // in its place.
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            // apply() writes in the background. This load does not wait for it, because it already
            // holds the id in the local uuid.
            preferences.edit().apply {
                putString("u_id", uuid)
                apply()
            }
        }

        val extra = HashMap<String, Any>()
        // The stored or just generated uuid identifies this install to the ad network.
        extra["user_id"] = uuid
        extra["user_custom_data"] = "test_userdata_001"

        // Extras are set before load so that this request carries the current id.
        rewardVideoAd?.setLocalExtra(extra)
        rewardVideoAd?.load()
    }
}
