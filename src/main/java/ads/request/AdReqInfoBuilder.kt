/*
 * Collects request fields through a receiver lambda and turns them into an AdReqInfo. Callers pass
 * a lambda to create, set the lateinit fields inside it and finish with build(). Reading any
 * lateinit field that was never set throws in build. retryTime is fixed at 1, so each request
 * starts with one timeout retry.
 */
package ads.request

import android.content.Context
import arch.AdCallback
import java.lang.ref.WeakReference
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

class AdReqInfoBuilder {
    lateinit var context: WeakReference<Context>
    lateinit var position: String
    lateinit var functionEntrance: String
    lateinit var abtestId: String
    lateinit var callback: AdCallback
    private val retryTime:Int = 1
    private var extra: Any? = null

    fun extra( extra: Any?) {
        this.extra = extra
    }

    fun build(): AdReqInfo {
        return AdReqInfo(
            context = context,
            position = position,
            functionEntrance = functionEntrance,
            abtestId = abtestId,
            retryTime = retryTime,
            callback = callback,
            extra = extra
        )
    }

    companion object {
        @OptIn(ExperimentalContracts::class)
        inline fun create(body: AdReqInfoBuilder.() -> AdReqInfo): AdReqInfo {
            contract {
                callsInPlace(body, InvocationKind.EXACTLY_ONCE)
            }
            // let returns whatever the lambda returns, so the lambda must end by producing the
            // AdReqInfo, normally through build().
            return AdReqInfoBuilder().let(body)
        }
    }
}
