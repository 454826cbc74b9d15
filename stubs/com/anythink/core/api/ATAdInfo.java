// Stand-in for the ad SDK (com.anythink), an ad service that cannot be had here: only the members the
// app's adapters and wrappers call. Loads answer on the main thread, filled unless the placement id starts
// with "fail"; shows report their callbacks at once and draw a plain placeholder where a view is given.
package com.anythink.core.api;

public class ATAdInfo {
    private static int shows;
    private final String placementId;
    private final String showId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
        this.showId = placementId + "-" + (++shows);
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getShowId() {
        return showId;
    }
}
