package admodel

import result.AdResult

/**
 * The loaded ads of one position, by ad placement id.
 */
data class AdCacheEntry(val ads: MutableMap<String, AdResult>)
