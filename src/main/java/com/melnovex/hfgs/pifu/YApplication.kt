/*
 * Serves as the process-wide Application and exposes itself through static accessors. The instance
 * is stored while the object is constructed, before attachBaseContext runs. After that,
 * getAppContext, getApplication and isNetworkConnected can be called from any code. onCreate reads
 * the CHANNEL meta-data value once, and getPreference creates a BasePreference on first use. The
 * activity lifecycle callbacks are all left empty.
 */
package com.melnovex.hfgs.pifu

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.melnovex.hfgs.pifu.base.BasePreference

class YApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    private var preference: BasePreference? = null
    private var channel: String? = null

    init {
        // The constructor runs before any lifecycle method, so the companion accessors work from
        // attachBaseContext onward; before construction they throw, because sInstance is lateinit.
        sInstance = this
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        appStartTime = System.currentTimeMillis()
    }



    fun getChannel(): String? {
        return channel
    }
    /**
     * Returns null if the package is not found, the app has no meta-data bundle, or the key is
     * missing or not a string value.
     */
    fun getMetaData(context: Context, key: String): String? {
        val pm = context.packageManager
        var value: String? = null
        try {
            val appInfo: ApplicationInfo = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            appInfo.metaData?.let { metaData ->
                value = metaData.getString(key)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return value
    }
    /**
     * Built lazily on first call and reused after that.
     */
    fun getPreference(): BasePreference {
        if (this.preference == null) {
            this.preference = BasePreference(this)
        }
        return this.preference as BasePreference
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onCreate() {
        super.onCreate()
        // Application 初始化代码
        channel = getMetaData(this, "CHANNEL")
        // 初始化代码完毕


    }



    companion object {
        private lateinit var sInstance: YApplication
        private var appStartTime: Long = 0

        fun getAppContext(): Context {
            return sInstance.applicationContext
        }

        fun getApplication(): YApplication {
            return sInstance
        }

        /**
         * Returns false when the service is not a ConnectivityManager or there is no active
         * network.
         */
        fun isNetworkConnected(): Boolean {
            return (getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let { connectivityManager ->
                connectivityManager.activeNetworkInfo?.isConnected == true
            } ?: false
        }
    }
}
