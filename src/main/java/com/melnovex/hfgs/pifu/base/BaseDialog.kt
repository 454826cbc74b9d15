/*
 * Base DialogFragment that inflates a subclass layout and passes it to initView. It shows itself
 * centered, at full width, over a transparent background. Saved child-fragment state is dropped
 * both when saving and when restoring. Showing and removal run through explicit transactions
 * committed with state loss allowed. On dismissal the fragment also removes itself from its
 * manager when it still has one.
 */
package com.melnovex.hfgs.pifu.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import utils.ContextUtils

abstract class BaseDialog : DialogFragment() {
    /**
     * Called from onViewCreated with the inflated layout, so subclasses can look up their views
     * here.
     */
    protected abstract fun initView(view: View)
    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // The key is removed before super.onCreate so the FragmentManager does not restore child
        // fragments from this bundle.
        savedInstanceState?.apply {
            remove("android:support:fragments")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be requested before the dialog gets its content, which happens
        // only after this view is returned.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // prevent addView calling multitimes
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        removeFromManager()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Removed after super has written it, so child-fragment state is never saved. This pairs
        // with the removal in onCreate.
        outState.remove("android:support:fragments")
    }

    override fun onStart() {
        if (context != null) {
            val activity =
                ContextUtils.getActivity(context)
            // If the host activity is already destroyed, the dialog is dismissed instead of shown.
            if (null != activity && ContextUtils.getActivity(context)?.isDestroyed == true) {
                dismissAllowingStateLoss()
                onDestroyView()
            }
        }
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            // The window is centered with zero decor padding, full width and content height, and a
            // fully transparent background, so the layout alone decides the visible margins and
            // frame.
            window!!.setGravity(Gravity.CENTER)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            // An already added instance is removed first, in the same transaction, so the same
            // fragment is not added twice.
            if (isAdded) {
                transaction.remove(this)
            }
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
             e.printStackTrace()
        }
    }

    /**
     * @see show
     * @param manager FragmentManager
     */
    fun showDialog(manager: FragmentManager) {
        show(manager, "BaseDialog")
    }

    /**
     * remove from FragmentManager
     */
    fun removeFromManager() {
        val manager = fragmentManager
        if (manager != null) {
            val transaction = manager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.remove(this)
            transaction.commitAllowingStateLoss()
        }
    }
}
