/*
 * View extension helpers: click and visibility shortcuts, dp-to-pixel rounding, colouring part of
 * a text, list spacing, tab text styles and Glide image loading; none keeps state of its own.
 */
package com.jz.baselibs.extension

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

fun View.setClickListener(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

fun View.kShow(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.hide() {
    visibility = View.GONE
}

fun dpToPx(dp: Float): Int {
    // Uses the system display metrics, not a context's, and adds 0.5 to round: 10dp at density
    // 2.75 gives 27.5 + 0.5, so 28.
    return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * Colours the first occurrence of part in the text; spans set before are kept.
 */
fun TextView.highlightText(part: String, @ColorRes color: Int) {
    val start = text.indexOf(part)
    if (part.isEmpty() || start < 0) {
        return
    }
    val spannable = SpannableString(text)
    spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, color)),
        start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = spannable
}

/**
 * Spacing between the list's items, and at its edges too when includeEdge is set.
 */
fun RecyclerView.setItemSpacing(spacingDp: Float, includeEdge: Boolean) {
    val spacing = dpToPx(spacingDp)
    // Adds a new decoration on each call, and RecyclerView sums the offsets of all of them, so
    // repeated calls widen the gaps.
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (includeEdge) {
                // Half the spacing on every side: with 8px, neighbours end up 4 + 4 = 8 apart and
                // the outer edges get 4.
                outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
            } else {
                // The whole gap goes to the right of and below each item, so the first row and
                // column touch the edges.
                outRect.set(0, 0, spacing, spacing)
            }
        }
    })
}

fun TextView.applyActiveStyle() {
    setTypeface(null, Typeface.BOLD)
    setTextColor(Color.parseColor("#333333"))
}

fun TextView.applyInactiveStyle() {
    setTypeface(null, Typeface.NORMAL)
    setTextColor(Color.parseColor("#999999"))
}

fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}
