package kotlinx.coroutines.flow

/**
 * Throws n when the receiver is a d_2; otherwise it returns with no effect.
 */
internal fun ggggg<*>.a() {
    if (this is d_2) throw n
}
