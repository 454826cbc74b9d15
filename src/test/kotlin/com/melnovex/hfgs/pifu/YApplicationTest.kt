/*
 * Checks that the application's channel, read from the manifest, is "official" in the test build.
 */
package com.melnovex.hfgs.pifu

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YApplicationTest {

    @Test
    fun channelComesFromTheManifest() {
        assertEquals("official", YApplication.getApplication().getChannel())
    }
}
