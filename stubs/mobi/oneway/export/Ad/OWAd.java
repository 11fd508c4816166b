// Stand-in for the Oneway ad SDK (ad service not rebuilt here): what its interstitial and reward
// ads share. A load answers at once: a placement id fills, an empty one fails with
// PLACEMENT_EMPTY. A shown ad plays through at once and closes COMPLETED; it is ready from its
// load until it is shown.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.text.TextUtils;

import mobi.oneway.export.AdListener.OWAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

class OWAd {
    private final String mPlacementId;
    private final OWAdListener mListener;
    private boolean mReady = false;

    OWAd(Activity activity, String placementId, OWAdListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mPlacementId)) {
            mListener.onSdkError(OnewaySdkError.PLACEMENT_EMPTY, mPlacementId);
            return;
        }
        mReady = true;
        mListener.onAdReady();
    }

    public boolean isReady() {
        return mReady;
    }

    public void show(Activity activity, String tag) {
        if (!mReady) return;
        mReady = false;
        mListener.onAdShow(mPlacementId);
        mListener.onAdFinish(mPlacementId, OnewayAdCloseType.COMPLETED, tag);
        mListener.onAdClose(mPlacementId, OnewayAdCloseType.COMPLETED);
    }
}
