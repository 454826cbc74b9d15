/*
 * Wraps a lazily opened PrefsStore named "ad_config_name" in private mode. Each put opens, writes
 * and commits in one call, so the value is persisted at once.
 */
package ad.cache

import android.content.Context

class ConfigProvider {

    private var store: PrefsStore ?= null

    val context: Context

    constructor(context: Context) : super() {
        this.context = context
    }

    public fun putLong(key: String, value: Long) {
        this.getStore()?.openEditor()
        this.getStore()?.putLong(key, value)
        this.getStore()?.commitEditor()
    }

    public fun putString(key: String, value: String) {
        this.getStore()?.openEditor()
        this.getStore()?.putString(key, value)
        this.getStore()?.commitEditor()
    }


    /**
     * When the store cannot be opened, this returns 0 rather than the given default.
     */
    public fun getLong(key: String, value: Long): Long {
        return this.getStore()?.getLong(key, value)?:0
    }

    /**
     * A failed open leaves store null, so the next call tries again.
     */
    public fun getStore(): PrefsStore? {
        if (this.store == null) {
            this.store = PrefsStore.open(context, "ad_config_name", 0)
        }
        return this.store
    }

    public fun getString(key: String): String? {
        return getStore()?.getString(key, "")
    }
}
