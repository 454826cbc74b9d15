package result

import ads.request.AdRequestItem

/**
 * One source's outcome: the SDK's ad object when it loaded, or the exception that ended it.
 */
data class AdResult(
    val ad: Any?,
    val requestItem: AdRequestItem,
    val exception: Exception?
) {
    /**
     * Set on close: true only when a rewarded video granted its reward.
     */
    var success: Boolean? = null

    /**
     * A loaded ad is kept for an hour from its request.
     */
    val isExpired: Boolean
        get() = System.currentTimeMillis() - requestItem.reqId > 60 * 60 * 1000L
}
