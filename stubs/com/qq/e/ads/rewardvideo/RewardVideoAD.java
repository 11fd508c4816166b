// Stand-in for the GDT (YLH) ad SDK (ad service not rebuilt here). A load answers at once: a
// position id fills, an empty one fails with error 4001. A shown video plays through at once,
// grants its reward and closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    private final String mPosId;
    private final RewardVideoADListener mListener;
    private boolean mLoaded = false;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(mPosId)) {
            mListener.onError(new AdError(4001, "position id is empty"));
            return;
        }
        mLoaded = true;
        mListener.onADLoad();
        mListener.onVideoCached();
    }

    public void showAD(Activity activity) {
        if (!mLoaded) return;
        mLoaded = false;
        mListener.onADShow();
        mListener.onVideoComplete();
        mListener.onReward(Collections.<String, Object>singletonMap("transId", mPosId));
        mListener.onADClose();
    }
}
