/*
 * Tests the watermark list adapters and the page adapter under Robolectric, inside a MainActivity
 * built for each test and destroyed after it. Lists are measured and laid out by hand at 1080 by
 * 1920, so their rows are bound and can be read or clicked by adapter position.
 */
package com.melnovex.hfgs.pifu

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnovex.hfgs.pifu.adapter.EditShuiyinAdapter
import com.melnovex.hfgs.pifu.adapter.ViewPagerAdapter
import com.melnovex.hfgs.pifu.bean.EditShuiyinBean
import com.melnovex.hfgs.pifu.bean.ShuiyinBean
import com.melnovex.hfgs.pifu.dialog.ShuiYinFragment
import com.melnovex.hfgs.pifu.dialog.ShuiYinTabAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    /**
     * Set in the constructor, and JUnit builds a new test instance per method, so each test gets
     * its own activity.
     */
    private val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /** A list laid out on its own, so that its rows are bound. */
    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
    }.laidOut()

    private fun RecyclerView.laidOut() = apply {
        // Exact specs fix the size whatever the parent, and layout binds the rows that fit on
        // screen.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Only bound rows have a holder; for any other position the !! throws.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun theWatermarkListShowsItsStylesAndReportsANewSelection() {
        val selected = mutableListOf<Int>()
        val fragment = ShuiYinFragment().apply {
            shuiyinData = ShuiyinBean(mutableListOf(
                ShuiyinBean.ShuiyinListBean(ShuiyinBean.ShuiyinListBean.TYPE_CHECK_IN),
                ShuiyinBean.ShuiyinListBean(ShuiyinBean.ShuiyinListBean.TYPE_PATROL)
            ))
            // Receives the clicked row's position, so clicking the second row adds 1.
            onItemSelected = { selected.add(it) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs work posted to the main looper before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val styles = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, styles.adapter!!.itemCount)

        styles.row(1).performClick()
        assertEquals(listOf(1), selected)
    }

    @Test
    fun theWatermarkTabsHighlightTheSelectedOne() {
        val adapter = ShuiYinTabAdapter().apply { setList(listOf("打卡", "巡查")) }
        val tabs = list(adapter)
        // Tab 0 is white before any selection is made, so the test expects index 0 to start
        // selected.
        assertEquals(Color.WHITE, (tabs.row(0) as TextView).currentTextColor)

        adapter.selectedIndex = 1
        // The test rebinds by hand after changing selectedIndex: notifyDataSetChanged, then a
        // fresh layout pass.
        adapter.notifyDataSetChanged()
        tabs.laidOut()
        assertEquals(Color.WHITE, (tabs.row(1) as TextView).currentTextColor)
        // Unselected tabs show #80000000, a semi-transparent black.
        assertEquals(Color.parseColor("#80000000"), (tabs.row(0) as TextView).currentTextColor)
    }

    @Test
    fun theWatermarkOptionRowsShowTheirText() {
        val adapter = EditShuiyinAdapter().apply {
            setList(listOf(EditShuiyinBean.EditShuiyinListBean("时间", "12:30", true)))
        }
        val row = list(adapter).row(0)
        assertEquals("时间", row.findViewById<TextView>(R.id.shuiyinTitle).text.toString())
        // Title goes to shuiyinTitle and detail to shuiyinText; the checked flag is not asserted.
        assertEquals("12:30", row.findViewById<TextView>(R.id.shuiyinText).text.toString())
    }

    @Test
    fun thePagerAdapterServesItsPages() {
        val pages = listOf(Fragment(), Fragment())
        val adapter = ViewPagerAdapter(activity.supportFragmentManager, pages)
        assertEquals(2, adapter.count)
        // getItem must hand back the very fragment given, not a copy.
        assertSame(pages[1], adapter.getItem(1))
    }
}
