/*
 * Drives Sigmob rewarded-video and interstitial ads through one lazily created instance. Each load
 * method builds a request, stores it in a field, registers a listener on the SDK's shared ad
 * object and starts loading. A later show call reuses that stored request on the main activity's
 * UI thread. The listener callbacks set or clear the static loaded flags that the has...Valid
 * methods report, and they notify AdConfigManager. A rewarded close reports its outcome to the
 * game through SDKManager, so a load must come before any show.
 */
package com.plugin.SIGAd;

import android.util.Log;

import com.plugin.AdConfigManager;
import com.plugin.SDKManager;
import com.plugin.UMEventManager;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SIGAdControl {
    private static final String TAG = "SIGAdControl";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference
     * before construction is visible to other threads.
     */
    private static volatile SIGAdControl instance = null;
    /**
     * The loaded flags are set only by load-success callbacks. Failure callbacks, the reward
     * close or play error, interstitial play start and load exceptions clear them.
     */
    private static boolean _isRewardVideoLoaded = false;
    private static boolean _isFullVideoLoaded = false;
    private String _rewardPosID = "";
    private String _fullInterstitialPosID = "";
    /**
     * Holds the request from the latest load. The show methods read its placement id, so each new
     * load replaces what the next show will use.
     */
    private WindInterstitialAdRequest _interstitialRequest;
    private WindRewardAdRequest _rewardRequest;
    /**
     * Reset at the start of every rewarded load so that AdConfigManager's preload-fail handler
     * runs at most once per load attempt.
     */
    private boolean failHandlerUsed = false;
    private boolean isPlayRewardSuccess = false;


    /**
     * The lock is taken only while the instance is still null. The second null check stops two
     * racing threads from each creating one.
     */
    public static SIGAdControl getInstance () {
        if (instance == null) {
            synchronized (SIGAdControl.class) {
                if(instance == null) {
                    instance = new SIGAdControl();
                }
            }
        }
        return instance;
    }

    public void sendReward(){
        Log.d(TAG,"sendReward()");
        SDKManager.getInstance().onSendReward();
    }

    public void sendRewardFailed(String type){
        Log.d(TAG,"sendRewardFailed()");
        SDKManager.getInstance().onSendRewardFailed(type);
    }

    /**
     * This reports only the flag, which callbacks set or clear. It does not ask the SDK whether
     * the ad is ready.
     */
    public boolean hasRewardVideoValid(){
        Log.d(TAG, "hasRewardVideoValid() " + _isRewardVideoLoaded);
        return _isRewardVideoLoaded;
    }
    public boolean hasFullVideoValid(){
        return _isFullVideoLoaded;
    }
    public void showRewardVideoAd(){
        Log.d(TAG, "showRewardVideoAd()");
        // The request field is read when the runnable runs on the UI thread, not when this method
        // is called.
        final WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        SDKManager.getInstance().getMainActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try{
                    if(_rewardRequest!=null){
                        // If the ad is not ready or the request is null, this only logs. Neither
                        // sendReward nor sendRewardFailed is called, so the game gets no result.
                        boolean ready = windRewardedVideoAd.isReady(_rewardRequest.getPlacementId());
                        if(ready){
                            windRewardedVideoAd.show(SDKManager.getInstance().getMainActivity(), _rewardRequest);
                        }else{
                            Log.d(TAG, "showRewardVideoAd() windRewardedVideoAd is not ready");
                        }
                    }else{
                        Log.d(TAG, "showRewardVideoAd() _rewardRequest is null");
                    }

                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void showFullInterstitialAd(){
        Log.d(TAG, "showFullInterstitialAd()");
        final WindInterstitialAd windInterstitialAd = WindInterstitialAd.sharedInstance();
        SDKManager.getInstance().getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null request or a placement that is not ready returns silently, without
                    // even the log lines the rewarded path writes.
                    if(_interstitialRequest!=null){
                        boolean ready = windInterstitialAd.isReady(_interstitialRequest.getPlacementId());
                        if (ready) {
                            windInterstitialAd.show( SDKManager.getInstance().getMainActivity(), _interstitialRequest);
                        }
                    }
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Loads with a fixed placement id string.
     */
    public void loadFullVideoAdDefault(){
        loadFullVideoAd("YOUR_FULL_VIDEO_PLACEMENT_ID");
    }

    public void loadRewardVideoAdDefault(){
        loadRewardVideoAd("YOUR_REWARD_VIDEO_PLACEMENT_ID");
    }

    public void loadRewardVideoAd(String posId){
        Log.d(TAG,"loadRewardVideoAd() " + posId);
        try{
            // Both events are sent before any setup, so they count every attempt, including ones
            // that later throw.
            UMEventManager.SendUmengEvent("ALL_REWARD_LOAD");
            UMEventManager.SendUmengEvent("SIG_REWARD_LOAD");
            failHandlerUsed = false;
            _rewardPosID = posId;
            // The listener is registered on the SDK's shared object at every call, so callbacks
            // for this load reach the listener from the most recent call.
            final WindRewardedVideoAd ad = WindRewardedVideoAd.sharedInstance();
            WindRewardedVideoAdListener rewardedVideoAdListener = new WindRewardedVideoAdListener(){
                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    Log.d(TAG, "loadRewardVideoAd() onVideoAdLoadSuccess() " + placementId);
                    UMEventManager.SendUmengEvent("ALL_REWARD_LOAD_SUCCESS");
                    UMEventManager.SendUmengEvent("SIG_REWARD_LOAD_SUCCESS");
                    _isRewardVideoLoaded = true;
                    // The flag is set before AdConfigManager is notified, so hasRewardVideoValid
                    // already returns true inside that handler.
                    AdConfigManager.onVideoAdCacheHandler();
                }

                @Override
                public void onVideoAdPreLoadSuccess(String placementId) {
                    Log.d(TAG, "loadRewardVideoAd() onVideoAdPreLoadSuccess() " + placementId);
                }

                @Override
                public void onVideoAdPreLoadFail(String placementId) {
                    Log.d(TAG, "loadRewardVideoAd() onVideoAdPreLoadFail() " + placementId);
                    _isRewardVideoLoaded = false;
                    // Preload failure and load error share this guard. If both fire for one load,
                    // the handler runs once and the later one only logs.
                    if(!failHandlerUsed){
                        failHandlerUsed = true;
                        AdConfigManager.onVideoAdPreLoadFailHandler();
                    }else{
                        Log.d(TAG, "loadRewardVideoAd() onVideoAdPreLoadFail() do nothing");
                    }
                }

                @Override
                public void onVideoAdPlayStart(String placementId) {
                    Log.d(TAG, "loadRewardVideoAd() onVideoAdPlayStart() " + placementId);
                    UMEventManager.SendUmengEvent("ALL_REWARD_SHOW");
                    UMEventManager.SendUmengEvent("SIG_REWARD_SHOW");
                }

                @Override
                public void onVideoAdPlayEnd(String placementId) {
                    Log.d(TAG, "loadRewardVideoAd() onVideoAdPlayEnd() " + placementId);
                    UMEventManager.SendUmengEvent("ALL_REWARD_COMPLETE");
                    UMEventManager.SendUmengEvent("SIG_REWARD_COMPLETE");
                }

                @Override
                public void onVideoAdClicked(String placementId) {
                    Log.d(TAG, "loadRewardVideoAd() onVideoAdClicked() " + placementId);
                    UMEventManager.SendUmengEvent("ALL_REWARD_CLICK");
                    UMEventManager.SendUmengEvent("SIG_REWARD_CLICK");
                }

                @Override
                public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                    Log.d(TAG,"loadRewardVideoAd() onVideoAdClosed() " + placementId);
                    // A completed view calls sendReward; anything else calls sendRewardFailed with
                    // "2". Either way the flag is then cleared, so a closed video is never
                    // reported valid.
                    if(windRewardInfo.isComplete()) {
                        UMEventManager.SendUmengEvent("ALL_REWARD_ONREWARD");
                        UMEventManager.SendUmengEvent("SIG_REWARD_ONREWARD");
                        sendReward();
                    }
                    else {
                        sendRewardFailed("2");
                    }
                    _isRewardVideoLoaded = false;
                    // Runs after the flag is cleared, so AdConfigManager sees no valid rewarded
                    // video when it reacts.
                    AdConfigManager.onVideoAdClosedHandler();
                }

                @Override
                public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
                    int code = windAdError.getErrorCode();
                    String errMsg = windAdError.getMessage();
                    Log.d(TAG, "loadRewardVideoAd() onVideoAdLoadError() " +
                            code + " " + errMsg);
                    _isRewardVideoLoaded = false;
                    // Same once-per-load rule as the preload failure. For example, a preload
                    // failure followed by this error calls onVideoAdPreLoadFailHandler just once.
                    if(!failHandlerUsed){
                        failHandlerUsed = true;
                        AdConfigManager.onVideoAdPreLoadFailHandler();
                    }else{
                        Log.d(TAG, "loadRewardVideoAd() onVideoAdLoadError() do nothing");
                    }
                }

                @Override
                public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
                    Log.d(TAG, "loadRewardVideoAd() onVideoAdPlayError() " + placementId);
                    // A video that fails to play is spent: the game hears of the failure and a
                    // new one is loaded, as after a close without reward.
                    sendRewardFailed("2");
                    _isRewardVideoLoaded = false;
                    AdConfigManager.onVideoAdClosedHandler();
                }
            };

            Map<String, Object> customData = new HashMap<>();
            // The token goes both into custom data under "extInfo" and into the request as its
            // second argument.
            customData.put("extInfo",SDKManager.getInstance().getToken());
            // The listener is set before loadAd so that the load callbacks reach it.
            ad.setWindRewardedVideoAdListener(rewardedVideoAdListener);
            _rewardRequest = new WindRewardAdRequest(posId,SDKManager.getInstance().getToken(), customData);
            // Loading proceeds asynchronously, and the outcome arrives only through the listener
            // callbacks above.
            ad.loadAd(SDKManager.getInstance().getMainActivity(), _rewardRequest);
        }catch (Exception e){
            // A setup exception only clears the flag and logs. AdConfigManager is not notified
            // here, unlike with a load error from the SDK.
            _isRewardVideoLoaded = false;
            Log.e(TAG, "loadRewardVideoAd() 激励视频加载出错" + posId);
        }

    }

    public void loadFullVideoAd(String posId){
        Log.d(TAG,"loadFullVideoAd() " + posId);
        try{
            _fullInterstitialPosID = posId;
            final WindInterstitialAd ad = WindInterstitialAd.sharedInstance();
            // There is no failHandlerUsed-style guard here, so preload failure and load error can
            // each call onInterstitialFullAdPreLoadFail for the same load.
            ad.setWindInterstitialAdListener(new WindInterstitialAdListener() {
                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {
                    Log.d(TAG, "loadFullVideoAd() onInterstitialAdLoadSuccess() " + placementId);
                    // This is the only place the interstitial flag becomes true.
                    _isFullVideoLoaded = true;
                    AdConfigManager.onFullVideoAdCacheHandler();
                }

                @Override
                public void onInterstitialAdPreLoadSuccess(String placementId) {
                    Log.d(TAG, "loadFullVideoAd() onInterstitialAdPreLoadSuccess() " + placementId);
                }

                @Override
                public void onInterstitialAdPreLoadFail(String placementId) {
                    Log.d(TAG, "loadFullVideoAd() onInterstitialAdPreLoadFail() " + placementId);
                    _isFullVideoLoaded = false;
                    AdConfigManager.onInterstitialFullAdPreLoadFail();
                }

                @Override
                public void onInterstitialAdPlayStart(String placementId) {
                    Log.d(TAG, "loadFullVideoAd() onInterstitialAdPlayStart() " + placementId);
                    // The flag is cleared and AdConfigManager's closed handler is called when play
                    // starts, not on close. The close callback below only logs.
                    _isFullVideoLoaded = false;
                    AdConfigManager.onFullVideoAdClosedHandler();

                }

                @Override
                public void onInterstitialAdPlayEnd(String placementId) {
                    Log.d(TAG, "loadFullVideoAd() onInterstitialAdPlayEnd() " + placementId);

                }

                @Override
                public void onInterstitialAdClicked(String placementId) {
                    Log.d(TAG, "loadFullVideoAd() onInterstitialAdClicked() " + placementId);

                }

                @Override
                public void onInterstitialAdClosed(String placementId) {
                    Log.d(TAG, "loadFullVideoAd() onInterstitialAdClosed() " + placementId);

                }

                @Override
                public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                    Log.d(TAG, "loadFullVideoAd() onInterstitialAdLoadError() " +
                            placementId + " " + windAdError.getMessage());
                    _isFullVideoLoaded = false;
                    AdConfigManager.onInterstitialFullAdPreLoadFail();
                }

                @Override
                public void onInterstitialAdPlayError(WindAdError windAdError, String placementId) {
                    Log.d(TAG, "loadFullVideoAd() onInterstitialAdPlayError() " + placementId);
                }
            });
            // Unlike the rewarded request, this uses a fixed user id string and no custom data.
            _interstitialRequest = new WindInterstitialAdRequest(posId, "user123", null);
            ad.loadAd(SDKManager.getInstance().getMainActivity(), _interstitialRequest);
        }catch (Exception e){
            // The flag is cleared on any setup exception, and no AdConfigManager handler is
            // called.
            _isFullVideoLoaded = false;
            Log.e(TAG, "loadFullVideoAd() 全屏视频加载出错" + posId);
        }

    }

}
