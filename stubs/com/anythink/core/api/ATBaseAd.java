// Stand-in for the ad SDK (com.anythink), an ad service that cannot be had here: only the members the
// app's adapters and wrappers call. Loads answer on the main thread, filled unless the placement id starts
// with "fail"; shows report their callbacks at once and draw a plain placeholder where a view is given.
package com.anythink.core.api;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.Map;

/** What every ad format of the stand-in shares: the load answer, the listeners and the placeholder. */
public abstract class ATBaseAd {
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final String placementId;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdRevenueListener revenueListener;

    protected ATBaseAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        sourceStatusListener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Extras are dropped in this stub, while the SDK sends them with the load request.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    protected ATAdInfo adInfo() {
        return new ATAdInfo(placementId);
    }

    public void load() {
        main.post(() -> {
            if (placementId == null || placementId.startsWith("fail")) {
                AdError error = new AdError("4001", "no fill: " + placementId);
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFail(adInfo(), error);
                onLoadFailed(error);
            } else {
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFilled(adInfo());
                onLoaded();
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);

    protected ATAdInfo shown(ATAdInfo info) {
        if (revenueListener != null) revenueListener.onAdRevenuePaid(info);
        return info;
    }

    protected void drawPlaceholder(ViewGroup container, String text) {
        TextView view = new TextView(container.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 204, 0));
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
    }
}
