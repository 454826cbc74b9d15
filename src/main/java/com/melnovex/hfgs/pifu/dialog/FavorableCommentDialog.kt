/*
 * Shows a non-cancelable prompt from the dialog_comment layout with confirm and cancel buttons,
 * and passes taps to callbacks that the host stores through the setters before showing it. Each
 * button runs its own callback first and then dismisses the dialog. onDismiss then runs the
 * dismiss callback, so one tap gives the button callback followed by the dismiss callback. Unset
 * callbacks are null and are skipped. In landscape the system bars are hidden each time the dialog
 * starts.
 */
package com.melnovex.hfgs.pifu.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jz.baselibs.extension.setClickListener
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.base.BaseDialog

//好评弹窗
class FavorableCommentDialog : BaseDialog() {
    companion object {
        fun createInstance(): FavorableCommentDialog {
            return FavorableCommentDialog()
        }
    }

    private var onDismiss: (() -> Unit)? = null
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var content: String = ""
    private var enabled: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_comment
    }

    override fun initView(view: View) {
        // Back press and outside taps cannot close this dialog; it closes from its two buttons.
        isCancelable = false
        view.findViewById<View>(R.id.btnConfirm).setClickListener {
            onConfirm?.invoke()
            // dismissAllowingStateLoss closes the dialog even after the host's state has been
            // saved, where dismiss would throw.
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.btnCancel).setClickListener {
            onCancel?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, so it fires for every close, whichever way it starts.
        onDismiss?.invoke()
    }

    fun setOnDismiss(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
    }

    fun setOnConfirm(onConfirm: (() -> Unit)?) {
        this.onConfirm = onConfirm
    }

    fun setOnCancel(onCancel: (() -> Unit)?) {
        this.onCancel = onCancel
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }


    override fun onStart() {
        super.onStart()
        // Checked on each start; in portrait the bars are left unchanged.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
    }

}
