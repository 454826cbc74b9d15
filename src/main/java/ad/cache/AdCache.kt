/*
 * Keeps loaded ad results in memory, grouped by position and then by sub-position, together with
 * an in-flight flag for each pair. Callers check isRequesting, call markRequesting before loading,
 * then call putAd and resetRequesting when the load finishes. The flags are keyed by the two
 * strings joined with an underscore.
 */
package ad.cache

import result.AdResult
import admodel.AdCacheEntry
import logging.Logger

object AdCache {
    private val adsByPosition: MutableMap<String, AdCacheEntry> = mutableMapOf()
    private val loadingFlags: MutableMap<String, Boolean> = mutableMapOf()
    private val ignoredPositions: MutableMap<String, AdPlacement> = mutableMapOf()

    /**
     * If the position already has an entry, the ad is added to or replaces a value in that entry's
     * map, and the prebuilt map is unused. A new position gets an entry built from the one-item
     * map.
     */
    fun putAd(position: String, adPosition: String, adDataBean: AdResult) {
        val map = mutableMapOf<String, AdResult>(adPosition to adDataBean)
        if (adsByPosition.containsKey(position)) {
            adsByPosition[position]?.ads?.set(adPosition, adDataBean)
            Logger.log("Adeye","有缓存，位置：$position" + "  条数： ${adsByPosition[position]?.ads?.size}")
        } else {
            adsByPosition[position] = AdCacheEntry(ads = map)
        }
    }

    fun resetRequesting(position: String, adPosition: String){
        loadingFlags["${position}_$adPosition"] = false
    }

    /**
     * An expired ad is reported as null but stays in the map until removeAd is called.
     */
    fun getCachedAd(position: String, adPosition: String): AdResult? {
        val ad = adsByPosition[position]?.ads?.get(adPosition)
        ad?.takeIf { !it.isExpired }?.let { return it }
        Logger.log("Adeye","没有缓存")
        return null
    }

    /**
     * An unseen pair is first recorded as false, so it reads as not requesting.
     */
    fun isRequesting(position: String, adPosition: String): Boolean {
        if (!loadingFlags.containsKey("${position}_$adPosition")) {
            loadingFlags["${position}_$adPosition"] = false
        }
        val result = loadingFlags["${position}_$adPosition"]
        Logger.log("Adeye","是否请求中： $result   $position  $adPosition")
        return result ?: false
    }

    fun markRequesting(position: String, adPosition: String) {
        loadingFlags["${position}_$adPosition"] = true
    }

    fun removeAd(position: String, adPosition: String) {
        adsByPosition[position]?.ads?.let { ads ->
            ads.remove(adPosition)
        }
    }

    fun clearPosition(position: String) {
        ignoredPositions.remove(position)
    }

}
