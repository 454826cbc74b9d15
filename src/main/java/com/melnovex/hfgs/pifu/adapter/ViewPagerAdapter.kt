/*
 * Gives a ViewPager a fixed list of fragments, one page per entry, in list order.
 */
package com.melnovex.hfgs.pifu.adapter

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Returning null means the adapter saves no state when the pager is recreated.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
