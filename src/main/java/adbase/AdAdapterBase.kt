package adbase

import ads.request.AdRequestItem
import android.os.Handler
import android.os.Looper
import arch.AdCallback
import arch.AdLoader
import exception.AdCancelException
import exception.AdLoadException
import exception.AdTimeoutException
import result.AdResult

/**
 * Base of the SDK adapters: turns the SDK's callbacks into AdResults for the callback, and reports a
 * timeout when nothing arrives within adRequestItem.timeout.
 */
abstract class AdAdapterBase(
    private val callback: AdCallback,
    protected val adRequestItem: AdRequestItem
) : AdLoader {

    private val handler = Handler(Looper.getMainLooper())
    private var ad: Any? = null
    /**
     * Fires only when no result arrived in time, and reports a timeout with no ad.
     */
    private val timeout = Runnable {
        callback.onAdLoadedError(AdResult(null, adRequestItem, AdTimeoutException()))
    }

    init {
        // Posted from the constructor, so the countdown starts when the adapter is built, not when
        // load() is called.
        handler.postDelayed(timeout, adRequestItem.timeout)
    }

    protected fun reportLoaded(ad: Any?) {
        // Cancels the pending timeout so it does not also report for this request.
        handler.removeCallbacks(timeout)
        this.ad = ad
        callback.onAdLoadedSuc(AdResult(ad, adRequestItem, null))
    }

    protected fun reportFailure(message: String) {
        handler.removeCallbacks(timeout)
        callback.onAdLoadedError(AdResult(null, adRequestItem, AdLoadException("-1", message)))
    }

    protected fun reportClosed(success: Boolean?) {
        // Uses the ad kept by reportLoaded, so it is null if nothing loaded.
        callback.onAdClosed(AdResult(ad, adRequestItem, null).also { it.success = success })
    }

    protected fun reportClick(extra: Any?) {
        callback.onAdClicked(AdResult(ad, adRequestItem, null))
    }

    /**
     * Ends this source without a request, so the next one is tried.
     */
    protected fun manual() {
        handler.removeCallbacks(timeout)
        callback.onAdLoadedError(AdResult(null, adRequestItem, AdCancelException()))
    }
}
