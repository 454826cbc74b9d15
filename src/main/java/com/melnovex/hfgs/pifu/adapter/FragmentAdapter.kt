/*
 * Serves a fixed fragment list to ViewPager2: the page count is the list size, and each position
 * returns the same fragment instance held in the list.
 */
package com.melnovex.hfgs.pifu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The ViewPager2 pages: the given fragments, in order.
 */
class FragmentAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
