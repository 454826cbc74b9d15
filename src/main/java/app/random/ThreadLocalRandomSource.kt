package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import random.PlatformRandom

internal class ThreadLocalRandomSource : PlatformRandom() {
    public override fun impl(): Random {
        // Returns the calling thread's own generator, which must not be shared across threads.
        return ThreadLocalRandom.current()
    }
}
