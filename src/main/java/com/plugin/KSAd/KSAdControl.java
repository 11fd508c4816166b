/*
 * Starts KS reward and full-screen video loads for a position id and passes each outcome to
 * AdConfigManager. The class keeps no ad objects or ready flags. A success goes to the matching
 * cache handler and a failure to the matching preload-fail handler, and the caller's sequence
 * logic decides what to try next. Reward loads also send load and load-success events to Umeng;
 * full-screen loads send none.
 */
package com.plugin.KSAd;

import android.util.Log;

import com.kwad.sdk.api.KsLoadManager;
import com.plugin.AdConfigManager;
import com.plugin.UMEventManager;

/**
 * Loads the KS reward and full-screen videos of the config's sequences.
 */
public class KSAdControl {
    private static final String TAG = "KSAdControl";

    private static volatile KSAdControl instance;

    private KSAdControl() {}

    /**
     * Double-checked locking: the volatile field lets the first check, made without the lock, see
     * a fully built instance, and the second check inside the lock stops two threads from each
     * creating one.
     */
    public static KSAdControl getInstance() {
        if (instance == null) {
            synchronized (KSAdControl.class) {
                if (instance == null) {
                    instance = new KSAdControl();
                }
            }
        }
        return instance;
    }

    public void loadRewardVideoAd(String posId) {
        Log.d(TAG, "loadRewardVideoAd() " + posId);
        UMEventManager.SendUmengEvent("ALL_REWARD_LOAD");
        UMEventManager.SendUmengEvent("KS_REWARD_LOAD");
        KsLoadManager.get().loadRewardVideoAd(posId, new KsLoadManager.AdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "loadRewardVideoAd() onError() " + code + " " + msg);
                // A failed reward load is not retried here; AdConfigManager's fail handler is the
                // only follow-up.
                AdConfigManager.onVideoAdPreLoadFailHandler();
            }

            @Override
            public void onAdLoad(String id) {
                Log.d(TAG, "loadRewardVideoAd() onAdLoad() " + id);
                UMEventManager.SendUmengEvent("ALL_REWARD_LOAD_SUCCESS");
                UMEventManager.SendUmengEvent("KS_REWARD_LOAD_SUCCESS");
                AdConfigManager.onVideoAdCacheHandler();
            }
        });
    }

    public void loadFullVideoAd(String posId) {
        Log.d(TAG, "loadFullVideoAd() " + posId);
        KsLoadManager.get().loadFullScreenVideoAd(posId, new KsLoadManager.AdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "loadFullVideoAd() onError() " + code + " " + msg);
                AdConfigManager.onInterstitialFullAdPreLoadFail();
            }

            @Override
            public void onAdLoad(String id) {
                Log.d(TAG, "loadFullVideoAd() onAdLoad() " + id);
                AdConfigManager.onFullVideoAdCacheHandler();
            }
        });
    }
}
