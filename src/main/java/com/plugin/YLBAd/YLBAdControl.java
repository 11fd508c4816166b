/*
 * Keeps one YLB reward video, built on each load with a listener that reports both the load and
 * the showing. loadRewardVideoAd replaces any earlier ad object, and playRewardVideoAd shows it
 * only while it reports ready. On close the listener hands the result to SDKManager: a reward if
 * onReward fired during that showing, otherwise a failure with code "2".
 */
package com.plugin.YLBAd;

import android.util.Log;

import com.plugin.AdConfigManager;
import com.plugin.SDKConfig;
import com.plugin.SDKManager;
import com.plugin.UMEventManager;
import com.ylb.sdk.YLBRewardVideoAd;

/**
 * Loads and plays the YLB reward video.
 */
public class YLBAdControl {
    private static final String TAG = "YLBAdControl";

    private static volatile YLBAdControl instance;

    private YLBRewardVideoAd mRewardVideoAd;
    /**
     * Per-showing flag: cleared in onShow, set in onReward and read in onClose.
     */
    private boolean isPlayRewardSuccess = false;

    private YLBAdControl() {}

    public static YLBAdControl getInstance() {
        if (instance == null) {
            synchronized (YLBAdControl.class) {
                if (instance == null) {
                    instance = new YLBAdControl();
                }
            }
        }
        return instance;
    }

    public boolean hasRewardVideoValid() {
        // The field is null until the first load, so an ad that was never loaded and one that is
        // not yet ready both count as invalid.
        boolean valid = mRewardVideoAd != null && mRewardVideoAd.isReady();
        Log.d(TAG, "hasRewardVideoValid() " + valid);
        return valid;
    }

    public void loadRewardVideoAdDefault() {
        loadRewardVideoAd(SDKConfig.YLB_REWARD_DEFAULT_ID);
    }

    public void loadRewardVideoAd(String posId) {
        Log.d(TAG, "loadRewardVideoAd() " + posId);
        UMEventManager.SendUmengEvent("ALL_REWARD_LOAD");
        UMEventManager.SendUmengEvent("YLB_REWARD_LOAD");
        // Each call builds a new ad object and overwrites the field, so only the latest ad can be
        // shown through this class.
        mRewardVideoAd = new YLBRewardVideoAd(SDKManager.getInstance().getMainActivity(), posId, new YLBRewardVideoAd.Listener() {
            @Override
            public void onLoaded() {
                Log.d(TAG, "loadRewardVideoAd() onLoaded()");
                UMEventManager.SendUmengEvent("ALL_REWARD_LOAD_SUCCESS");
                UMEventManager.SendUmengEvent("YLB_REWARD_LOAD_SUCCESS");
                AdConfigManager.onVideoAdCacheHandler();
            }

            @Override
            public void onLoadFailed(int code, String message) {
                Log.d(TAG, "loadRewardVideoAd() onLoadFailed() " + code + " " + message);
                AdConfigManager.onVideoAdPreLoadFailHandler();
            }

            @Override
            public void onShow() {
                Log.d(TAG, "playRewardVideoAd() onShow()");
                UMEventManager.SendUmengEvent("ALL_REWARD_SHOW");
                UMEventManager.SendUmengEvent("YLB_REWARD_SHOW");
                isPlayRewardSuccess = false;
                // The sequence's closed handler runs as soon as the ad is shown, not in onClose.
                AdConfigManager.onVideoAdClosedHandler();
            }

            @Override
            public void onReward() {
                Log.d(TAG, "playRewardVideoAd() onReward()");
                UMEventManager.SendUmengEvent("ALL_REWARD_ONREWARD");
                UMEventManager.SendUmengEvent("YLB_REWARD_ONREWARD");
                isPlayRewardSuccess = true;
            }

            @Override
            public void onClose() {
                Log.d(TAG, "playRewardVideoAd() onClose()");
                // Close decides the outcome from the flag that onShow cleared and onReward may
                // have set.
                if (isPlayRewardSuccess) {
                    SDKManager.getInstance().onSendReward();
                } else {
                    SDKManager.getInstance().onSendRewardFailed("2");
                }
            }
        });
        mRewardVideoAd.load();
    }

    public void playRewardVideoAd() {
        Log.d(TAG, "playRewardVideoAd()");
        if (hasRewardVideoValid()) {
            mRewardVideoAd.show(SDKManager.getInstance().getMainActivity());
        } else {
            // Nothing is reloaded when no ad is ready; the caller gets only this log line.
            Log.d(TAG, "playRewardVideoAd() no ad loaded");
        }
    }
}
