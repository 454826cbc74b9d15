package com.melnovex.hfgs.pifu

import ad.cache.AdManager
import ad.cache.ConfigProvider
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The stand-in server's config, stored as AdManager.saveConfig stores a fetched one. */
fun saveConfig(withAds: Boolean = false, change: JsonObject.() -> Unit = {}) {
    // The path is relative to the working directory, so tests must run from the folder that holds
    // stubs/.
    val config = JsonParser.parseString(File("stubs/config-server/config.json").readText()).asJsonObject
    if (!withAds) config.remove("items")
    // This runs after "items" is dropped, so change can put ads back or override any field.
    config.change()
    AdManager.saveConfig(config.toString(), ConfigProvider(RuntimeEnvironment.getApplication()))
}

/** MainActivity, started with the stored config, on the tab at index. */
fun openTab(index: Int): ActivityController<MainActivity> {
    saveConfig()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // A missing tab index fails here with a NullPointerException.
    controller.get().findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()
    // Runs the work the tab switch posted before returning.
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/** Runs the main looper until done() holds, for work that comes back from other threads. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    shadowOf(Looper.getMainLooper()).idle()
    // Gives up silently after 10 seconds, so callers must assert done() themselves.
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
