/*
 * Loads and shows four kinds of ads from one ad SDK: rewarded video, full-screen video, a feed
 * express ad and a splash ad, all held by one shared instance. Each load method builds an AdSlot
 * and passes a listener to mTTAdNative, which a caller must assign before any load. The SDK
 * callbacks set readiness flags, store the ad and attach its interaction listener. Show methods
 * later read those flags and the stored ad and post the show call to the main activity's UI
 * thread. Results go out through SDKManager and AdConfigManager, and events are counted through
 * UMEventManager, so callers must load, wait for the callback, then show.
 */
package com.plugin.TTAd;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.plugin.AdConfigManager;
import com.plugin.SDKManager;
import com.plugin.UMEventManager;

import java.util.List;

/**
 * A singleton that holds the last loaded ad of each format plus the flags that show methods and
 * the has*Valid queries read.
 */
public class TTAdControl {
    private static final String TAG = "TTAdControl";
    /**
     * The field is volatile so double-checked locking in getInstance never publishes a half-built
     * instance to another thread.
     */
    private static volatile TTAdControl instance;

    /**
     * Kept so showRewardVideoAd can reach the ad later, and replaced by each successful load.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTNativeExpressAd mTTNativeExpressAd;

    /**
     * Public and not assigned in this class; each load method dereferences it, so it must be set
     * before the first load.
     */
    public TTAdNative mTTAdNative;
    /**
     * Set true by the load or cached callback. It is cleared by onError, by the catch in
     * loadRewardVideoAd and by onAdShow, so one loaded ad passes the show check only once.
     */
    public boolean isCSJVideoLoad = false;
    /**
     * Only a load or cache callback sets it, and nothing clears it, so showRewardVideoAd judges
     * readiness by isCSJVideoLoad instead.
     */
    public boolean isCSJVideoCached = false;
    /**
     * Only onFullScreenVideoCached sets this true, and the load callback clears it, so
     * showFullVideoAd waits until the video is fully cached, not just loaded.
     */
    public boolean isCSJFullVideoLoad = false;
    /**
     * Reset when the ad starts showing and set by onRewardVerify; onAdClose reads it to choose
     * between sendReward and sendRewardFailed.
     */
    private boolean isPlayRewardSuccess = false;
    /**
     * Only the reward onError increments this counter, and nothing in this class resets it; it is
     * static and public so other classes can read it.
     */
    public static int cSJErrorRewardNum = 0;
    /**
     * The full-screen load callback resets this counter to zero, and nothing in this class
     * increments it.
     */
    public static int cSJErrorFullNum = 0;

    /**
     * Set by showSplashAd and cleared by hideSplashAd, so a splash that arrives after the splash
     * was hidden (for example after onTimeout) is not attached.
     */
    private boolean mNeedShowSplash = false;

    private TTAdControl(){}
    /**
     * The first null check skips the lock on every call after creation; the second, inside the
     * lock, stops two racing threads from each building an instance.
     */
    public static TTAdControl getInstance() {
        if (instance == null) {
            synchronized (TTAdControl.class) {
                if (instance == null) {
                    instance = new TTAdControl();
                }
            }
        }

        return instance;
    }

    /**
     * Reports only the flag and does not check that mttRewardVideoAd is non-null;
     * showRewardVideoAd checks both.
     */
    public boolean hasRewardVideoValid() {
        Log.d(TAG, "hasRewardVideoValid() " + isCSJVideoLoad);
        return isCSJVideoLoad;
    }
    public boolean hasFullVideoValid() {
        Log.d(TAG, "hasFullVideoValid() " + isCSJFullVideoLoad);
        return isCSJFullVideoLoad;
    }

    private void sendReward() {
        Log.d(TAG, "sendReward()");
        SDKManager.getInstance().onSendReward();
    }

    /**
     * Passes the status code through to SDKManager unchanged; onAdClose is the only caller here
     * and passes "2".
     */
    private void sendRewardFailed(final String status) {
        Log.d(TAG, "sendReward()");
        SDKManager.getInstance().onSendRewardFailed(status);
    }

    /**
     * Loads with a fixed code ID; the result arrives asynchronously through the listener in
     * loadRewardVideoAd.
     */
    public void loadRewardVideoAdDefault() {
        loadRewardVideoAd("946034403");
    }

