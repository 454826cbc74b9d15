/*
 * Requests a native ad sized from the screen width and reports the result through reportLoaded or
 * reportFailure from the base class. The ATNative object is built and requested only on the first
 * load. Later calls leave it untouched and send no new request. The nested NativeListener given to
 * the constructor only logs, while the anonymous listener set afterwards does the reporting.
 */
package ads

import adbase.AdAdapterBase
import arch.AdCallback
import ads.request.AdRequestItem
import android.content.Context
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeNetworkListener
import java.util.HashMap
import android.util.Log

class NativeAdapter(callback: AdCallback, adRequestItem: AdRequestItem) : AdAdapterBase(callback, adRequestItem) {

    private var nativeAd: ATNative? = null

    class NativeListener: ATNativeNetworkListener {
        override fun onNativeAdLoaded() {
            Log.i("adlog", "onNativeAdLoaded")
        }

        override fun onNativeAdLoadFail(adError: AdError) {
            Log.i("adlog", "onNativeAdLoadFail, ${adError.fullErrorInfo}")
        }
    }

    private fun createAd(context: Context, placementId: String) {
        nativeAd = ATNative(context, placementId, NativeListener())
        nativeAd?.setAdSourceStatusListener(SourceStatusListener())
        val width = context.resources.displayMetrics.widthPixels
        // Height is three quarters of the width, so a screen 1080 px wide gives 1080 * 3 / 4 = 810
        // px. Both values go to the SDK as local extras.
        val height = width * 3 / 4
        val extra = HashMap<String,Any>()
        extra["key_width"] = width
        extra["key_height"] = height
        nativeAd?.setLocalExtra(extra)
        // The reporting listener is set before the request, so a quick result still reaches it.
        nativeAd?.setAdListener(object: ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                reportLoaded(nativeAd)
            }

            override fun onNativeAdLoadFail(adError: AdError?) {
                // A null error, or one with no description, is reported with an empty message.
                reportFailure(adError?.desc ?: "")
            }
        })
        nativeAd?.makeAdRequest()
    }

    override fun load(context: Context) {
        if (nativeAd == null) {
            createAd(context, adRequestItem.adId)
        }
    }
}
