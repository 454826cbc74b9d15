/*
 * Shows a title and a message with confirm and cancel buttons, and both buttons only dismiss the
 * dialog. title and message are read once in initView, so they must be set before the view is
 * built. The cancel button's text and visibility come from private fields that default to a
 * visible button. In landscape the system bars are hidden on start.
 */
package com.melnovex.hfgs.pifu.dialog

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jz.baselibs.extension.hide
import com.jz.baselibs.extension.kShow
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.base.BaseDialog

//提示弹窗
class TipsDialog : BaseDialog() {
    companion object

    var title: String = ""
    var message: String = ""
    private var cancelText: String = "取消"
    private var confirmText: String = "确定"
    private var showCancelButton: Boolean = true
    private var cancelable: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.dialog_tips
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tvTitle).text = title
        view.findViewById<TextView>(R.id.tvMessage).text = message

        view.findViewById<TextView>(R.id.tvCancel).apply {
            text = cancelText
            kShow(showCancelButton)
            setOnClickListener { onCancelClick(it) }
        }
        view.findViewById<TextView>(R.id.tvConfirm).apply {
            text = confirmText
            setOnClickListener { onConfirmClick(it) }
        }

        view.findViewById<TextView>(R.id.tvConfirm).text = confirmText
        // When the cancel button is hidden, the v_dialog_tip_divider view is hidden as well.
        if (!showCancelButton) {
            view.findViewById<View>(R.id.v_dialog_tip_divider).hide()
        }
    }

    /**
     * Confirm and cancel behave the same: each one only dismisses the dialog and runs no host
     * callback.
     */
    private fun onConfirmClick(it: View?) {
        dismiss()
    }

    private fun onCancelClick(it: View?) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
    }

}
