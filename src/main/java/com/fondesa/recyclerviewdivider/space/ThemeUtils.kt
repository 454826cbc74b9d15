/*
 * Reads the boolean theme attribute recyclerViewDividerAsSpace from this context's theme, giving
 * false when the attribute is not set.
 */
package com.fondesa.recyclerviewdivider.space

import android.content.Context
import com.fondesa.recyclerviewdivider.R

fun Context.getThemeAsSpaceOrDefault(): Boolean {
    val attrs = obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerAsSpace))
    val b = attrs.getBoolean(0, false)
    // Recycles the typed array before returning, since it must not be used after recycle.
    attrs.recycle()
    return b
}
