/*
 * Loads ads as a waterfall over a list of AdRequestItems. send resets the shared index cursor and
 * starts the first item, and each failure reported to AdLoadCallback starts the next one. Success,
 * skip and close events go straight to the caller's callback. When the last item fails,
 * handleFailure either reports the error or, for a timeout with retries left, decrements retryTime
 * and restarts the whole list through send.
 */
package ads.request

import ads.EmptyAdapter
import ads.InterstitialAdapter
import ads.NativeAdapter
import ads.RewardVideoAdapter
import ads.SplashAdapter
import android.content.Context
import arch.AdCallback
import arch.AdLoader
import app.ads.AdLog
import app.ads.AdTracker
import app.ads.AdType
import exception.AdCancelException
import exception.AdLoadException
import exception.AdTimeoutException
import result.AdResult
import java.lang.ref.WeakReference

class AdSender {
    //对request list 做遍历操作标识。列表中的request item会根据条件被遍历到
    private var index = 0

    /**
     * 包装一个Callback，提供给每一个AdLoader，为每一个请求提供回调通知。
     */
    private fun createCallback(adRequestList: List<AdRequestItem>, adReqInfo: AdReqInfo):AdCallback {
        // Built again for each send, so it always holds that send's list and reqInfo.
        return AdLoadCallback(adReqInfo, this, adRequestList)
    }

    /**
     * Starts the item at index after stamping a fresh reqId and the request's position, extra and
     * entrance onto it. Once the list is exhausted or the context has been collected, it returns
     * without loading and without calling any callback.
     */
    private fun requestItem(adRequestItemList: List<AdRequestItem>, reqInfo: AdReqInfo, callback: AdCallback) {
        if (adRequestItemList.isEmpty() || index >= adRequestItemList.size || reqInfo.callback == null
            || reqInfo.context == null || reqInfo.context!!.get() == null) {
            return
        }
        val context: WeakReference<Context> = reqInfo.context
        val requestItem = adRequestItemList[index]
        requestItem.reqId = System.currentTimeMillis()
        requestItem.position = reqInfo.position
        requestItem.extra = reqInfo.extra
        requestItem.functionEntrance = reqInfo.functionEntrance
        val loader: AdLoader = when (requestItem.adType){
            AdType.CSJInterstitialAd -> InterstitialAdapter(callback = callback, adRequestItem = requestItem)
            AdType.CSJSplash -> SplashAdapter(callback = callback, adRequestItem = requestItem)
            AdType.CSJFeed -> NativeAdapter(callback = callback, adRequestItem = requestItem)
            AdType.CSJRewardedVideo-> RewardVideoAdapter(callback = callback, adRequestItem = requestItem)
            else -> {
                AdLog.logError(TAG,"requestInner adType no match error!")
                EmptyAdapter(callback = callback, adRequestItem = requestItem)
            }
        }
        // index advances before load, so a failure reported synchronously from load moves on to
        // the next item instead of repeating this one. For the same reason the error log prints
        // index - 1: after the first item of three fails, index is 1, the log shows 0, and item 1
        // is requested next.
        index++
        loader.load(context.get()!!)
        AdTracker.reportEvent(requestItem, reqInfo, "ad_e")
    }

    //最后一个请求也失败时：转发错误，或在超时情况下重试
    private fun handleFailure(adRequestList: List<AdRequestItem>, reqInfo: AdReqInfo, adResult: AdResult) {
        // Errors that carry an exception other than a timeout go straight back to the caller.
        if (adResult.exception != null && adResult.exception !is AdTimeoutException) {
            reqInfo.callback.onAdLoadedError(adResult)
        } else {
            // Only timeouts and results without an exception reach this branch; the two
            // rewarded-video types listed report the error without any retry.
            when (adResult.requestItem.adType) {
                AdType.AdMobRewardedVideo,
                AdType.ALRewardedVideo,
                -> reqInfo.callback.onAdLoadedError(adResult)
                else -> {
                    // Example: with the builder's retryTime of 1, the first final timeout resends
                    // the list with retryTime 0, and a second final timeout reports the error.
                    if (adResult.exception is AdTimeoutException && reqInfo.retryTime > 0) {
                        AdLog.logError(TAG, "requestTimeOutError start retry retryTime=${reqInfo.retryTime}")
                        reqInfo.retryTime = reqInfo.retryTime - 1
                        // send resets index to 0 but keeps this reqInfo, so retryTime keeps
                        // counting down across rounds.
                        send(adRequestList, reqInfo)
                    } else {
                        reqInfo.callback.onAdLoadedError(adResult)
                    }
                }
            }
        }
    }

    /**
     * 广告请求回调
     */
    class AdLoadCallback(private val reqInfo: AdReqInfo,private val sender: AdSender,private val list: List<AdRequestItem>): AdCallback{
        //一旦成功，立即返回
        override fun onAdLoadedSuc(adResult: AdResult) {
            AdLog.logError(TAG, "onAdLoadedSuc adResult=$adResult")
            reqInfo.callback.onAdLoadedSuc(adResult)
        }

        override fun onAdSkip(adResult: AdResult) {
            AdLog.logError(TAG, "onAdSkip adResult=$adResult")
            reqInfo.callback.onAdSkip(adResult)
        }

        //出错，如果还没遍历完所有request，则继续下一个请求
        override fun onAdLoadedError(adResult: AdResult) {
            // Timeouts and load errors are first reported to the caller as statistics, with load
            // errors also tracked; cancellations skip that but still move on to the next item.
            val error = adResult.exception
            if (error is AdTimeoutException) {
                reqInfo.callback.onAdLoadedErrorStatistic(adResult)
            } else if (error is AdLoadException) {
                AdTracker.reportError(
                    adResult.requestItem,
                    reqInfo,
                    error.errorCode,
                    error.errorMessage,
                    "ad_a"
                )
                reqInfo.callback.onAdLoadedErrorStatistic(adResult)
            } else if (error is AdCancelException) {
                //取消的请求不做统计
            }
            // index already points past the failed item, so this holds while untried items remain.
            if (sender.index < list.size) {
                AdLog.logError(TAG, "onAdLoadedError, index=${sender.index - 1},  adResult=$adResult")
                sender.requestItem(list, reqInfo, this)
            } else {
                AdLog.logError(TAG, "onAdLoadedError, is the last One,  adResult=$adResult")
                sender.handleFailure(list, reqInfo, adResult)
            }
        }

        //关闭广告回调
        override fun onAdClosed(adResult: AdResult) {
            AdLog.logError(TAG, "onAdClosed adResult=$adResult")
            reqInfo.callback.onAdClosed(adResult)
        }

        //错误统计回调，转发给onAdSkip
        override fun onAdLoadedErrorStatistic(adResult: AdResult) {
            AdLog.logError(TAG, "onAdLoadedErrorStatistic adResult=$adResult")
            reqInfo.callback.onAdSkip(adResult)
        }
    }

    companion object{
        const val TAG = "AdSender"
    }

    /**
     * 发起一个广告请求
     */
    fun send(adRequestList: List<AdRequestItem>, adReqInfo: AdReqInfo) {
        // An empty list returns without calling any callback.
        if (adRequestList.isEmpty()) {
            return
        }
        // Resetting here also makes a timeout retry start again from the first item.
        index = 0
        requestItem(adRequestList, adReqInfo, createCallback(adRequestList, adReqInfo))
    }
}
