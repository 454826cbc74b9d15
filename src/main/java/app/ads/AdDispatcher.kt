/*
 * Passes each batch of ad requests to a newly built AdSender through one shared dispatcher. Any
 * exception from sending is logged as an error and does not reach the caller.
 */
package app.ads

import ads.request.AdReqInfo
import ads.request.AdRequestItem
import ads.request.AdSender

internal class AdDispatcher private constructor() {

    fun sendRequests(adRequestList: List<AdRequestItem>, adReqInfo: AdReqInfo) {
        try {
            // A fresh AdSender is built on every call, so no sender state carries over from one
            // batch to the next.
            AdSender().send(adRequestList, adReqInfo)
        } catch (exception: Exception) {
            AdLog.logError(AdSender.TAG, "request error=" + exception.message)
        }
    }

    companion object {

        @JvmStatic
        val instance: AdDispatcher = SingletonHolder.instance
    }

    /**
     * The JVM initializes this holder object on first access, so the private constructor runs
     * once.
     */
    private object SingletonHolder {
        val instance: AdDispatcher = AdDispatcher()
    }
}
