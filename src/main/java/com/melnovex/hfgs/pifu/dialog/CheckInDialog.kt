/*
 * Non-cancelable dialog that hosts CheckInChildFragment in its fCheckInChild container and closes
 * only through its close button.
 */
package com.melnovex.hfgs.pifu.dialog

import android.content.res.Configuration
import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.base.BaseDialog
import com.melnovex.hfgs.pifu.ui.checkin.CheckInChildFragment

class CheckInDialog : BaseDialog() {

    private var message: String = ""

    override fun getLayoutId(): Int = R.layout.dialog_check_in


    companion object CheckInDialogFactory

    override fun initView(view: View) {
        isCancelable = false
        val closeButton = view.findViewById<View>(R.id.btCloseCheckIn)
        closeButton.setOnClickListener { dismissAllowingStateLoss() }
        // Using replace rather than add keeps a single child if the view is set up again, and
        // allowing state loss avoids an exception when the commit happens after state is saved.
        this.childFragmentManager
            .beginTransaction()
            .replace(R.id.fCheckInChild, CheckInChildFragment())
            .commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Hides both system bars in landscape only; portrait leaves them as they are.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
    }
}
