/*
 * Resolves single theme dimension attributes to pixel sizes for divider size and spacing.
 */
package divider

import android.content.Context
import androidx.annotation.Px
import com.fondesa.recyclerviewdivider.R

@Px
fun Context.dividerSizeAttr(): Int {
    val array = obtainStyledAttributes(intArrayOf(R.attr.c))
    // An unset attribute yields 0 px, and the array is recycled after reading.
    return array.getDimensionPixelSize(0, 0).also { array.recycle() }
}

@Px
fun Context.dividerSpacingAttr(): Int {
    val array = obtainStyledAttributes(intArrayOf(R.attr.d))
    return array.getDimensionPixelSize(0, 0).also { array.recycle() }
}
