/*
 * Writes debug logs with Log.d while isDebug, which is always true.
 */
package logging

import android.util.Log

object Logger {

    val isDebug = true

    fun log(tag: String, msg: String) {
        if (isDebug) {
            Log.d(tag, msg)
        }
    }
}
