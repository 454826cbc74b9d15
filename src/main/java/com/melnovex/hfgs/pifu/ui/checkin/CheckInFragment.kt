/*
 * Hosts a CheckInChildFragment inside container_fragment and forwards check-in and reward calls to
 * it without the ad flag, so those calls write progress directly. Both calls do nothing until
 * onCreateView has created the child.
 */
package com.melnovex.hfgs.pifu.ui.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnovex.hfgs.pifu.R

class CheckInFragment : Fragment() {

    private var childFragment: CheckInChildFragment? = null
    fun checkInToday() {
        childFragment?.checkIn()
    }
    fun claimReward() {
        childFragment?.claimNextReward()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_check_in, container, false)
        // Each new view creates a fresh child. commitAllowingStateLoss lets the commit go ahead
        // after state is saved instead of throwing.
        childFragmentManager.beginTransaction().apply {
            childFragment = CheckInChildFragment()
            replace(R.id.container_fragment, childFragment!!)
        }.commitAllowingStateLoss()

        return root
    }
}
