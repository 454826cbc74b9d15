/*
 * Drives the ad pipeline under Robolectric: placements built from a stored config load their
 * sources, and outcomes reach the default EventBus, where Events records them in order. The tests
 * expect adIds starting with fail_ to fail and the rest to load. They cover coins paid per closed
 * reward video, unconfigured placements refusing to load, fall-through and final errors across
 * sources, and AdSender's per-caller answers and single timeout retry; each wait runs idleUntil on
 * the condition then asserted.
 */
package com.melnovex.hfgs.pifu

import ad.cache.AdPlacement
import ads.request.AdReqInfo
import ads.request.AdRequestItem
import ads.request.AdSender
import app.ads.AdType
import arch.AdCallback
import de.greenrobot.event.EventBus
import event.AdClosedEvent
import event.AdLoadErrorEvent
import event.AdLoadedEvent
import exception.AdTimeoutException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.AdResult
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class AdPipelineTest {

    /** What the bus delivers, in order. */
    class Events {
        val seen = mutableListOf<Any>()
        fun onEventMainThread(event: AdLoadedEvent) { seen.add(event) }
        fun onEventMainThread(event: AdLoadErrorEvent) { seen.add(event) }
        fun onEventMainThread(event: AdClosedEvent) { seen.add(event) }
    }

    private val events = Events()

    @Before
    fun register() {
        // Registered before each test and unregistered after it, so one test's events never land
        // in another test's recorder.
        EventBus.getDefault().register(events)
    }

    @After
    fun unregister() {
        EventBus.getDefault().unregister(events)
    }

    /** A placement stored as AdManager.saveConfig stores it, with the given sources (adId to type). */
    private fun placement(position: String, vararg sources: Pair<String, Int>): AdPlacement {
        saveConfig {
            // Uses position as both key and placementId, type 1 so the placement is on, and one
            // source per pair: "fail_1" to 5007 becomes {"adId":"fail_1","type":5007}.
            add("items", com.google.gson.JsonParser.parseString(
                """[{"key":"$position","placementId":"$position","type":1,"items":[""" +
                    sources.joinToString(",") { """{"adId":"${it.first}","type":${it.second}}""" } + "]}]"
            ))
        }
        // its own cache slot, whatever other tests loaded before
        return AdPlacement(position).withStatsBuilder(AdPlacement.AdStatsBuilder().apply { adPlacementId = position + sources.size })
    }

    @Test
    fun eachFeatureRunsOnceItsOwnRewardVideoCloses() {
        saveConfig(withAds = true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Counts closed reward videos, so each feature run can be tied to exactly one video.
        val videos = { events.seen.count { it is AdClosedEvent && it.result.requestItem.position == "reward_video_ad" } }
        activity.handleFeature("1")
        // Coins are unchanged when handleFeature returns; the reward waits for the video to close.
        assertEquals(0, activity.getCoinCount())
        idleUntil { activity.getCoinCount() > 0 }
        // the first video at 0 coins pays 11888 / 10
        assertEquals(1188, activity.getCoinCount())
        assertEquals(1, videos())

        activity.handleFeature("1")
        assertEquals(1188, activity.getCoinCount())
        idleUntil { activity.getCoinCount() > 1188 }
        // The second video pays a tenth of what remains below 11888: (11888 - 1188) / 10 = 1070,
        // for 2258.
        assertEquals(1188 + (11888 - 1188) / 10, activity.getCoinCount())
        assertEquals(2, videos())
        controller.pause().stop().destroy()

        // a video that fails to load runs no feature
        saveConfig(withAds = true) {
            getAsJsonArray("items").map { it.asJsonObject }.single { it["key"].asString == "reward_video_ad" }
                .getAsJsonArray("items")[0].asJsonObject.addProperty("adId", "fail_1")
        }
        val failing = Robolectric.buildActivity(MainActivity::class.java).setup()
        failing.get().handleFeature("1")
        idleUntil { events.seen.any { it is AdLoadErrorEvent } }
        assertTrue(events.seen.any { it is AdLoadErrorEvent })
        // The new activity still reads the 2258 earned above, so coins outlive the activity, and
        // the failed video added none.
        assertEquals(2258, failing.get().getCoinCount())
        failing.pause().stop().destroy()
    }

    @Test
    fun aPlacementWithoutConfigDoesNotLoad() {
        saveConfig()
        // Both entry points report false for a position that the bare saveConfig() leaves without
        // config.
        assertFalse(AdPlacement("reward_video_ad").load())
        assertFalse(AdPlacement("reward_video_ad").loadAd(true))
    }

    @Test
    fun aFailingSourceFallsThroughToTheNext() {
        val placement = placement("interstitial_ad", "fail_1" to 5000, "interstitial_1" to 5000)
        placement.load()
        idleUntil { events.seen.isNotEmpty() }
        // single() also checks that the first source's failure posted no event of its own: only
        // interstitial_1's load is seen.
        assertEquals("interstitial_1", (events.seen.single() as AdLoadedEvent).result.requestItem.adId)
    }

    @Test
    fun allSourcesFailingPostsALoadError() {
        val placement = placement("native_ad", "fail_1" to 5007, "fail_2" to 5007)
        placement.load()
        idleUntil { events.seen.isNotEmpty() }
        // One error event, for the last source tried; the failures before it are not posted.
        assertEquals("fail_2", (events.seen.single() as AdLoadErrorEvent).result.requestItem.adId)
    }

    /** What AdSender hands back to one caller. */
    class Caller : AdCallback {
        val loaded = mutableListOf<AdResult>()
        val errors = mutableListOf<AdResult>()
        override fun onAdLoadedSuc(adResult: AdResult) { loaded.add(adResult) }
        override fun onAdLoadedError(adResult: AdResult) { errors.add(adResult) }
        override fun onAdClosed(adResult: AdResult) {}
    }

    /**
     * A one-source interstitial request, plus its AdReqInfo, which holds the application through a
     * WeakReference and answers to the given Caller.
     */
    private fun request(adId: String, caller: Caller) = listOf(AdRequestItem(adId = adId, adType = AdType.CSJInterstitialAd)) to
        AdReqInfo(WeakReference(RuntimeEnvironment.getApplication()), "interstitial_ad", "-1", "1", caller, 1, null)

    @Test
    fun aSenderAnswersEachSendsCallerAndRetriesATimeoutOnce() {
        val sender = AdSender()
        val first = Caller()
        val second = Caller()
        val (firstList, firstInfo) = request("interstitial_1", first)
        val (secondList, secondInfo) = request("interstitial_2", second)
        sender.send(firstList, firstInfo)
        sender.send(secondList, secondInfo)
        idleUntil { second.loaded.isNotEmpty() }
        assertEquals(listOf("interstitial_1"), first.loaded.map { it.requestItem.adId })
        assertEquals(listOf("interstitial_2"), second.loaded.map { it.requestItem.adId })

        // the last source timing out sends the list once more, and a second timeout is reported
        val timeout = AdResult(null, secondList[0], AdTimeoutException())
        // A fresh AdLoadCallback fed a timeout for the list's last source resends the list, which
        // loads again instead of reporting an error.
        AdSender.AdLoadCallback(secondInfo, sender, secondList).onAdLoadedError(timeout)
        idleUntil { second.loaded.size == 2 }
        assertEquals(2, second.loaded.size)
        assertEquals(0, second.errors.size)
        // The second timeout reaches the caller at once, without idling; since each call builds a
        // new AdLoadCallback, the first retry is remembered outside it.
        AdSender.AdLoadCallback(secondInfo, sender, secondList).onAdLoadedError(timeout)
        assertEquals(listOf(timeout), second.errors)
    }
}
