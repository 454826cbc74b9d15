package com.melnovex.hfgs.pifu

import ad.cache.AdManager
import ad.cache.AdPlacement
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdType
import com.melnovex.hfgs.pifu.dialog.AgreementDialog
import de.greenrobot.event.EventBus
import event.AdClosedEvent
import event.AdLoadErrorEvent
import event.AdLoadedEvent
import storage.AnalyticsTracker

/**
 * The launch screen: the privacy agreement on first launch, then the remote config, then the
 * splash ad, then MainActivity.
 */
class SplashActivity : AppCompatActivity() {

    private var splashAd: AdPlacement? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Registered before any ad is loaded so the splash events are received; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)
        // An empty key_agree means the agreement was never confirmed.
        if (AnalyticsTracker.getString("key_agree").isEmpty()) {
            AgreementDialog().apply {
                setOnConfirm {
                    // AnalyticsTracker takes the value first, then the key.
                    AnalyticsTracker.putString("1", "key_agree")
                    loadConfig()
                }
            }.show(supportFragmentManager, "agreement")
        } else {
            loadConfig()
        }
    }

    private fun loadConfig() {
        // A missing CONFIG_URL meta-data value is passed on as an empty URL.
        val url = YApplication.getApplication().getMetaData(this, "CONFIG_URL") ?: ""
        AdManager.loadConfig(url) {
            runOnUiThread {
                // Built after the config is stored: a placement reads its config when created.
                splashAd = AdPlacement("splash_ad").withStatsBuilder(AdPlacement.AdStatsBuilder().setActivity(this))
                // load() posts no event when it cannot request or finds an ad cached: go on without it.
                if (splashAd?.load() != true) openMain()
            }
        }
    }

    fun onEventMainThread(event: AdLoadedEvent) {
        // The bus also carries other placements' events; only the splash type acts here.
        if (event.result.requestItem.adType == AdType.CSJSplash) {
            splashAd?.show(findViewById<ViewGroup>(R.id.splash_container))
        }
    }

    fun onEventMainThread(event: AdClosedEvent) {
        if (event.result.requestItem.adType == AdType.CSJSplash) {
            openMain()
        }
    }

    fun onEventMainThread(event: AdLoadErrorEvent) {
        if (event.result.requestItem.adType == AdType.CSJSplash) {
            openMain()
        }
    }

    private fun openMain() {
        // Both a close and an error event can reach here; after finish() the check keeps
        // MainActivity from starting twice.
        if (!isFinishing) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The placement is destroyed only after the activity stops receiving its events.
        splashAd?.destroy()
    }
}
