// Stand-in for the Sigmob ad SDK (ad service not rebuilt here). A load answers at once: a
// placement id fills, an empty one fails with error 600100. A shown ad plays through at once and
// closes; a placement is ready from its load until it is shown.
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

public class WindInterstitialAd {
    private static final WindInterstitialAd sInstance = new WindInterstitialAd();
    private final Set<String> mReady = new HashSet<>();
    private WindInterstitialAdListener mListener;

    public static WindInterstitialAd sharedInstance() {
        return sInstance;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        mListener = listener;
    }

    public boolean isReady(String placementId) {
        return mReady.contains(placementId);
    }

    public void loadAd(Activity activity, WindInterstitialAdRequest request) {
        String id = request.getPlacementId();
        if (TextUtils.isEmpty(id)) {
            mListener.onInterstitialAdLoadError(new WindAdError(600100, "placement id is empty"), id);
            return;
        }
        mReady.add(id);
        mListener.onInterstitialAdPreLoadSuccess(id);
        mListener.onInterstitialAdLoadSuccess(id);
    }

    public boolean show(Activity activity, WindInterstitialAdRequest request) {
        String id = request.getPlacementId();
        if (!mReady.remove(id)) return false;
        mListener.onInterstitialAdPlayStart(id);
        mListener.onInterstitialAdPlayEnd(id);
        mListener.onInterstitialAdClosed(id);
        return true;
    }
}
