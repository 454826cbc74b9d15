/*
 * Runs the app's start end to end and prints what it shows instead of asserting. It prints the
 * consent dialog's texts, the activity opened after agreeing, the main tabs and coin text, and
 * then each tab's texts along with a PNG of the window. The local config server runs for the whole
 * test and is stopped in finally. After each step, idleUntil { false } spins the looper for its
 * full ten-second limit, so work from other threads can finish before the screen is read.
 */
package com.melnovex.hfgs.pifu

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melnovex.hfgs.pifu.dialog.AgreementDialog
import configserver.ConfigServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on the Robolectric host (README: `mvn -q test -Dtest=StartApp`): the config
 * stand-in server, the launch screen through to MainActivity, then what each tab shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * Collects non-blank texts depth first. RecyclerView is matched before ViewGroup, so each row
     * becomes one line with its texts joined by spaces.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is RecyclerView -> (0 until view.childCount).map { texts(view.getChildAt(it)).joinToString(" ") }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(activity: MainActivity, name: String) {
        try {
            val root = activity.window.decorView
            // Native graphics mode makes the drawn bitmap hold real pixels. A decor view of zero
            // size makes createBitmap throw, and the catch turns that into a printed line so the
            // run goes on.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  screenshot: target/$name.png")
        } catch (e: Throwable) {
            println("  no screenshot: $e")
        }
    }

    @Test
    fun start() {
        val server = ConfigServer(File("stubs/config-server"), ConfigServer.PORT)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val agreement = splash.supportFragmentManager.findFragmentByTag("agreement") as AgreementDialog
            println("启动页: " + texts(agreement.requireView()).joinToString(" | "))
            agreement.requireView().findViewById<View>(R.id.btnAgree).performClick()
            idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
            val intent = shadowOf(splash).nextStartedActivity
            println("开屏广告后打开: ${intent.component?.className}")

            // MainActivity is built from the intent the splash started, as the system would do.
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            idleUntil { false }
            val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
            println("主屏 tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text.toString() })
            println("金币: " + main.findViewById<TextView>(R.id.tv_coin).text)
            for (i in 0 until tabs.tabCount) {
                tabs.getTabAt(i)!!.select()
                idleUntil { false }
                // The last resumed fragment with a view is taken as the selected tab's page.
                val page = main.supportFragmentManager.fragments.filter { it.isResumed && it.view != null }.last().requireView()
                println("[${tabs.getTabAt(i)!!.text}]")
                texts(page).forEach { println("  $it") }
                // Only the draw page has ll_benefit_images; its image count is printed next to the
                // benefit image from the reward config.
                page.findViewById<LinearLayout>(R.id.ll_benefit_images)?.let {
                    println("  抽奖图片: ${it.childCount} 张, " + main.getRewardAd()?.benefitData?.image)
                }
                screenshot(main, "start-tab-$i")
            }
        } finally {
            server.stop()
        }
    }
}
