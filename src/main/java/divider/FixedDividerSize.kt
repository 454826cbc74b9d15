/*
 * Supplies one fixed pair of start and end divider sizes in pixels, whatever grid or divider is
 * asked about.
 */
package divider

import androidx.annotation.Px
import androidx.annotation.VisibleForTesting
import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid

/**
 * Sizes are returned exactly as passed in, with no check on zero or negative values.
 */
class FixedDividerSize(
    @Px @VisibleForTesting private val startPx: Int,
    @Px @VisibleForTesting private val endPx: Int
) : DividerSizeProvider {

    @Px
    override fun startSize(
        grid: Grid,
        divider: Divider
    ): Int {
        return startPx
    }

    @Px
    override fun endSize(
        grid: Grid,
        divider: Divider
    ): Int {
        return endPx
    }
}
