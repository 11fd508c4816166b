// Stand-in for the GDT (YLH) ad SDK (ad service not rebuilt here): a banner view that shows a plain
// labelled block once loaded; an empty position id fails with error 4001.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String mPosId;
    private final UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(mPosId)) {
            mListener.onNoAD(new AdError(4001, "position id is empty"));
            return;
        }
        TextView label = new TextView(getContext());
        label.setText("横幅广告");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mListener.onADReceive();
    }

    public void destroy() {
        removeAllViews();
    }
}