    public void loadRewardVideoAd(final String codeId) {
        Log.d(TAG, "loadRewardVideoAd() " + codeId);

        try {
            // The return value is unused; if this call throws, the catch below clears the load
            // flag and no load request is made.
            TTAdManagerHolder.get().getSDKVersion();
            TTAdNative.RewardVideoAdListener listener = new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "loadRewardVideoAd() onError() " + code + " " + message);
                    isCSJVideoLoad = false;
                    cSJErrorRewardNum++;
                    // The counter is bumped before AdConfigManager is told, so its handler sees
                    // the updated failure count.
                    AdConfigManager.onVideoAdPreLoadFailHandler();
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                    Log.d(TAG, "loadRewardVideoAd() onRewardVideoAdLoad() ");
                    UMEventManager.SendUmengEvent("ALL_REWARD_LOAD_SUCCESS");
                    UMEventManager.SendUmengEvent("CSJ_REWARD_LOAD_SUCCESS");
                    // Both flags go true on load, before the video is cached, so a rewarded ad can
                    // be shown as soon as it loads.
                    isCSJVideoLoad = true;
                    isCSJVideoCached = true;
                    mttRewardVideoAd = rewardVideoAd;
                    // A fresh listener is attached to each loaded ad; its callbacks share this
                    // instance's flags rather than per-ad state.
                    TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "showRewardVideoAd() onAdShow()");
                            UMEventManager.SendUmengEvent("ALL_REWARD_SHOW");
                            UMEventManager.SendUmengEvent("CSJ_REWARD_SHOW");
                            // Showing consumes the ad. The reward flag starts false for this
                            // playback, and clearing isCSJVideoLoad blocks a second show of the
                            // same ad; AdConfigManager's closed handler is called here, at show
                            // time, not in onAdClose.
                            isPlayRewardSuccess = false;
                            isCSJVideoLoad = false;
                            AdConfigManager.onVideoAdClosedHandler();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d(TAG, "showRewardVideoAd() onAdVideoBarClick()");
                            UMEventManager.SendUmengEvent("ALL_REWARD_CLICK");
                            UMEventManager.SendUmengEvent("CSJ_REWARD_CLICK");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "showRewardVideoAd() onAdClose()");
                            // For example, if onRewardVerify fired during playback the flag is
                            // true and sendReward runs; if the user closes before verification it
                            // is still false and sendRewardFailed("2") runs.
                            if (isPlayRewardSuccess) {
                                sendReward();
                            } else {
                                sendRewardFailed("2");
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "showRewardVideoAd() onVideoComplete()");
                            UMEventManager.SendUmengEvent("ALL_REWARD_COMPLETE");
                            UMEventManager.SendUmengEvent("CSJ_REWARD_COMPLETE");
                        }

                        @Override
                        public void onVideoError() {
                            Log.d(TAG, "showRewardVideoAd() onVideoError()");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            Log.d(TAG, "showRewardVideoAd() onRewardVerify()" + rewardVerify + " " + rewardAmount + " " + rewardName);
                            UMEventManager.SendUmengEvent("ALL_REWARD_ONREWARD");
                            UMEventManager.SendUmengEvent("CSJ_REWARD_ONREWARD");
                            isPlayRewardSuccess = true;
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d(TAG, "showRewardVideoAd() onSkippedVideo()");
                        }
                    };

                    mttRewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);

                }

                @Override
                public void onRewardVideoCached() {
                    Log.d(TAG, "loadRewardVideoAd() onRewardVideoCached() ");
                    isCSJVideoLoad = true;
                    isCSJVideoCached = true;
                    AdConfigManager.onVideoAdCacheHandler();
                }
            };

            // The SDKManager token is passed as both the user ID and the media extra, so the
            // reward verification for this load carries the same token.
            AdSlot rewardVideoAdSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(500,500)
                    .setUserID(SDKManager.getInstance().getToken())//用户id
                    .setMediaExtra(SDKManager.getInstance().getToken()) //附加参数
                    .setOrientation(2) //期望视频的播放方向
                    .build();
            // Returns at once; the outcome arrives later through onError, onRewardVideoAdLoad or
            // onRewardVideoCached.
            mTTAdNative.loadRewardVideoAd(rewardVideoAdSlot, listener);

        } catch (Exception e) {
            // Any exception, including a null mTTAdNative, ends here; on this path no
            // AdConfigManager handler is called and the counter is not incremented.
            isCSJVideoLoad = false;
            Log.e(TAG, "loadRewardVideoAd() 穿山甲激励视频加载出错" + e.toString());
        }
    }

    public void loadFullVideoAdDefault() {
        loadFullVideoAd("946035919");
    }

    public void loadFullVideoAd(final String codeId) {

        Log.d(TAG, "loadFullVideoAd() " + codeId);

        try {
            // Dropping the old ad first makes showFullVideoAd refuse to show until the new load
            // delivers an ad.
            mttFullVideoAd = null;

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(500,500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "loadFullVideoAd() onError " + code + message);
                    isCSJFullVideoLoad = false;
                    AdConfigManager.onInterstitialFullAdPreLoadFail();
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    Log.d(TAG, "loadFullVideoAd() onFullScreenVideoAdLoad ");
                    // The load callback clears the ready flag and stores the ad; only
                    // onFullScreenVideoCached below makes the ad showable.
                    isCSJFullVideoLoad = false;
                    cSJErrorFullNum = 0;
                    mttFullVideoAd = ttFullScreenVideoAd;
                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "showFullVideoAd() onAdShow ");
                            // Showing consumes the ad and tells AdConfigManager at show time;
                            // onAdClose does nothing but log.
                            isCSJFullVideoLoad = false;
                            AdConfigManager.onFullVideoAdClosedHandler();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d(TAG, "showFullVideoAd() onAdVideoBarClick ");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "showFullVideoAd() onAdClose ");

                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "showFullVideoAd() onVideoComplete ");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d(TAG, "showFullVideoAd() onSkippedVideo ");
                        }
                    });
                }

                @Override
                public void onFullScreenVideoCached() {
                    Log.d(TAG, "loadFullVideoAd() onFullScreenVideoCached ");
                    isCSJFullVideoLoad = true;
                    AdConfigManager.onFullVideoAdCacheHandler();
                }
            });
        } catch (Exception e) {
            // Reached when building the slot or calling the SDK throws, for example when
            // mTTAdNative is null; AdConfigManager is not notified on this path.
            isCSJFullVideoLoad = false;
            Log.e(TAG, "loadFullVideoAd() 穿山甲全屏视频加载出错");
        }
    }

    public void showFullVideoAd() {
        Log.d(TAG, "showFullVideoAd()");

        // Both conditions are checked on the calling thread. The show call itself runs later on
        // the main thread, because it must happen on the UI thread, with the ad that was checked.
        final TTFullScreenVideoAd fullVideoAd = mttFullVideoAd;
        if(null != fullVideoAd && isCSJFullVideoLoad) {
            SDKManager.getInstance().getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows with the GAME_FINISH_REWARDS scene constant and no extra scene string.
                    fullVideoAd.showFullScreenVideoAd(SDKManager.getInstance().getMainActivity(), TTAdConstant.RitScenes.GAME_FINISH_REWARDS, null);
                }
            });
        } else {
            Toast.makeText(SDKManager.getInstance().getMainActivity(), "请先加载广告", Toast.LENGTH_LONG).show();
        }
    }

    public void showRewardVideoAd() {
        Log.d(TAG, "showRewardVideoAd()");

        // Readiness is judged by isCSJVideoLoad, which showing an ad or a failed load clears.
        final TTRewardVideoAd rewardVideoAd = mttRewardVideoAd;
        // Both the stored ad and the flag must be present; a loaded ad that was already shown
        // fails here because onAdShow cleared the flag.
        if (null != rewardVideoAd && isCSJVideoLoad) {
            SDKManager.getInstance().getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardVideoAd.showRewardVideoAd(SDKManager.getInstance().getMainActivity());

                }
            });
        } else {
            Toast.makeText(SDKManager.getInstance().getMainActivity(), "请先加载广告", Toast.LENGTH_LONG).show();
        }
    }

    private long startTime = 0;
    /**
     * Requests one draw-feed express ad with a fixed code ID at 300 by 200 dp. Unlike the video
     * loads there is no try block, so a null mTTAdNative throws to the caller.
     */
    public void loadTTNativeExpressAd() {
        final String codeId = "946036952";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板信息流需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(300, 200).build();

        TTAdNative.NativeExpressAdListener nativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the container is emptied, so an older feed ad is not left on
                // screen.
                RelativeLayout nativeContainer = SDKManager.getInstance().getNativeContainer();
                if (nativeContainer != null) {
                    nativeContainer.removeAllViews();
                } else {
                    Log.d(TAG, "native container is null");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result is ignored, and the previously loaded feed ad stays in place.
                if (list == null || list.size() == 0) {
                    return;
                }


                // The previous feed ad is destroyed before it is replaced. Only the first list
                // entry is used, which matches the ad count of 1.
                if (mTTNativeExpressAd != null) mTTNativeExpressAd.destroy();
                mTTNativeExpressAd = list.get(0);

                // The listener must be attached before render, because render reports through
                // onRenderSuccess or onRenderFail on that listener.
                bindAdListener(mTTNativeExpressAd);

                //调用render后，会在回调 onRenderSuccess 和 onRenderFail 中通告结果
                mTTNativeExpressAd.render();
            }
        };

        mTTAdNative.loadExpressDrawFeedAd(adSlot, nativeExpressAdListener);
    }

    private void bindDislike(TTNativeExpressAd ad,boolean customStyle) {
    }

    /**
     * Attaches the callbacks that place a rendered feed ad into SDKManager's native container;
     * nothing is shown until render succeeds.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.v(TAG, "信息流广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.v(TAG, "信息流广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.v(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.v(TAG, "信息流广告渲染成功2" );
                // Emptying the container first keeps exactly one feed ad view in it after each
                // successful render.
                RelativeLayout nativeContainer = SDKManager.getInstance().getNativeContainer();
                if (nativeContainer != null) {
                    nativeContainer.removeAllViews();
                    nativeContainer.addView(view);
                } else {
                    Log.d(TAG, "native container is null");
                }
            }
        });

        //dislike设置
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

    }

    /**
     * Destroys the current feed ad but keeps the field and the native container as they are.
     */
    public void hideOrDestroyTTNativeExpressAd() {
        if (mTTNativeExpressAd != null) mTTNativeExpressAd.destroy();
    }

    /**
     * Sets mNeedShowSplash before requesting, so the load callback accepts the result. The final
     * argument, 4000, is passed to the SDK as the load timeout.
     */
    public void showSplashAd() {
        Log.d(TAG, "showSplashAd()");
        mNeedShowSplash = true;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887453307")
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "showSplashAd() onError " + code +" "+ message);
                // Every failure path ends the splash through hideSplashAd, so SDKManager is told
                // the splash finished.
                hideSplashAd();
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "showSplashAd() onTimeout");
                hideSplashAd();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d(TAG, "showSplashAd() onSplashAdLoad");
                // Rejects a null ad, or a splash that arrives after hideSplashAd already ran, and
                // still runs hideSplashAd so the container is hidden again.
                if (ttSplashAd == null || mNeedShowSplash == false) {
                    hideSplashAd();
                    return;
                }

                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "showSplashAd() onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "showSplashAd() onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "showSplashAd() onAdSkip");
                        hideSplashAd();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "showSplashAd() onAdTimeOver");
                        hideSplashAd();
                    }
                });

                // The splash view replaces whatever the splash container holds. If there is no
                // view or no container, the splash is ended at once instead of waiting.
                View view = ttSplashAd.getSplashView();
                if (view != null) {
                    RelativeLayout layout = SDKManager.getInstance().getSplashContainer();
                    if (layout != null) {
                        layout.removeAllViews();
                        layout.addView(view);
                    } else {
                        Log.d(TAG, "showSplashAd() onSplashAdLoad layout is null");
                        hideSplashAd();
                    }
                } else {
                    hideSplashAd();
                }
            }
        }, 4000);
    }

    /**
     * Can run more than once for one splash, for example on timeout and again from the load
     * callback; each call clears the flag, empties and hides the container, and calls
     * onSplashAdFinished.
     */
    public void hideSplashAd() {
        Log.d(TAG,"hideSplashAd()");
        // Cleared first, so a splash load that completes after this call is rejected in
        // onSplashAdLoad.
        mNeedShowSplash  = false;

        RelativeLayout layout = SDKManager.getInstance().getSplashContainer();
        if (layout != null) {
            layout.removeAllViews();
        }
        SDKManager.getInstance().hideSplashContainer();

        SDKManager.getInstance().onSplashAdFinished();
    }

    /**
     * Drops the rewarded and full-screen ads but leaves the flags and the feed ad as they are;
     * afterwards the show methods find a null ad and show a toast instead.
     */
    public void onDestroy() {
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }

        if (mttFullVideoAd != null) {
            mttFullVideoAd = null;
        }
    }

}
