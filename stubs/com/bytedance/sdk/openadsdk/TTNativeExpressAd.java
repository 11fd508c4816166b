// Stand-in for the CSJ ad SDK (ad service not rebuilt here): an express feed ad whose view is a
// plain labelled block; render() reports it rendered, destroy() takes it off the screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView mView;
    private ExpressAdInteractionListener mListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        mView = new TextView(context);
        mView.setText("信息流广告");
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void render() {
        if (mListener == null) return;
        mListener.onRenderSuccess(mView, 300, 200);
        mListener.onAdShow(mView, getInteractionType());
    }

    public void destroy() {
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
