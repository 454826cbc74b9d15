/*
 * Handles the config download. On failure it just invokes the callback. On a response, whatever
 * the status, it saves the body (or an empty string if there is none) and then invokes the
 * callback.
 */
package ad.cache

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class SkinConfigCallback(val callback: () -> Unit,
                         private val configProvider: ConfigProvider)
    : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback()
    }

    override fun onResponse(call: Call, response: Response) {
        val json = response.body?.string() ?: ""
        AdManager.saveConfig(json, configProvider)
        callback()
    }
}
