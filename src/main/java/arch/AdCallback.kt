package arch

import result.AdResult

/**
 * What an ad request reports: the adapters to AdSender, and AdSender to the placement that asked.
 */
interface AdCallback {
    fun onAdLoadedSuc(adResult: AdResult)

    fun onAdLoadedError(adResult: AdResult)

    fun onAdClosed(adResult: AdResult)

    /**
     * These four default to no-ops, so implementers override only what they need.
     */
    fun onAdSkip(adResult: AdResult) {}

    fun onAdLoadedErrorStatistic(adResult: AdResult) {}

    fun onAdShown(adResult: AdResult) {}

    fun onAdClicked(adResult: AdResult) {}
}
