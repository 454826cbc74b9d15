package com.melnovex.hfgs.pifu

import ad.cache.AdManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.melnovex.hfgs.pifu.dialog.AgreementDialog
import configserver.ConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val controllers = mutableListOf<ActivityController<SplashActivity>>()

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
    }

    private fun launch(): SplashActivity {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        controllers.add(controller)
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    private fun SplashActivity.agreement() =
        supportFragmentManager.findFragmentByTag("agreement") as AgreementDialog?

    private fun SplashActivity.openedMain(): Boolean =
        shadowOf(this).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    @Test
    fun theFirstLaunchAsksForConsentAndARejectCloses() {
        val activity = launch()
        activity.agreement()!!.requireView().findViewById<View>(R.id.btnReject).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(!activity.openedMain())
    }

    @Test
    fun anAgreedLaunchFetchesTheConfigAndALaterOneReadsItFromStorage() {
        val server = ConfigServer(File("stubs/config-server"), ConfigServer.PORT)
        try {
            val first = launch()
            first.agreement()!!.requireView().findViewById<View>(R.id.btnAgree).performClick()
            idleUntil { first.openedMain() }
            assertTrue(first.openedMain())
            // the splash ad was shown before MainActivity opened
            assertEquals(1, first.findViewById<ViewGroup>(R.id.splash_container).childCount)
            assertEquals(1, server.requests)
            val fetched = AdManager.getCachedBean()!!
            assertEquals("热门皮肤", fetched.skinShopData!!.pifu_shop_tab[0].tab_name)

            val second = launch()
            assertNull(second.agreement())
            idleUntil { second.openedMain() }
            assertTrue(second.openedMain())
            assertEquals(1, server.requests)
            assertNotSame(fetched, AdManager.getCachedBean())
            assertEquals(2, AdManager.getCachedBean()!!.skinShopData!!.pifu_shop_tab.size)
        } finally {
            server.stop()
        }
    }
}
