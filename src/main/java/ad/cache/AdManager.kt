/*
 * Loads ad and shop configuration from the network at most once an hour, and otherwise rebuilds it
 * from values that ConfigProvider has persisted. The network path runs through SkinConfigCallback
 * into saveConfig, which sets cachedBean and writes the stored keys. getCachedBean returns the
 * latest parsed config.
 */
package ad.cache

import config.AdConfigList
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.melnovex.hfgs.pifu.YApplication
import com.melnovex.hfgs.pifu.bean.BenefitBean
import com.melnovex.hfgs.pifu.bean.RaffleListBean
import com.melnovex.hfgs.pifu.bean.SkinShopListBean
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import com.jz.baselibs.extension.toIntSafe

object AdManager {

    private var cachedBean: AdConfigList? = null
    /**
     * The callback runs synchronously on the stored path and from OkHttp's callback thread on the
     * network path.
     */
    fun loadConfig(downloadUrl: String, callback: () -> Unit) {
        val configProvider = ConfigProvider(YApplication.getAppContext())
        val time = configProvider.getLong("k1", 0L)
        val diff = System.currentTimeMillis() - time
        //如果距离上次拉取配置时间超过一个小时，才去拉取服务器最新配置
        if (diff >= 3600 * 1000) {
            // The timestamp is written before the request, so a failed fetch still waits a full
            // hour. A missing timestamp reads as 0, which passes the check.
            configProvider.putLong("k1", System.currentTimeMillis())
            val okHttpClient = OkHttpClient()
            val newCall = okHttpClient.newCall(Request.Builder().url(downloadUrl).build())
            newCall.enqueue(SkinConfigCallback(callback, configProvider))
            configProvider.putString("key_ad", "")
        } else {
            // Rebuilt from the separate keys that saveConfig writes, while items is left unset.
            val cacheBean = AdConfigList()
            cacheBean.skinShopData = Gson().fromJson(configProvider.getString("skin_shop_data"),SkinShopListBean::class.java)
            cacheBean.raffleData = Gson().fromJson(configProvider.getString("raffle_data"),RaffleListBean::class.java)
            cacheBean.benefitData = Gson().fromJson(configProvider.getString("benefit_data"),BenefitBean::class.java)
            cacheBean.skinTimes = configProvider.getString("get_skin_times").toIntSafe()
            cachedBean = cacheBean
            callback()
        }
    }

    fun getCachedBean(): AdConfigList? {
        return cachedBean
    }

    /**
     * The raw body is stored first. If JSONObject rejects it, the exception leaves key_ad holding
     * the text while cachedBean and the other keys stay unchanged.
     */
    fun saveConfig(json: String, spm: ConfigProvider) {
        Log.i("AdConfig", "f  $json")
        spm.putString("key_ad", json)
        val jsonObject = JSONObject(json)
        val bean: AdConfigList = Gson().fromJson(jsonObject.toString(), AdConfigList::class.java)
        cachedBean = bean

        spm.putString("skin_shop_data", Gson().toJson(bean.skinShopData))
        spm.putString("raffle_data", Gson().toJson(bean.raffleData))
        spm.putString("benefit_data", Gson().toJson(bean.benefitData))
        spm.putString("get_skin_times",bean.skinTimes.toString())
        val list = bean.items ?: arrayListOf()
        for (element in list) {
            try {
                Log.i("AdConfig", "f  $json")
                val min = element.minVersion
                val max = element.maxVersion
                // A zero bound skips the check. Otherwise only items whose window includes 1 are
                // kept, so min 2 and max 5 blanks the key.
                if (min != 0 && max != 0) {
                    if (1 < min || 1 > max) {
                        //不在当前版本，置空，删除
                        spm.putString(element.key, "")
                        continue
                    }
                }
                if (!TextUtils.isEmpty(element.path)) {
                    // split returns at least one segment, so both branches store the item as JSON
                    // under its key.
                    val strings = element.path.split("/")
                    // stored as soon as the path yields a first segment
                    if (strings.isNotEmpty()) {
                        spm.putString(element.key, Gson().toJson(element))
                    }
                } else {
                    spm.putString(element.key, Gson().toJson(element))
                }
            } catch (ignored: Exception) {
                // Exceptions are caught per item, so one bad item does not stop the rest.
                ignored.printStackTrace()
            }
        }
    }
}
