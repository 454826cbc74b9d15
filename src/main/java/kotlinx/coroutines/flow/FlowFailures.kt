package kotlinx.coroutines.flow

/**
 * Throws e when the receiver is a ThrowingCollector; otherwise it returns with no effect.
 */
internal fun FlowCollector<*>.ensureActive() {
    if (this is ThrowingCollector) throw e
}
