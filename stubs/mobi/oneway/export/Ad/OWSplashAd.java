// Stand-in for the Oneway ad SDK (ad service not rebuilt here): a splash ad that answers at once;
// a placement id shows and finishes, an empty one fails with PLACEMENT_EMPTY.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.text.TextUtils;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAd {
    private final String mPlacementId;
    private OWSplashAdListener mListener;

    public OWSplashAd(Activity activity, String placementId, OWSplashAdListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void loadSplashAd() {
        if (mListener == null) return;
        if (TextUtils.isEmpty(mPlacementId)) {
            mListener.onAdError(OnewaySdkError.PLACEMENT_EMPTY, "placement id is empty");
            return;
        }
        mListener.onAdReady();
        mListener.onAdShow();
        mListener.onAdFinish();
    }

    public void destory() {
        mListener = null;
    }
}
