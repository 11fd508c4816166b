// Stand-in for the YLB ad SDK (ad service not rebuilt here). A load answers at once: a position id
// fills, an empty one fails with error 1001. A shown video plays through at once, grants its
// reward and closes; it is ready from its load until it is shown.
package com.ylb.sdk;

import android.app.Activity;
import android.text.TextUtils;

public class YLBRewardVideoAd {
    public interface Listener {
        void onLoaded();
        void onLoadFailed(int code, String message);
        void onShow();
        void onReward();
        void onClose();
    }

    private final String mPosId;
    private final Listener mListener;
    private boolean mReady = false;

    public YLBRewardVideoAd(Activity activity, String posId, Listener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(mPosId)) {
            mListener.onLoadFailed(1001, "position id is empty");
            return;
        }
        mReady = true;
        mListener.onLoaded();
    }

    public boolean isReady() {
        return mReady;
    }

    public void show(Activity activity) {
        if (!mReady) return;
        mReady = false;
        mListener.onShow();
        mListener.onReward();
        mListener.onClose();
    }
}
