// Stand-in for the Sigmob ad SDK (ad service not rebuilt here): a reward video request.
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
    private final String mPlacementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        mPlacementId = placementId;
    }

    public String getPlacementId() { return mPlacementId; }
}
