/*
 * Shows a full-screen, non-cancelable consent dialog whose description text gets two tappable
 * links, one opening the privacy policy and one the user agreement through AgreementLinks. The
 * host sets a callback with setOnConfirm before showing the dialog. Agreeing dismisses the dialog
 * and then runs that callback, while rejecting closes the host activity. onStart sizes the window,
 * and onViewCreated builds the spans and wires the buttons, so the layout must contain tvDesc,
 * btnAgree and btnReject.
 */
package com.melnovex.hfgs.pifu.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.hjq.shape.view.ShapeTextView
import com.melnovex.hfgs.pifu.R
import y2.AgreementLinks
import y2.LinkSpanFormatter

/**
 * 隐私政策弹窗
 */
class AgreementDialog : DialogFragment() {

    /**
     * Runs after the agree button dismisses the dialog; when it is null, agreeing only closes the
     * dialog.
     */
    private var onConfirm: (() -> Unit)? = null

    private var agreeButton: ShapeTextView ?= null
    private var rejectButton: TextView ?= null

    private fun openPrivacyPolicy() {
        AgreementLinks.openPrivacyPolicy(requireContext())
    }

    private fun openUserAgreement() {
        AgreementLinks.openUserAgreement(requireContext())
    }

    fun setOnConfirm(onConfirm: (()-> Unit)?){
        this.onConfirm = onConfirm
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_agreement, container)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to match the screen, drops the decor padding and clears the window
        // background, so only the layout's own drawing shows, centred.
        dialog?.let {
            val window = it.window!!
            window.setGravity(Gravity.CENTER)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close it, so the user must pick one of the two
        // buttons.
        isCancelable = false
        val descText = view.findViewById<TextView>(R.id.tvDesc)
        // Each Link pairs a marker phrase expected in the description with a click span and a blue
        // colour span, and both links are handed with the raw text to LinkSpanFormatter.
        val formatted = LinkSpanFormatter.format(
            descText.text.toString(),
            LinkSpanFormatter.Link(
                "《隐私政策》",
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openPrivacyPolicy()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Adds an underline on top of the default link styling.
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.isLinearText = false          // 禁用线性文本（文字不变形）
                        ds.bgColor = descText.resources.getColor(R.color.transparent) // 点击时背景透明
                    }
                },
                ForegroundColorSpan(Color.parseColor("#315EFF"))
            ),
            LinkSpanFormatter.Link(
                "《用户协议》",
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openUserAgreement()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.isLinearText = false          // 禁用线性文本（文字不变形）
                        ds.bgColor = descText.resources.getColor(R.color.transparent) // 点击时背景透明
                    }
                },
                ForegroundColorSpan(Color.parseColor("#315EFF"))
            )
        )
        descText.text = formatted
        descText.highlightColor = descText.resources.getColor(R.color.transparent) // 整个 TextView 点击高亮色
        // Without LinkMovementMethod the clickable spans receive no taps.
        descText.movementMethod = LinkMovementMethod.getInstance()
        agreeButton = view.findViewById(R.id.btnAgree)
        rejectButton = view.findViewById(R.id.btnReject)
        agreeButton?.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        // Rejecting ends the host activity rather than only this dialog; nothing happens if the
        // context is not an Activity.
        rejectButton?.setOnClickListener {
            (context as? Activity)?.finish()
        }
    }
}
