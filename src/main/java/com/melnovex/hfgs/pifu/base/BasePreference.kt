/*
 * Stores string settings in the private base_preference file; a missing key or a null result reads
 * as the default, and writes use apply, returning before they reach disk.
 */
package com.melnovex.hfgs.pifu.base

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
class BasePreference(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("base_preference", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String): String {
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
