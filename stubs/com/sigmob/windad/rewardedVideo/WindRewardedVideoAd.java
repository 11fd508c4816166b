// Stand-in for the Sigmob ad SDK (ad service not rebuilt here). A load answers at once: a
// placement id fills, an empty one fails with error 600100. A shown video plays through at once
// and closes complete, or fails to play on a finishing activity; a placement is ready from its
// load until it is shown.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd sInstance = new WindRewardedVideoAd();
    private final Set<String> mReady = new HashSet<>();
    private WindRewardedVideoAdListener mListener;

    public static WindRewardedVideoAd sharedInstance() {
        return sInstance;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        mListener = listener;
    }

    public boolean isReady(String placementId) {
        return mReady.contains(placementId);
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        if (TextUtils.isEmpty(id)) {
            mListener.onVideoAdLoadError(new WindAdError(600100, "placement id is empty"), id);
            return;
        }
        mReady.add(id);
        mListener.onVideoAdPreLoadSuccess(id);
        mListener.onVideoAdLoadSuccess(id);
    }

    public boolean show(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        if (!mReady.remove(id)) return false;
        if (activity == null || activity.isFinishing()) {
            mListener.onVideoAdPlayError(new WindAdError(600102, "activity is finishing"), id);
            return false;
        }
        mListener.onVideoAdPlayStart(id);
        mListener.onVideoAdPlayEnd(id);
        mListener.onVideoAdClosed(new WindRewardInfo(true), id);
        return true;
    }
}
