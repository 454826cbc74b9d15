// Stand-in for the ad SDK (com.anythink), an ad service that cannot be had here: only the members the
// app's adapters and wrappers call. Loads answer on the main thread, filled unless the placement id starts
// with "fail"; shows report their callbacks at once and draw a plain placeholder where a view is given.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATBaseAd {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Shows even unloaded, unlike the SDK, which shows only ready ads.
     */
    public void show(Activity activity) {
        main.post(() -> {
            ATAdInfo info = shown(adInfo());
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        });
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }
}
