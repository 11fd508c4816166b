// Stand-in for the Sigmob ad SDK (ad service not rebuilt here): an interstitial request.
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {
    private final String mPlacementId;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        mPlacementId = placementId;
    }

    public String getPlacementId() { return mPlacementId; }
}
