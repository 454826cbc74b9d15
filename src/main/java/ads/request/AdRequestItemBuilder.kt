/*
 * Builds an AdRequestItem from adType, adId and an optional type-specific extra, all set inside a
 * create lambda. The request-time fields keep their constructor defaults until AdSender fills
 * them.
 */
package ads.request

import app.ads.AdType
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

class AdRequestItemBuilder {
    private var adTypeExtra: Any? = null
    /**
     * Must be assigned in the lambda, or build() throws UninitializedPropertyAccessException.
     */
    lateinit var adType: AdType
    var adId: String = ""

    fun adTypeExtra( adTypeExtra: Any?) {
        this.adTypeExtra = adTypeExtra
    }

    fun build(): AdRequestItem {
        return AdRequestItem(
            adType = adType,
            adId = adId,
            adTypeExtra = adTypeExtra
        )
    }

    companion object {
        @OptIn(ExperimentalContracts::class)
        inline fun create(body: AdRequestItemBuilder.() -> AdRequestItem): AdRequestItem {
            contract {
                callsInPlace(body, InvocationKind.EXACTLY_ONCE)
            }
            return AdRequestItemBuilder().let(body)
        }
    }
}
