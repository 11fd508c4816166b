/*
 * Holds the GDT reward video, the full-screen interstitial and the banner, each rebuilt on every
 * load or show. A reward or full-screen load first clears its ready flag. The SDK listener then
 * sets that flag in onVideoCached and clears it on an error or when the ad opens, and the show
 * methods play only while it is set. During loading, results go to AdConfigManager's cache and
 * preload-fail handlers, and its closed handlers run once an ad is on screen. When a reward ad
 * closes, SDKManager gets either a reward or a failure, and repeated reward load errors stop
 * further GDT reward loads.
 */
package com.plugin.YLHAd;

import android.util.Log;
import android.widget.RelativeLayout;

import com.plugin.AdConfigManager;
import com.plugin.SDKConfig;
import com.plugin.SDKManager;
import com.plugin.UMEventManager;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Loads and shows the GDT (YLH) reward video, full-screen and banner ads.
 */
public class YLHAdControl {
    private static final String TAG = "YLHAdControl";

    private static volatile YLHAdControl instance;

    /**
     * The last built ad objects. Each load replaces the earlier one, and the show methods act only
     * on these.
     */
    private RewardVideoAD mRewardVideoAD;
    private UnifiedInterstitialAD mFullVideoAD;
    private UnifiedBannerView mBannerView;

    /**
     * True once a reward ad has cached, false again when it is shown or a load fails.
     */
    public boolean isGDTVideoLoaded = false;
    /**
     * Ready flag for the full-screen ad. It is set in onVideoCached and cleared by a new load, by
     * onNoAD and by onADOpened.
     */
    public boolean isGDTFullVideoLoaded = false;
    /**
     * Set by onReward during a showing; onADClose reads it to choose between reward and failure.
     */
    private boolean isPlayRewardSuccess = false;
    /**
     * Failed reward loads; once it reaches AdConfigManager.maxGDTError no more GDT reward loads are
     * made and the sequence moves on.
     */
    public static int gDTErrorRewardNum = 0;

    /**
     * Private constructor: the only instance comes from getInstance, which uses the same
     * double-checked locking on a volatile field.
     */
    private YLHAdControl() {}

    public static YLHAdControl getInstance() {
        if (instance == null) {
            synchronized (YLHAdControl.class) {
                if (instance == null) {
                    instance = new YLHAdControl();
                }
            }
        }
        return instance;
    }

    public boolean hasRewardVideoValid() {
        Log.d(TAG, "hasRewardVideoValid() " + isGDTVideoLoaded);
        return isGDTVideoLoaded;
    }

    public void loadRewardVideoAdDefault() {
        loadRewardVideoAd(SDKConfig.YLH_REWARD_DEFAULT_ID);
    }

    public void loadFullVideoAdDefault() {
        loadFullVideoAd(SDKConfig.YLH_FULL_DEFAULT_ID);
    }

    public void loadRewardVideoAd(final String posId) {
        Log.d(TAG, "loadRewardVideoAd() " + posId);
        // Past the error cap the SDK is not called at all. A preload failure is reported instead,
        // so the sequence moves on to its next entry. Example: with maxGDTError 1 and one earlier
        // error, 1 >= 1 holds and the load is skipped.
        if (gDTErrorRewardNum >= AdConfigManager.maxGDTError) {
            Log.e(TAG, "loadRewardVideoAd() too many errors " + gDTErrorRewardNum);
            AdConfigManager.onVideoAdPreLoadFailHandler();
            return;
        }
        UMEventManager.SendUmengEvent("ALL_REWARD_LOAD");
        UMEventManager.SendUmengEvent("GDT_REWARD_LOAD");
        // Cleared before the new ad is built, so the previous ad cannot be shown while this one
        // loads.
        isGDTVideoLoaded = false;
        mRewardVideoAD = new RewardVideoAD(SDKManager.getInstance().getMainActivity(), posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.d(TAG, "loadRewardVideoAd() onADLoad()");
                UMEventManager.SendUmengEvent("ALL_REWARD_LOAD_SUCCESS");
                UMEventManager.SendUmengEvent("GDT_REWARD_LOAD_SUCCESS");
            }

            // The ad counts as ready only once the video is cached; onADLoad only sends analytics.
            @Override
            public void onVideoCached() {
                Log.d(TAG, "loadRewardVideoAd() onVideoCached()");
                isGDTVideoLoaded = true;
                AdConfigManager.onVideoAdCacheHandler();
            }

            @Override
            public void onADShow() {
                Log.d(TAG, "showRewardVideoAd() onADShow()");
                UMEventManager.SendUmengEvent("ALL_REWARD_SHOW");
                UMEventManager.SendUmengEvent("GDT_REWARD_SHOW");
                // Both flags drop when the ad shows: the ad cannot be played again, and the reward
                // outcome starts fresh for this showing.
                isPlayRewardSuccess = false;
                isGDTVideoLoaded = false;
                AdConfigManager.onVideoAdClosedHandler();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.d(TAG, "showRewardVideoAd() onReward()");
                UMEventManager.SendUmengEvent("ALL_REWARD_ONREWARD");
                UMEventManager.SendUmengEvent("GDT_REWARD_ONREWARD");
                isPlayRewardSuccess = true;
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "showRewardVideoAd() onVideoComplete()");
                UMEventManager.SendUmengEvent("ALL_REWARD_COMPLETE");
                UMEventManager.SendUmengEvent("GDT_REWARD_COMPLETE");
            }

