// Stand-in for the ad SDK (com.anythink), an ad service that cannot be had here: only the members the
// app's adapters and wrappers call. Loads answer on the main thread, filled unless the placement id starts
// with "fail"; shows report their callbacks at once and draw a plain placeholder where a view is given.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

public class ATSplashAd extends ATBaseAd {
    private ATSplashAdListener listener;

    /**
     * timeoutMillis is ignored, so loads never time out, unlike the SDK.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMillis) {
        super(placementId);
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    /** Draws the placeholder into the container, then dismisses. */
    public void show(Activity activity, ViewGroup container) {
        drawPlaceholder(container, "开屏广告 " + placementId);
        main.post(() -> {
            ATAdInfo info = shown(adInfo());
            listener.onAdShow(info);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded(false);
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onNoAdError(error);
    }
}
