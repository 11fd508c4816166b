/*
 * Runs Oneway SDK splash, interstitial and rewarded ads behind the shared ad-control interface,
 * always on SDKManager's main activity. Each load method rejects a null or empty slot id by
 * reporting preload failure to AdConfigManager; otherwise it clears its loaded flag, builds a
 * fresh SDK ad with a listener and starts loading. The listeners set the flag when the ad is ready
 * and clear it when it shows, so callers must load, wait until the matching isValid check turns
 * true, then show. Reward results go to SDKManager, and Umeng events track each reward load, show,
 * click and completion.
 */
package com.plugin.OneAD;

import android.util.Log;

import com.plugin.AdConfigManager;
import com.plugin.AdControl.IAdControl;
import com.plugin.SDKManager;
import com.plugin.UMEventManager;

import java.util.List;

import mobi.oneway.export.Ad.OWFeedAd;
import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

public class OneAdControl implements IAdControl {

    private String TAG = "OneAdControl";

    private static OneAdControl instance = null;

    /**
     * Lazily creates the single instance; the second check inside the class lock stops two threads
     * that both saw null from each creating one.
     */
    public static OneAdControl getInstance() {
        if (instance == null) {
            synchronized (OneAdControl.class) {
                if (instance == null) {
                  instance = new OneAdControl();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {

    }




    @Override
    public void showBannerAd() {

    }

    @Override
    public void hideBannerAd() {
    }

    @Override
    public void showNativeAd() {
        // Loads a feed ad with an empty slot id; the listener below ignores both the returned ads
        // and any error.
        OWFeedAd feedAd = new OWFeedAd(SDKManager.getInstance().getMainActivity(), "");

        feedAd.load(new OWFeedAdListener() {

            @Override
            public void onAdLoad(List<IFeedAd> ads) {
            }

            @Override
            public void onError(OnewaySdkError error, String msg) {
            }
        });
    }

    @Override
    public void hideNativeAd() {

    }

    @Override
    public void showIntersticeAd() {
        Log.d(TAG, "showIntersticeAd()"+ mIntersticeAd+(mIntersticeAd != null && mIntersticeAd.isReady())+isIntersticeAdLoaded);
        // Three things must all hold: an ad object exists, the SDK reports it ready, and its
        // listener's onAdReady has set the flag. Otherwise the call is only logged and no failure
        // callback is made.
        if (mIntersticeAd != null && mIntersticeAd.isReady() && isIntersticeAdLoaded) {
            mIntersticeAd.show(SDKManager.getInstance().getMainActivity(), "interstitial");
        } else {
            Log.d(TAG, "showIntersticeAd() play ad failed");
        }
    }

    @Override
    public void showRewardAd(){
        Log.d(TAG, "showRewardAd()");
        // These early returns notify neither SDKManager nor AdConfigManager, so a caller gets no
        // reward and no failure callback.
        if (!isRewardAdLoaded) {
            Log.d(TAG, "showRewardAd() isRewardAdLoaded is false");
            return;
        }
        if (mRewardAd == null) {
            Log.d(TAG, "showRewardAd() mRewardAd is null");
            return;
        }
        if (mRewardAd.isReady()) {
            mRewardAd.show(SDKManager.getInstance().getMainActivity(), "reward");
        } else {
            Log.d(TAG, "showRewardAd() mRewardAd is not ready");
        }
    }

    /**
     * Keeps the latest splash so onSplashFinished can destroy it.
     */
    private OWSplashAd mSplashAd = null;

    @Override
    public void showSplashAd() {
        Log.d(TAG, "showSplashAd()");
        OWSplashAdListener splashAdListener = new OWSplashAdListener() {

            @Override
            public void onAdReady() {
                Log.d(TAG, "showSplashAd() onAdReady");
            }

            @Override
            public void onAdError(OnewaySdkError error, String info) {
                Log.d(TAG, "showSplashAd() onAdError " + error.toString() + " " + info);
                // Errors and normal finishes both end the splash, so SDKManager is told it
                // finished whether or not an ad played.
                onSplashFinished();
            }

            @Override
            public void onAdFinish() {
                Log.d(TAG, "showSplashAd() onAdFinish");
                onSplashFinished();
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "showSplashAd() onAdClick");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "showSplashAd() onAdShow");
            }
        };
        mSplashAd = new OWSplashAd(SDKManager.getInstance().getMainActivity(),"",splashAdListener);
        mSplashAd.loadSplashAd();
    }

    @Override
    public void onSplashFinished() {
        Log.d(TAG, "onSplashFinished()");
        // The null check covers onSplashFinished being called before any showSplashAd; SDKManager
        // is notified in every case.
        if (mSplashAd != null) {
            mSplashAd.destory();
        }
        SDKManager.getInstance().onSplashAdFinished();
    }

    private OWRewardedAd mRewardAd = null;
    private OWInterstitialAd mIntersticeAd = null;

    /**
     * Each flag is cleared when its load starts and when its ad shows, and set only by onAdReady.
     */
    private boolean isRewardAdLoaded = false;
    private boolean isIntersticeAdLoaded = false;

    @Override
    public void loadIntersticeAd(String slot_id){
        Log.d(TAG, "loadIntersticeAd() "+slot_id);
        // An invalid id returns before the flag or mIntersticeAd are touched, so an already loaded
        // interstitial stays showable; for example, after a ready ad, a call with "" reports
        // preload failure yet isIntersticeAdValid still returns true.
        if (slot_id == null || slot_id.isEmpty()) {
            Log.d(TAG, "loadIntersticeAd() slot_id is not valid.");
            AdConfigManager.onInterstitialFullAdPreLoadFail();
            return;
        }
        //设置广告的代理
        OWInterstitialAdListener interstitialAdListener = new OWInterstitialAdListener() {

            @Override
            public void onAdReady() {
                Log.d(TAG, "loadIntersticeAd() onAdReady"+slot_id);
                // showIntersticeAd also asks the SDK whether the ad is ready, so this flag alone
                // does not allow a show.
                isIntersticeAdLoaded = true;
            }

            @Override
            public void onAdShow(String placement_id) {
                Log.d(TAG, "loadIntersticeAd() onAdShow"+slot_id+" "+placement_id);
                isIntersticeAdLoaded = false;
                // AdConfigManager's full-video closed handler is called here, at show time;
                // onAdClose below only logs.
                AdConfigManager.onFullVideoAdClosedHandler();
            }

            @Override
            public void onAdClick(String placement_id) {
                Log.d(TAG, "loadIntersticeAd() onAdClick"+slot_id+" "+placement_id);
            }

            @Override
            public void onAdClose(String placement_id,OnewayAdCloseType type) {
                Log.d(TAG, "loadIntersticeAd() onAdClose"+slot_id+" "+placement_id+" "+type);
            }

            @Override
            public void onAdFinish(String placement_id, OnewayAdCloseType type, String arg2) {
                Log.d(TAG, "loadIntersticeAd() onAdFinish"+slot_id+" "+placement_id+" "+type+" "+arg2);
            }

            @Override
            public void onSdkError(OnewaySdkError error, String placement_id) {
                Log.d(TAG, "loadIntersticeAd() onSdkError"+slot_id+" "+error+" "+placement_id);
                // An SDK error reports preload failure but leaves isIntersticeAdLoaded as it was.
                AdConfigManager.onInterstitialFullAdPreLoadFail();
            }
        };
        // adInterAction初始化
        isIntersticeAdLoaded = false;
        // The flag was cleared just above, so the previous interstitial stops counting as valid as
        // soon as it is replaced, until the new one is ready.
        mIntersticeAd = new OWInterstitialAd(SDKManager.getInstance().getMainActivity(), slot_id, interstitialAdListener);
        if (mIntersticeAd != null) {
            mIntersticeAd.loadAd();
        } else {
            Log.d(TAG, "loadIntersticeAd() mIntersticeAd is null");
            AdConfigManager.onInterstitialFullAdPreLoadFail();
        }
    }

    @Override
    public void loadRewardAd(String slot_id) {
        Log.d(TAG, "loadRewardAd() "+slot_id);
        // As with interstitials, an invalid id returns before the flag or mRewardAd change, so an
        // earlier loaded reward ad remains valid.
        if (slot_id == null || slot_id.isEmpty()) {
            Log.d(TAG, "loadRewardAd() slot_id is not valid.");
            AdConfigManager.onVideoAdPreLoadFailHandler();
            return;
        }
        // The ad this listener belongs to, so a late ready from an older load is not taken for it.
        final OWRewardedAd[] listenedAd = new OWRewardedAd[1];
        //设置广告的代理
        OWRewardedAdListener rewardedAdListener = new OWRewardedAdListener() {

            @Override
            public void onAdReady() {
                Log.d(TAG, "loadRewardAd() onAdReady "+slot_id);
                UMEventManager.SendUmengEvent("ALL_REWARD_LOAD_SUCCESS");
                UMEventManager.SendUmengEvent("ONE_REWARD_LOAD_SUCCESS");
                // isReady is only logged here; isRewardAdLoaded becomes true whatever it returns,
                // unless a newer load has replaced this listener's ad.
                if (listenedAd[0].isReady()) {
                    Log.d(TAG, "loadRewardAd() onAdReady "+slot_id+" true");
                } else {
                    Log.d(TAG, "loadRewardAd() onAdReady "+slot_id+" false");
                }
                // Example: load A, then load B before A is ready; A's listener holds A while
                // mRewardAd is B, so A's ready leaves the flag false and only B's ready sets it.
                if (listenedAd[0] == mRewardAd) isRewardAdLoaded = true;
            }

            @Override
            public void onAdShow(String placement_id) {
                Log.d(TAG, "loadRewardAd() onAdShow "+slot_id+" "+placement_id);
                UMEventManager.SendUmengEvent("ALL_REWARD_SHOW");
                UMEventManager.SendUmengEvent("ONE_REWARD_SHOW");
                // Clearing at show time makes isRewardAdValid false until the next load is ready,
                // so the same ad is not shown twice.
                isRewardAdLoaded = false;
                AdConfigManager.onVideoAdClosedHandler();
            }

            @Override
            public void onAdClick(String placement_id) {
                Log.d(TAG, "loadRewardAd() onAdClick "+slot_id+" "+placement_id);
                UMEventManager.SendUmengEvent("ALL_REWARD_CLICK");
                UMEventManager.SendUmengEvent("ONE_REWARD_CLICK");
            }

            @Override
            public void onAdClose(String placement_id,OnewayAdCloseType type) {
                Log.d(TAG, "loadRewardAd() onAdClose "+slot_id+" "+placement_id+" "+type);
                // Only a COMPLETED close grants the reward; every other close type reports failure
                // with reason "2".
                if (type == OnewayAdCloseType.COMPLETED) {
                    onSendReward();
                } else {
                    onSendRewardFailed("2");
                }
            }

            @Override
            public void onAdFinish(String placement_id, OnewayAdCloseType type, String arg2) {
                Log.d(TAG, "loadRewardAd() onAdFinish "+slot_id+" "+placement_id+" "+type+" "+arg2);
                // Only analytics are sent here; whether the reward is granted is decided in
                // onAdClose.
                UMEventManager.SendUmengEvent("ALL_REWARD_ONREWARD");
                UMEventManager.SendUmengEvent("ONE_REWARD_ONREWARD");
                UMEventManager.SendUmengEvent("ALL_REWARD_COMPLETE");
                UMEventManager.SendUmengEvent("ONE_REWARD_COMPLETE");
            }

            @Override
            public void onSdkError(OnewaySdkError error, String placement_id) {
                Log.d(TAG, "loadRewardAd() onSdkError "+slot_id+" "+error+" "+placement_id);
                // An SDK error reports preload failure but does not clear isRewardAdLoaded.
                AdConfigManager.onVideoAdPreLoadFailHandler();
            }
        };
        isRewardAdLoaded = false;
        // adRewardAction初始化
        mRewardAd = listenedAd[0] = new OWRewardedAd(SDKManager.getInstance().getMainActivity(), slot_id, rewardedAdListener);
        if (mRewardAd != null) {
            // Each event is sent under both an ALL_ name and a ONE_ name, as with every reward
            // event in this class.
            UMEventManager.SendUmengEvent("ALL_REWARD_LOAD");
            UMEventManager.SendUmengEvent("ONE_REWARD_LOAD");
            mRewardAd.loadAd();
        } else {
            Log.d(TAG, "loadRewardAd() mRewardAd is null");
            AdConfigManager.onVideoAdPreLoadFailHandler();
        }
    }

    @Override
    public void loadIntersticeAdDefault(){
        Log.d(TAG, "loadIntersticeAdDefault()");
        // Passes a fixed non-empty id, so it gets past loadIntersticeAd's emptiness check.
        loadIntersticeAd("YOUR_INTERSTITIAL_PLACEMENT_ID");
    }

    @Override
    public void loadRewardAdDefault() {
        Log.d(TAG, "loadRewardAdDefault()");
        loadRewardAd("YOUR_REWARD_PLACEMENT_ID");
    }

    @Override
    public boolean isIntersticeAdValid(){
        return isIntersticeAdLoaded;
    }

    @Override
    public boolean isRewardAdValid(){
        return isRewardAdLoaded;
    }

    @Override
    public void onSendReward() {
        Log.d(TAG, "onSendReward()");
        // Called from the reward listener's onAdClose when the close type is COMPLETED.
        SDKManager.getInstance().onSendReward();
    }

    public void onSendRewardFailed(String reason) {
        Log.d(TAG, "onSendRewardFailed()");
        // The reason string is passed to SDKManager unchanged.
        SDKManager.getInstance().onSendRewardFailed(reason);
    }
}
