/*
 * Supplies ThreadLocalRandom as the platform random source.
 */
package kotlin.random.jdk8

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import kotlin.random.AbstractPlatformRandom

internal class PlatformThreadLocalRandom : AbstractPlatformRandom() {
    /**
     * Calls current() on every access instead of caching it, because ThreadLocalRandom.current()
     * belongs to the calling thread.
     */
    override val impl: Random get() {
        return ThreadLocalRandom.current()
    }
}
