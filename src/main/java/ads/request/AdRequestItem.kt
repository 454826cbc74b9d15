/*
 * Describes one ad slot to try; AdSender stamps reqId, position, entrance and extra onto it before
 * each load.
 */
package ads.request

import app.ads.AdType

data class AdRequestItem(
    var reqId: Long = 0,
    var position: String = "",
    var functionEntrance: String = "",
    val adTypeExtra: Any? = null,
    val adId: String,
    val adType: AdType,
    var extra: Any? = null,
){
    val timeout = 30000L
}
