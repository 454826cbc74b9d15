/*
 * Offers entry points for reporting ad errors and ad events.
 */
package app.ads

import ads.request.AdReqInfo
import ads.request.AdRequestItem

object AdTracker {

    fun reportError(adRequestItem: AdRequestItem, adReqInfo: AdReqInfo, errorType: String, errorCode: String, event: String) {
        // Returns at once when the request info holds no context reference.
        val weakReference = adReqInfo.context ?: return
        // The weak reference yields null once its referent has been collected.
        val context = weakReference.get()
    }

    fun reportEvent(adRequestItem: AdRequestItem, adReqInfo: AdReqInfo, event: String) {
        val weakReference = adReqInfo.context ?: return
        val context = weakReference.get()
    }
}
