/*
 * Wraps one loaded ad SDK object per format (splash, native feed, interstitial or reward video)
 * behind show and destroy. show passes the bound activity to the SDK, so bindActivity must come
 * first or null is passed; destroy drops the activity.
 */
package wrapper

import android.app.Activity
import android.view.ViewGroup
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.nativead.api.ATNative
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.splashad.api.ATSplashAd

/**
 * Shows a loaded SDK ad of one format for the activity it is bound to.
 */
abstract class AdWrapper {
    protected var activity: Activity? = null

    fun bindActivity(activity: Activity?) {
        this.activity = activity
    }

    abstract fun show()

    open fun destroy() {
        activity = null
    }
}

class SplashWrapper(private val container: ViewGroup, private val splashAd: ATSplashAd) : AdWrapper() {
    override fun show() {
        splashAd.show(activity, container)
    }
}

class NativeFeedWrapper(private val container: ViewGroup, private val feedAd: ATNative) : AdWrapper() {
    var adId = ""

    override fun show() {
        feedAd.renderAdContainer(container)
    }

    override fun destroy() {
        super.destroy()
        // Also removes the rendered native views, so the container holds nothing after destroy.
        container.removeAllViews()
    }
}

class InterstitialWrapper(private val interstitialAd: ATInterstitial) : AdWrapper() {
    override fun show() {
        interstitialAd.show(activity)
    }
}

class RewardVideoWrapper(private val rewardVideoAd: ATRewardVideoAd) : AdWrapper() {
    override fun show() {
        rewardVideoAd.show(activity)
    }
}
