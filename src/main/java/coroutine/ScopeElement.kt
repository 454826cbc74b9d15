/*
 * Coroutine context element, found through its companion Key, holding a mutable active flag.
 */
package coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ScopeElement : AbstractCoroutineContextElement(Key) {
    @JvmField
    var active: Boolean = false

    companion object Key: CoroutineContext.Key<ScopeElement>
}
