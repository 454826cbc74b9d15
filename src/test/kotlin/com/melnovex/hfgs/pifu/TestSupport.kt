package com.melnovex.hfgs.pifu

import ad.cache.AdManager
import ad.cache.ConfigProvider
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The stand-in server's config, stored as AdManager.saveConfig stores a fetched one. */
fun saveConfig(withAds: Boolean = false, change: JsonObject.() -> Unit = {}) {
    val config = JsonParser.parseString(File("stubs/config-server/config.json").readText()).asJsonObject
    if (!withAds) config.remove("items")
    config.change()
    AdManager.saveConfig(config.toString(), ConfigProvider(RuntimeEnvironment.getApplication()))
}

/** Runs the main looper until done() holds, for work that comes back from other threads. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    shadowOf(Looper.getMainLooper()).idle()
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
