/*
 * Loads an interstitial ad for the placement in adRequestItem.adId and passes the result to the
 * base class through reportLoaded or reportFailure. One ATInterstitial is created on the first
 * load and kept for the adapter's lifetime. Each load attaches a listener and then starts a
 * request. When an ad is shown, the listener starts loading the next one on the same object.
 */
package ads

import arch.AdCallback
import adbase.AdAdapterBase
import ads.request.AdRequestItem
import android.content.Context
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener

class InterstitialAdapter(callback: AdCallback, adRequestItem: AdRequestItem) : AdAdapterBase(callback, adRequestItem) {

    private var interstitialAd: ATInterstitial? = null

    /**
     * The ad object is reused, but every call attaches a fresh listener before starting the load.
     */
    override fun load(context: Context) {
        if (interstitialAd == null) {
            interstitialAd = ATInterstitial(context, adRequestItem.adId)
        }
        interstitialAd?.setAdListener(object: ATInterstitialListener {
            override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {

            }

            override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {
                // The next ad is fetched while the current one is on screen. Its result comes back
                // through this same listener, so it is reported through reportLoaded or
                // reportFailure like any other load.
                interstitialAd?.load()
            }

            override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {

            }

            override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {

            }

            override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {

            }

            override fun onInterstitialAdVideoError(adError: AdError) {
                Log.e("adlog", "onInterstitialAdVideoError:${adError.fullErrorInfo}")
            }

            override fun onInterstitialAdLoaded() {
                reportLoaded(interstitialAd)
            }

            override fun onInterstitialAdLoadFail(adError: AdError) {
                // The full error info is both logged and used as the failure message.
                Log.e("adlog", "onInterstitialAdLoadFail:${adError.fullErrorInfo}")
                reportFailure(adError.fullErrorInfo)
            }
        })
        interstitialAd?.load()
    }
}
