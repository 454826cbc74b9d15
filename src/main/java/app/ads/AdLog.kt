/*
 * Writes error messages to Android's Log.e only while the private enabled flag is true, and that
 * flag starts out false.
 */
package app.ads

import android.util.Log

internal class AdLog {

    companion object {

        private var enabled: Boolean = false

        val isEnabled: Boolean
            get() {
                return enabled
            }

        fun logError(tag: String, msg: String) {
            if (isEnabled) {
                Log.e(tag, msg)
            }
        }
    }
}
