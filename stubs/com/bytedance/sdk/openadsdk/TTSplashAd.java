// Stand-in for the CSJ ad SDK (ad service not rebuilt here): a splash ad whose view is a plain
// labelled block. It shows for three seconds on the main looper and then times over; tapping the
// view skips it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private static final long SHOW_TIME_MS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mView;
    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    private final Runnable mTimeOver = new Runnable() {
        @Override
        public void run() {
            mListener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context) {
        mView = new TextView(context);
        mView.setText("开屏广告 点击跳过");
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mTimeOver);
                mListener.onAdSkip();
            }
        });
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public View getSplashView() {
        return mView;
    }

    void start() {
        if (mListener == null) return;
        mListener.onAdShow(mView, TTAdConstant.INTERACTION_TYPE_BROWSER);
        mHandler.postDelayed(mTimeOver, SHOW_TIME_MS);
    }
}