            @Override
            public void onADClose() {
                Log.d(TAG, "showRewardVideoAd() onADClose()");
                // Close decides the outcome: a reward only if onReward fired during this showing,
                // otherwise failure code "2" to SDKManager.
                if (isPlayRewardSuccess) {
                    SDKManager.getInstance().onSendReward();
                } else {
                    SDKManager.getInstance().onSendRewardFailed("2");
                }
            }

            @Override
            public void onError(AdError error) {
                // Each error counts toward the cap checked at the start of loadRewardVideoAd, and
                // the sequence is told the preload failed. Within this class the counter only
                // grows.
                Log.d(TAG, "loadRewardVideoAd() onError() " + error.getErrorCode() + " " + error.getErrorMsg());
                isGDTVideoLoaded = false;
                gDTErrorRewardNum++;
                AdConfigManager.onVideoAdPreLoadFailHandler();
            }
        });
        mRewardVideoAD.loadAD();
    }

    public void loadFullVideoAd(final String posId) {
        Log.d(TAG, "loadFullVideoAd() " + posId);
        // Full-screen loads have no error cap and send no analytics events.
        isGDTFullVideoLoaded = false;
        mFullVideoAD = new UnifiedInterstitialAD(SDKManager.getInstance().getMainActivity(), posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.d(TAG, "loadFullVideoAd() onADReceive()");
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "loadFullVideoAd() onVideoCached()");
                isGDTFullVideoLoaded = true;
                AdConfigManager.onFullVideoAdCacheHandler();
            }

            @Override
            public void onNoAD(AdError error) {
                Log.d(TAG, "loadFullVideoAd() onNoAD() " + error.getErrorCode() + " " + error.getErrorMsg());
                isGDTFullVideoLoaded = false;
                AdConfigManager.onInterstitialFullAdPreLoadFail();
            }

            @Override
            public void onADOpened() {
                Log.d(TAG, "showFullVideoAd() onADOpened()");
                // Opening uses up the ad. The sequence's closed handler runs here and not in
                // onADClosed, which only logs.
                isGDTFullVideoLoaded = false;
                AdConfigManager.onFullVideoAdClosedHandler();
            }

            @Override
            public void onADClosed() {
                Log.d(TAG, "showFullVideoAd() onADClosed()");
            }
        });
        mFullVideoAD.loadFullScreenAD();
    }

    public void showRewardVideoAd() {
        Log.d(TAG, "showRewardVideoAd()");
        // The null check covers a show call made before any load.
        if (mRewardVideoAD != null && isGDTVideoLoaded) {
            mRewardVideoAD.showAD(SDKManager.getInstance().getMainActivity());
        } else {
            Log.d(TAG, "showRewardVideoAd() no ad loaded");
        }
    }

    public void showFullVideoAd() {
        Log.d(TAG, "showFullVideoAd()");
        if (mFullVideoAD != null && isGDTFullVideoLoaded) {
            mFullVideoAD.showFullScreenAD(SDKManager.getInstance().getMainActivity());
        } else {
            Log.d(TAG, "showFullVideoAd() no ad loaded");
        }
    }

    /**
     * Puts a new banner into the banner container, replacing any banner already there.
     */
    public void showNativeBanner() {
        Log.d(TAG, "showNativeBanner()");
        // With no container the method returns before anything is built or hidden, so an existing
        // banner is left as it is.
        final RelativeLayout container = SDKManager.getInstance().getBannerContainer();
        if (container == null) {
            Log.d(TAG, "showNativeBanner() banner container is null");
            return;
        }
        // Removing and destroying the old banner first keeps at most one banner in the container.
        hideNativeBanner();
        mBannerView = new UnifiedBannerView(SDKManager.getInstance().getMainActivity(), SDKConfig.YLH_BANNER_DEFAULT_ID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.d(TAG, "showNativeBanner() onNoAD() " + error.getErrorCode() + " " + error.getErrorMsg());
                // No fill empties the container but leaves mBannerView set, so the next hide still
                // destroys it.
                container.removeAllViews();
            }

            @Override
            public void onADReceive() {
                Log.d(TAG, "showNativeBanner() onADReceive()");
            }
        });
        // The view is added and the container made visible before loadAD is called.
        container.addView(mBannerView);
        SDKManager.getInstance().showBannerContainer();
        mBannerView.loadAD();
    }

    public void hideNativeBanner() {
        Log.d(TAG, "hideNativeBanner()");
        RelativeLayout container = SDKManager.getInstance().getBannerContainer();
        if (container != null) {
            container.removeAllViews();
        }
        // Destroy the banner and clear the field, so the next show starts with no banner.
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
        SDKManager.getInstance().hideBannerContainer();
    }
}
