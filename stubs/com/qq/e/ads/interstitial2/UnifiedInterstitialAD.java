// Stand-in for the GDT (YLH) ad SDK (ad service not rebuilt here). A full-screen load answers at
// once: a position id fills, an empty one fails with error 4001. A shown ad opens and closes at
// once.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String mPosId;
    private final UnifiedInterstitialADListener mListener;
    private boolean mLoaded = false;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadFullScreenAD() {
        if (TextUtils.isEmpty(mPosId)) {
            mListener.onNoAD(new AdError(4001, "position id is empty"));
            return;
        }
        mLoaded = true;
        mListener.onADReceive();
        mListener.onVideoCached();
    }

    public void showFullScreenAD(Activity activity) {
        if (!mLoaded) return;
        mLoaded = false;
        mListener.onADOpened();
        mListener.onADClosed();
    }
}
