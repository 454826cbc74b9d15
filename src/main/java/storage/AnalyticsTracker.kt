package storage

import com.melnovex.hfgs.pifu.YApplication

/**
 * The app's counters and flags as strings, kept in YApplication's BasePreference. Every put takes
 * the value first and the key second; a missing key reads as the given default.
 */
object AnalyticsTracker {

    fun getString(key: String, defaultValue: String = ""): String {
        return YApplication.getApplication().getPreference().getString(key, defaultValue)
    }

    /**
     * Value comes before key, unlike BasePreference.putString; swapping them stores the key as the
     * value.
     */
    fun putString(value: String, key: String) {
        YApplication.getApplication().getPreference().putString(key, value)
    }
}
