/*
 * Wraps one SharedPreferences file and a single reused editor. Instances come only from open,
 * which returns null for a null context or when opening throws. putLong and putString only stage
 * values, which reach the file on commitEditor, so callers call openEditor, then put, then
 * commitEditor. Reads go straight to the preferences and fall back to the default when there are
 * none.
 */
package ad.cache

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class PrefsStore
private constructor() {

    private var preferences: SharedPreferences? = null

    private var editor: SharedPreferences.Editor? = null

    companion object PrefsStoreFactory {

        fun open(context: Context?, name: String, mode: Int): PrefsStore? {
            if (context != null) {
                try {
                    val prefsStore = PrefsStore()
                    prefsStore.preferences = context.getSharedPreferences(name, mode)
                    // The editor is created here and kept, so openEditor normally does nothing and
                    // each commit reuses it.
                    prefsStore.editor = prefsStore.preferences!!.edit()
                    return prefsStore
                } catch (ignored: Exception) {
                    return null
                }

            } else {
                return null
            }
        }

        private fun commit(editor: SharedPreferences.Editor?) {
            // commit writes synchronously, and its boolean result is ignored.
            editor?.commit()
        }
    }

    //------------------------------------------------------------
    // #commitEditor
    //------------------------------------------------------------

    public fun commitEditor() {
        val editor = this.editor
        if (editor != null) {
            PrefsStoreFactory.commit(editor)
        }
    }

    //------------------------------------------------------------
    // #openEditor
    //------------------------------------------------------------
    @SuppressLint("CommitPrefEdits")
    public fun openEditor() {
        if (this.editor == null) {
            val preferences = this.preferences
            if (preferences != null) {
                this.editor = preferences.edit()
            }
        }
    }

    //------------------------------------------------------------
    // #getLong
    //------------------------------------------------------------
    public fun getLong(key: String, value: Long): Long {
        return if (this.preferences == null) value else this.preferences!!.getLong(key, value)
    }

    //------------------------------------------------------------
    // #getString
    //------------------------------------------------------------

    public fun getString(key: String, defValue: String): String? {
        return if (this.preferences == null) defValue else this.preferences!!.getString(key, defValue)
    }

    // Without an editor the value is dropped silently.
    fun putLong(key: String, value: Long) {
        editor?.putLong(key, value)
    }

    fun putString(key: String, value: String) {
        editor?.putString(key, value)
    }

}
