/*
 * Generic non-cancelable tip dialog with an optional title, an optional message and up to two
 * buttons, configured through its private fields before the view is built. Each text view is shown
 * only when its text is non-empty, and each button runs its action, if any, and then dismisses the
 * dialog.
 */
package com.melnovex.hfgs.pifu.dialog

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jz.baselibs.extension.setClickListener
import com.jz.baselibs.extension.kShow
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.base.BaseDialog

class CommonTipsDialog : BaseDialog() {

    private var title: String = ""
    private var message: String = ""
    private var primaryText: String = ""
    private var secondaryText: String = ""
    /**
     * Applied as the message TextView's gravity, so the message is centred unless this is changed.
     */
    private var messageGravity: Int = Gravity.CENTER
    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null
    /**
     * Zero keeps the layout's colour; any other value is used as a colour resource id.
     */
    private var secondaryTextColor: Int = 0
    private var primaryTextColor: Int = 0

    override fun getLayoutId(): Int = R.layout.dialog_common_tips

    companion object CommonTipsDialogFactory

    override fun initView(view: View) {
        isCancelable = false
        val titleText = view.findViewById<TextView>(R.id.tvTitle)
        titleText.text = title
        // Visibility follows whether each text is non-empty through kShow, so leaving a text empty
        // hides its view.
        titleText.kShow(title.isNotEmpty())

        val messageText = view.findViewById<TextView>(R.id.tvContent)
        messageText.text = message
        messageText.kShow(message.isNotEmpty())
        messageText.gravity = messageGravity

        val btnPrimary = view.findViewById<TextView>(R.id.btnPrimary)
        btnPrimary.text = primaryText
        btnPrimary.kShow(primaryText.isNotEmpty())
        if (primaryTextColor != 0){
            btnPrimary.setTextColor(ContextCompat.getColor(requireContext(), primaryTextColor))
        }
        // The action runs while the dialog is still showing, and the dialog closes even when no
        // action is set.
        btnPrimary.setClickListener {
            primaryAction?.invoke()
            dismissAllowingStateLoss()
        }
        val btSecondary = view.findViewById<TextView>(R.id.btnSecondary)
        btSecondary.text = secondaryText
        btSecondary.kShow(secondaryText.isNotEmpty())
        if (secondaryTextColor != 0){
            btSecondary.setTextColor(ContextCompat.getColor(requireContext(), secondaryTextColor))
        }
        btSecondary.setClickListener {
            secondaryAction?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the status and navigation bars only in landscape, matching CheckInDialog.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
    }
}
