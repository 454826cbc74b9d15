/*
 * Implemented by AdAdapterBase; a loader starts when load is given a Context.
 */
package arch

import android.content.Context

interface AdLoader {
    fun load(context: Context)
}
