/*
 * Checks the launch screen: the consent dialog on a first launch, a launch that fetches the config
 * from the local server and opens MainActivity after the splash ad, and a later launch that reads
 * the stored config with the server stopped. It also checks a launch with no network once consent
 * and config are stored. Every launched activity is kept in controllers so that tearDown destroys
 * all of them. openedMain only peeks at the next started intent, so it can be checked repeatedly;
 * nextStartedActivity consumes it before the second launch.
 */
package com.melnovex.hfgs.pifu

import ad.cache.AdManager
import ad.cache.ConfigProvider
import android.net.ConnectivityManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import storage.AnalyticsTracker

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
        // Rejecting consent finishes the splash without starting MainActivity.
        activity.agreement()!!.requireView().findViewById<View>(R.id.btnReject).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(!activity.openedMain())
    }

    @Test
    fun anAgreedLaunchFetchesTheConfigAndALaterOneReadsItFromStorage() {
        // The server serves the files under stubs/config-server on ConfigServer.PORT, and is
        // stopped in finally even if the launch throws.
        val server = ConfigServer(File("stubs/config-server"), ConfigServer.PORT)
        val first = try {
            launch().also { first ->
                first.agreement()!!.requireView().findViewById<View>(R.id.btnAgree).performClick()
                idleUntil { first.openedMain() }
            }
        } finally {
            server.stop()
        }
        assertTrue(first.openedMain())
        // the splash ad was shown before MainActivity opened
        assertEquals(1, first.findViewById<ViewGroup>(R.id.splash_container).childCount)
        // The fetched config is cached in AdManager, and its first shop tab name matches the
        // served file.
        val fetched = AdManager.getCachedBean()!!
        assertEquals("热门皮肤", fetched.skinShopData!!.pifu_shop_tab[0].tab_name)
        shadowOf(first).nextStartedActivity

        // the server is gone and the first launch's splash ad is still cached
        val second = launch()
        // Consent is already stored, so no agreement dialog is added.
        assertNull(second.agreement())
        idleUntil { second.openedMain() }
        assertTrue(second.openedMain())
        // A different bean object with the same two tabs shows the config was read back from
        // storage rather than reused.
        assertNotSame(fetched, AdManager.getCachedBean())
        assertEquals(2, AdManager.getCachedBean()!!.skinShopData!!.pifu_shop_tab.size)
    }

    @Test
    fun aLaunchWithTheNetworkOffAfterAStoredConfigReachesMain() {
        val app = RuntimeEnvironment.getApplication()
        saveConfig(withAds = true)
        // A stored config with ads, a k1 timestamp of now, key_agree set and no active network:
        // the launch must still open MainActivity.
        ConfigProvider(app).putLong("k1", System.currentTimeMillis())
        AnalyticsTracker.putString("1", "key_agree")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertTrue(launch().openedMain())
    }
}
