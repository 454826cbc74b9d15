package utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {

    /**
     * Unwraps ContextWrappers down to the Activity, or null when there is none.
     */
    fun getActivity(context: Context?): Activity? {
        var current = context
        // An Activity is itself a ContextWrapper, so it is found inside the loop; a non-wrapper
        // base ends the walk with null.
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
