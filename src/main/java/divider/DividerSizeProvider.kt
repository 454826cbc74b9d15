package divider

import androidx.annotation.Px
import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid

/**
 * This interface represents a [DividerSizeProvider] which provides the sizes of the divider.
 */
interface DividerSizeProvider {
    /**
     * Returns the size of the divider to show in the start of the given [divider] item.
     *
     * @param grid contains data useful to customize the size of the divider.
     * @param divider the [Divider] for which the size must be returned.
     */
    @Px
    fun startSize(
        grid: Grid,
        divider: Divider
    ): Int

    /**
     * Returns the size of the divider to show in the end of the given [divider] item.
     *
     * @param grid contains data useful to customize the size of the divider.
     * @param divider the [Divider] for which the size must be returned.
     */
    @Px
    fun endSize(
        grid: Grid,
        divider: Divider
    ): Int
}
