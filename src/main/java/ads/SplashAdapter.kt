/*
 * Loads a splash ad sized by screen orientation and reports loads, failures, dismissals and clicks
 * to the base class. Each load call builds a new ATSplashAd, replacing the previous one, and sets
 * the size as local extras before starting the request. The private SplashListener handed to the
 * constructor only logs, while the anonymous listener set afterwards does the reporting. A load
 * flagged as timed out is not reported as loaded. The onAdLoadTimeout callback itself only logs
 * and reports nothing.
 */
package ads

import adbase.AdAdapterBase
import arch.AdCallback
import ads.request.AdRequestItem
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.ATSplashExListener
import java.util.HashMap

class SplashAdapter(callback: AdCallback, adRequestItem: AdRequestItem) : AdAdapterBase(callback, adRequestItem) {

    private class SplashListener: ATSplashExListener {
        override fun onDeeplinkCallback(entity: ATAdInfo, isSuccess: Boolean) {

        }

        override fun onDownloadConfirm(context: Context, adInfo: ATAdInfo, networkConfirmInfo: ATNetworkConfirmInfo) {

        }

        override fun onAdLoaded(isTimeout: Boolean) {
            Log.i("adlog", "onAdLoaded: $isTimeout")
        }

        override fun onNoAdError(adError: AdError) {
            Log.i("adlog", "onNoAdError: ${adError.code} ${adError.desc}")
        }

        override fun onAdLoadTimeout() {
            Log.i("adlog", "onAdLoadTimeout:")
        }

        override fun onAdDismiss(entity: ATAdInfo, splashAdExtraInfo: ATSplashAdExtraInfo) {

        }

        override fun onAdShow(entity: ATAdInfo) {
            Log.i("adlog", "onAdShow: ${entity.showId} ")
        }

        override fun onAdClick(entity: ATAdInfo) {

        }
    }

    private var splashAd: ATSplashAd? = null

    override fun load(context: Context) {
        val width: Int
        val height: Int
        val resources = context.resources
        val configuration = resources.configuration
        val metrics = resources.displayMetrics

        // In landscape the width is cut to 85 percent and the height kept; in portrait the height
        // is cut instead. For example, a 2400x1080 landscape screen gives 2040x1080, and a
        // 1080x2400 portrait screen gives 1080x2040.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = (metrics.widthPixels * 0.85).toInt()
            height = metrics.heightPixels
        } else {
            width = metrics.widthPixels
            height = (metrics.heightPixels * 0.85).toInt()
        }
        splashAd = ATSplashAd(context, adRequestItem.adId, SplashListener(), 5000)
        val localMap = HashMap<String, Any>()
        localMap["key_width"] = width
        localMap["key_height"] = height
        splashAd?.setLocalExtra(localMap)
        splashAd?.setAdSourceStatusListener(SourceStatusListener())
        splashAd?.setAdRevenueListener(RevenueListener())
        splashAd?.setAdListener(object: ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                Log.i("adlog", "onAdLoaded:${isTimeout}")
                // With isTimeout true the load is only logged, so the callback hears nothing from
                // this path.
                if (!isTimeout) {
                    reportLoaded(splashAd)
                }
            }

            override fun onNoAdError(adError: AdError?) {
                Log.i("adlog", "onNoAdError:" + adError?.code + "  " + adError?.desc)
                // A null error, or one with no description, is reported with an empty message.
                reportFailure(adError?.desc ?: "")
            }

            override fun onAdLoadTimeout() {
                Log.i("adlog", "onAdLoadTimeout:")
            }

            override fun onAdDismiss(adInfo: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) {
                Log.i("adlog", "onAdDismiss:")
                // Dismissal and clicks are passed on with null, since this adapter has no reward
                // flag or click data to send.
                reportClosed(null)
            }

            override fun onAdShow(adInfo: ATAdInfo?) {
                Log.i("adlog", "onAdShow:")
            }

            override fun onAdClick(atAdInfo: ATAdInfo?) {
                Log.i("adlog", "onAdClick:")
                reportClick(null)
            }

        })
        splashAd?.loadAd()
    }
}
