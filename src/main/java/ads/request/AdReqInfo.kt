/*
 * Carries one ad request's caller data: weak context, position, entrance, callback, remaining
 * timeout retries and extra payload.
 */
package ads.request

import android.content.Context
import arch.AdCallback
import java.lang.ref.WeakReference

data class AdReqInfo (
    val context: WeakReference<Context>?,
    val position: String,
    val functionEntrance: String,
    private val abtestId: String,
    val callback: AdCallback,
    var retryTime:Int,
    val extra: Any?
)
