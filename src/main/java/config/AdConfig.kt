package config

/**
 * One ad placement of the remote config: stored under key, switched off by type 0, and loaded from
 * its ad sources in order.
 */
data class AdConfig(
    val key: String = "",
    val placementId: String = "",
    val type: Int = 0,
    val minVersion: Int = 0,
    val maxVersion: Int = 0,
    val path: String = "",
    val items: List<Source> = emptyList()
) {
    /**
     * An ad source: the SDK's placement id and the AdType code of its format.
     */
    data class Source(val adId: String = "", val type: Int = 0)
}
