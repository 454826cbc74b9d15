package kotlinx.coroutines

import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Lazy start defers the body until the job is started; any other start mode builds a
 * StandaloneCoroutine and begins it right away.
 */
fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val newContext = newCoroutineContext(context)
    val coroutine = if (start.isLazy)
        LazyStandaloneCoroutine(newContext, block)
    else
        StandaloneCoroutine(newContext, true)
    // start receives the coroutine itself as receiver, so block runs with it as its
    // CoroutineScope.
    return coroutine.apply { start(start, this, block) }
}

@Suppress("INVISIBLE_MEMBER")
suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
    val oldContext = uCont.context
    // Compute the new coroutine context
    val newContext = oldContext.newCoroutineContext(context)
    // Rejects the call before any path is taken if the combined context is already completed.
    newContext.ensureActive()

    // FAST PATH #1 -- new context is the same as the old one
    if (newContext === oldContext) {
        // Identical context means no thread or dispatcher change, so the block runs in place
        // inside a scope coroutine.
        val coroutine = ScopeCoroutine(newContext, uCont)
        return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
    }
    // FAST PATH #2 -- the new dispatcher is the same as the old one (something else changed)
    if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
        // Same interceptor but other elements differ, so the block can run without dispatch while
        // the thread context is switched around it.
        val coroutine = UndispatchedCoroutine(newContext, uCont)
        // There are changes in the context, so this thread needs to be updated
        withCoroutineContext(newContext, null) {
            return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
        }
    }
    // SLOW PATH -- use new dispatcher
    val coroutine = DispatchedCoroutine(newContext, uCont)
    // Different dispatcher: the block is dispatched, and getResult either returns a finished value
    // or suspends the caller.
    block.startCoroutineCancellable(coroutine, coroutine)
    coroutine.getResult()
}
