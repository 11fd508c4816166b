/*
 * Coordinates ad loading and display for the game's single activity and keeps the session token,
 * user id and the layouts each ad format draws into. getAdConfigs fetches a remote JSON config
 * asynchronously and copies its switches and per-format ad sequences into AdConfigManager. When
 * the mode is 2 it hops to the UI thread and loads the reward and interstitial entries at the
 * current sequence indices, dispatching each entry to a network control by its platform code. The
 * show methods pick the first ready network in a fixed priority order. Reward and splash outcomes
 * come back through stored Runnables, and reward failures are reported to the game's JavaScript on
 * the GL thread.
 */
package com.plugin;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syriro.GameActivity;
import com.plugin.KSAd.KSAdControl;
import com.plugin.MitAd.MitAdControl;
import com.plugin.OneAD.OneAdControl;
import com.plugin.SIGAd.SIGAdControl;
import com.plugin.TTAd.TTAdControl;
import com.plugin.TTAd.TTAdNativeExpress;
import com.plugin.YLBAd.YLBAdControl;
import com.plugin.YLHAd.YLHAdControl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {
    /**
     * Log tag shared by every message in this class, including the one logged from the OkHttp
     * callback.
     */
    private static String TAG = "SDKManager";
    /**
     * Upper bound for the interstitial sequence index; stays 1 until a config with a readable
     * fullVideoAdSequence replaces it.
     */
    private static int fullVideoAdsLen = 1;
    private static SDKManager instance = null;
    /**
     * Upper bound for the reward sequence index; stays 1 until the config supplies a videoSequence
     * array.
     */
    private static int rewardVideoAdsLen = 1;

    private Activity mMainActivity = null;

    /**
     * Both start as empty strings rather than null, so getters return "" until the setters run.
     */
    private String mToken = "";
    private String mUserId = "";

    private RelativeLayout mFullContainer = null;
    private RelativeLayout mRewardContainer = null;

    /**
     * Root layouts are what the show/hide methods toggle; the inner containers are only handed out
     * through getters.
     */
    private RelativeLayout mSplashRoot = null;
    private RelativeLayout mSplashContainer = null;
    private TextView mSplashSkipView = null;

    private RelativeLayout mNativeRoot = null;
    private RelativeLayout mNativeContainer = null;

    private RelativeLayout mBannerRoot = null;
    private RelativeLayout mBannerContainer = null;

    /**
     * Pending reward action set by showRewardAd and run at most once by onSendReward.
     */
    private Runnable mSendRewardCallback = null;
    private Runnable mSplashFinishCallback = null;

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static SDKManager getInstance() {
        if (SDKManager.instance == null){
            synchronized (SDKManager.class) {
                if (SDKManager.instance == null){
                    SDKManager.instance = new SDKManager();
                }
            }
        }
        return SDKManager.instance;
    }

    /**
     * Must run before any load or show call, because later steps use mMainActivity for
     * runOnUiThread and toasts; it also starts a default reward preload on the TT control before
     * any config arrives.
     */
    public void init(Activity activity) {
        mMainActivity = activity;

        AdMngrHolder.init(mMainActivity);

        TTAdControl.getInstance().loadRewardVideoAdDefault();
    }

    public Activity getMainActivity() {
        return mMainActivity;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    public RelativeLayout getFullContainer() { return mFullContainer; }

    public void setFullContainer(RelativeLayout container) { mFullContainer = container; }

    public RelativeLayout getRewardContainer() { return mRewardContainer; }

    public void setRewardContainer(RelativeLayout container) { mRewardContainer = container; }

    public TextView getSplashSkipView() { return mSplashSkipView; }

    public void setSplashSkipView(TextView view) { mSplashSkipView = view; }

    public RelativeLayout getSplashContainer() { return mSplashContainer; }

    public void setSplashContainer(RelativeLayout container) { mSplashContainer = container; }

    public RelativeLayout getBannerContainer() { return mBannerContainer; }

    public void setBannerContainer(RelativeLayout container) { mBannerContainer = container; }

    public RelativeLayout getNativeContainer() { return mNativeContainer; }

    public void setNativeContainer(RelativeLayout container) { mNativeContainer = container; }

    public void setBannerRoot(RelativeLayout container) { mBannerRoot = container; }

    public void setNativeRoot(RelativeLayout container) { mNativeRoot = container; }

    public void setSplashRoot(RelativeLayout container) { mSplashRoot = container; }

    public void showNativeContainer() {
        Log.d(TAG, "showNativeContainer()");

        // INVISIBLE hides the ad but keeps its layout space; a root that was never set is only
        // logged, not treated as an error.
        if (mNativeRoot != null)
            mNativeRoot.setVisibility(View.VISIBLE);
        else
            Log.d(TAG, "showNativeContainer() mNativeRoot is null");
    }

    public void hideNativeContainer() {
        Log.d(TAG, "hideNativeContainer()");

        if (mNativeRoot != null)
            mNativeRoot.setVisibility(View.INVISIBLE);
        else
            Log.d(TAG, "hideNativeContainer() mNativeRoot is null");
    }

    public void showBannerContainer() {
        Log.d(TAG, "showBannerContainer()");

        if (mBannerRoot != null)
            mBannerRoot.setVisibility(View.VISIBLE);
        else
            Log.d(TAG, "showBannerContainer() mBannerRoot is null");
    }

    public void hideBannerContainer() {
        Log.d(TAG, "hideBannerContainer()");

        if (mBannerRoot != null)
            mBannerRoot.setVisibility(View.INVISIBLE);
        else
            Log.d(TAG, "hideBannerContainer() mBannerRoot is null");
    }

    public void showSplashContainer() {
        Log.d(TAG, "showSplashContainer()");

        if (mSplashRoot != null)
            mSplashRoot.setVisibility(View.VISIBLE);
        else
            Log.d(TAG, "showSplashContainer() mSplashRoot is null");
    }

    public void hideSplashContainer() {
        Log.d(TAG, "hideSplashContainer()");

        if (mSplashRoot != null)
            mSplashRoot.setVisibility(View.INVISIBLE);
        else
            Log.d(TAG, "hideSplashContainer() mSplashRoot is null");
    }

    public void showSplashSkipView() {
        Log.d(TAG, "shouSplashSkipView()");

        if (mSplashSkipView != null)
            mSplashSkipView.setVisibility(View.VISIBLE);
        else
            Log.d(TAG, "shouSplashSkipView() mSplashSkipView is null");
    }

    public void hideSplashSkipView() {
        Log.d(TAG, "hideSplashSkipView()");

        if (mSplashSkipView != null)
            mSplashSkipView.setVisibility(View.INVISIBLE);
        else
            Log.d(TAG, "hideSplashSkipView() mSplashSkipView is null");
    }

    /**
     * The request is enqueued, so this returns at once and the config is applied later on an
     * OkHttp worker thread.
     */
    public void getAdConfigs() {
        Log.d(TAG, "getAdConfigs()");
        //创建OkHttpClient 对象
        OkHttpClient okHttpClient = new OkHttpClient();

        //创建Request
        Request request = new Request.Builder()
                .url(SDKConfig.JSON_CONFIG)//请求的url
                .build();
        //创建call
        Call call = okHttpClient.newCall(request);
        //加入请求队列
        call.enqueue(new Callback() {
            // Without a config, falls back to the default units: reward and interstitial on both
            // TT and YLH, plus YLB reward when isYLBOpen is already true from its earlier value.
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                //加载广告
                TTAdControl.getInstance().loadRewardVideoAdDefault();
                TTAdControl.getInstance().loadFullVideoAdDefault();
                YLHAdControl.getInstance().loadRewardVideoAdDefault();
                YLHAdControl.getInstance().loadFullVideoAdDefault();

                if (AdConfigManager.isYLBOpen) {
                    YLBAdControl.getInstance().loadRewardVideoAdDefault();
                }

                Log.e(TAG, "getAdConfigs() onFailure:" + "请求失败");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                //请求成功
                if (response != null) {
                    // The body can be read only once, so the text is kept in string and parsed
                    // again by each block below.
                    String string = response.body().string();
                    JSONObject jsonObject = null;

                    try {
                        jsonObject = new JSONObject(string);
                        // The keys are read in order inside one try, so a missing or mistyped key
                        // stops the rest; for example, without modeType the three later switches
                        // keep their previous values.
                        AdConfigManager.adType = jsonObject.getInt("modeType");
                        AdConfigManager.isYLBOpen = jsonObject.getBoolean("YLBopen");
                        AdConfigManager.isSigmobOpen = jsonObject.getBoolean("Sigmobopen");
                        AdConfigManager.maxGDTError = jsonObject.getInt("maxGDTError");
                        Log.e(TAG, "getAdConfigs() isSigmobOpen: " + AdConfigManager.isSigmobOpen);
                    } catch (JSONException e) {}

                    Log.e(TAG,"getAdConfigs() string转json: " + jsonObject);

                    JSONObject jsonType2 = null;
                    try {
                        jsonType2 = new JSONObject(string);
                        //激励视频
                        try {
                            // Stores the reward sequence and mirrors its length into
                            // rewardVideoAdsLen, the bound loadRewardVideoSequence checks; a
                            // missing type2 or array leaves both unchanged.
                            AdConfigManager.rewardVideos = jsonType2.getJSONObject( "type2").getJSONArray("videoSequence");
                            AdConfigManager.rewardVideoAdsLength = AdConfigManager.rewardVideos.length();
                            rewardVideoAdsLen = AdConfigManager.rewardVideoAdsLength;
                        } catch (JSONException e) {}
                    } catch (JSONException e) {}

                    //插屏广告
                    try {
                        JSONObject fullJsonType2 = new JSONObject(string);
                        // Reads the interstitial array from jsonType2, the object parsed in the
                        // block above, rather than from fullJsonType2.
                        AdConfigManager.fullInsertVideoS = jsonType2.getJSONObject( "type2").getJSONArray("fullVideoAdSequence");
                        AdConfigManager.fullInsertVideoLength = AdConfigManager.fullInsertVideoS.length();
                        fullVideoAdsLen = AdConfigManager.fullInsertVideoLength;
                    } catch (JSONException e) {}

                    // Only mode 2 starts sequence loading; both indices reset to 0 so each walk
                    // begins at the first configured entry.
                    if (AdConfigManager.adType == 2){

                        AdConfigManager.rewardVideoAdIndex = 0;
                        AdConfigManager.fullInsertVideoIndex = 0;

                        //加载广告
                        prepareLoadAds();
                    }
                }
            }
        });
    }
    /**
     * The config callback runs off the main thread, so the ad loads are posted to the UI thread
     * through the stored activity.
     */
    public void prepareLoadAds() {
        getMainActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        loadVidoeSequence();
                    }
                });
    }
    /**
     * A load limit of 1 loads a single entry at the current index; any other limit hands the work
     * to AdConfigManager, and any exception is only printed.
     */
    public void loadVidoeSequence() {
        try {
            //视频
            if (AdConfigManager.maxRewardLoadNum == 1) {
                loadRewardVideoSequence(-1);
            } else {
                AdConfigManager.loadMoreRewardAds();
            }
            //插屏视频

            if (AdConfigManager.maxFullVideoLoadNum == 1) {
                loadFullVideoSequence(-1);
            } else {
                AdConfigManager.loadMoreFullInsertAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //插屏视频
    public void loadFullVideoSequence(int idx) {
        Log.d(TAG, "loadFullVideoSequence() " + idx);

        // Wraps the shared index back to the start once it runs past the sequence; for example,
        // with 3 entries an index of 3 becomes 0.
        if(AdConfigManager.fullInsertVideoIndex >= fullVideoAdsLen) {
            AdConfigManager.fullInsertVideoIndex = 0;
        }

        // -1 means use the shared index; an explicit idx is taken as given, and one at or beyond
        // the length is skipped by the check below without loading anything.
        if(idx == -1)
            idx = AdConfigManager.fullInsertVideoIndex;

        if((AdConfigManager.fullInsertVideoS != null)
                && (idx < fullVideoAdsLen)) {

            JSONObject temp = null;
            //平台名称
            String platformName = null;
            //平台ID
            String videoId = null;
            //价格
            String price = null;

            try {
                // If the entry cannot be read as an object with platform, videoId and price, the
                // names stay null and nothing is loaded.
                temp = AdConfigManager.fullInsertVideoS.getJSONObject(idx);
                platformName = temp.getString("platform");
                videoId = temp.getString("videoId");
                price = temp.getString("price");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e(TAG , "loadFullVideoSequence() "
                    + idx + " "
                    + platformName + " "
                    + videoId + " "
                    + price);

            // Only the platform code and unit id decide the call; price is read only for the log
            // line.
            if((videoId != null)&&(platformName != null)) {

                // GDT goes to YLHAdControl and CSJ to TTAdControl; ONE and MIT use those controls'
                // interstitial loaders, and an unknown code is only logged.
                if (platformName.equals("GDT")) {
                    YLHAdControl.getInstance().loadFullVideoAd(videoId);
                } else if (platformName.equals("SIG")) {
                    SIGAdControl.getInstance().loadFullVideoAd(videoId);
                } else if (platformName.equals("KS")) {
                    KSAdControl.getInstance().loadFullVideoAd(videoId);
                } else if (platformName.equals("CSJ")) {
                    TTAdControl.getInstance().loadFullVideoAd(videoId);
                } else if (platformName.equals("ONE")) {
                    OneAdControl.getInstance().loadIntersticeAd(videoId);
                } else if (platformName.equals("MIT")) {
                    MitAdControl.getInstance().loadIntersticeAd(videoId);
                } else {
                    Log.e(TAG, "loadFullVideoSequence() no platform can use");
                }
            }
        }
    }

    //激励视频
    public void loadRewardVideoSequence(int idx) {
        Log.d(TAG, "loadRewardVideoSequence() " + idx);
        try {
            // Same wrap rule as the interstitial walk: an index at or past rewardVideoAdsLen
            // restarts at 0.
            if(AdConfigManager.rewardVideoAdIndex >= rewardVideoAdsLen) {
                AdConfigManager.rewardVideoAdIndex = 0;
            }

            if(idx == -1) {
                idx = AdConfigManager.rewardVideoAdIndex;
            }
            // With no reward sequence loaded yet, or an explicit idx beyond the length, the method
            // does nothing.
            if((AdConfigManager.rewardVideos != null) && (idx < rewardVideoAdsLen)) {

                JSONObject temp = null;
                String platformName = null;
                String videoId = null;
                String price = null;

                try {
                    temp = AdConfigManager.rewardVideos.getJSONObject(idx);
                    platformName = temp.getString("platform");
                    videoId = temp.getString("videoId");
                    price = temp.getString("price");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e(TAG , "loadRewardVideoSequence() "
                        + idx + " "
                        + platformName + " "
                        + videoId + " "
                        + price);

                if((videoId != null)&&(platformName != null)) {

                    // Each network load has its own try, so an exception from one control is
                    // printed and does not reach the outer handler.
                    if (platformName.equals("YLB")) {
                            try {
                                YLBAdControl.getInstance().loadRewardVideoAd(videoId);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                    } else if (platformName.equals("SIG")) {
                        try {
                            SIGAdControl.getInstance().loadRewardVideoAd(videoId);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    } else if (platformName.equals("GDT")) {
                        try {
                            YLHAdControl.getInstance().loadRewardVideoAd(videoId);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    } else if (platformName.equals("KS")) {
                        try {
                            KSAdControl.getInstance().loadRewardVideoAd(videoId);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    } else if (platformName.equals("CSJ")) {
                        try {
                            TTAdControl.getInstance().loadRewardVideoAd(videoId);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    } else if (platformName.equals("ONE")) {
                        try {
                            OneAdControl.getInstance().loadRewardAd(videoId);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    } else if (platformName.equals("MIT")) {
                        try {
                            MitAdControl.getInstance().loadRewardAd(videoId);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e(TAG, "loadRewardVideoSequence() no platform can use");
                    }
                }
            }
        }catch(Exception err) {
            err.printStackTrace();
            Toast.makeText(mMainActivity, "视频冷却中，请稍后再试...", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Checks networks in fixed order and shows only the first ready one: YLH, then SIG when
     * isSigmobOpen is set, then TT, One and Mit; if none is ready it only logs and starts no
     * reload.
     */
    public void showFullAd() {
        Log.e(TAG, "showFullAd()");

        boolean isSigmobOpen = AdConfigManager.isSigmobOpen;

        if(YLHAdControl.getInstance().isGDTFullVideoLoaded){
            Log.e(TAG, "showFullAd() -> YLHAdControl");
            YLHAdControl.getInstance().showFullVideoAd();
        } else if(isSigmobOpen && SIGAdControl.getInstance().hasFullVideoValid()){
            Log.e(TAG, "showFullAd() -> SIGAdControl");
            SIGAdControl.getInstance().showFullInterstitialAd();
        } else if(TTAdControl.getInstance().isCSJFullVideoLoad) {
            Log.e(TAG, "showFullAd() -> TTAdControl");
            TTAdControl.getInstance().showFullVideoAd();
        } else if(OneAdControl.getInstance().isIntersticeAdValid()) {
            Log.e(TAG, "showFullAd() -> OneAdControl");
            OneAdControl.getInstance().showIntersticeAd();
        } else if(MitAdControl.getInstance().isIntersticeAdValid()) {
            Log.e(TAG, "showFullAd() -> MitAdControl");
            MitAdControl.getInstance().showIntersticeAd();
        } else {
            Log.e(TAG, "showFullAd() -> no ad is valid");
        }
    }

    public void showRewardAd(Runnable callback) {
        Log.d(TAG, "showRewardAd()");

        // The callback is stored before any network is chosen, so whichever network later calls
        // onSendReward runs it.
        mSendRewardCallback = callback;

        boolean isYLBOpen=AdConfigManager.isYLBOpen;

        boolean isSigmobOpen=AdConfigManager.isSigmobOpen;

        // These readiness values feed only the log line; the branches below query each control
        // again.
        boolean isSIGReady = SIGAdControl.getInstance().hasRewardVideoValid();

        boolean isYLBReady = YLBAdControl.getInstance().hasRewardVideoValid();

        boolean isGDTReady = YLHAdControl.getInstance().hasRewardVideoValid();

        boolean isCSJReady = TTAdControl.getInstance().hasRewardVideoValid();

        Log.e(TAG,"Now Reward Ready"+isYLBOpen+isGDTReady+isSIGReady+isYLBReady+isCSJReady);

        // Priority is YLB and SIG, each only when its config switch is on, then TT, YLH, One and
        // Mit, and only the first ready network plays.
        if(isYLBOpen && YLBAdControl.getInstance().hasRewardVideoValid()){
            Log.e(TAG, "showRewardAd() -> YLBAdControl");
            YLBAdControl.getInstance().playRewardVideoAd();
        }else if(isSigmobOpen&&SIGAdControl.getInstance().hasRewardVideoValid()) {
            Log.e(TAG, "showRewardAd() -> SIGAdControl");
            SIGAdControl.getInstance().showRewardVideoAd();
        } else if(TTAdControl.getInstance().isCSJVideoLoad) {
            Log.e(TAG, "showRewardAd() -> TTAdControl");
            TTAdControl.getInstance().showRewardVideoAd();
        } else if(YLHAdControl.getInstance().isGDTVideoLoaded) {
            Log.e(TAG, "showRewardAd() -> YLHAdControl");
            YLHAdControl.getInstance().showRewardVideoAd();
        }  else if(OneAdControl.getInstance().isRewardAdValid()) {
            Log.e(TAG, "showRewardAd() -> OneAdControl");
            OneAdControl.getInstance().showRewardAd();
        } else if(MitAdControl.getInstance().isRewardAdValid()) {
            Log.e(TAG, "showRewardAd() -> MitAdControl");
            MitAdControl.getInstance().showRewardAd();
        } else {
            Log.e(TAG, "showRewardAd() no ad is valid");
            // With nothing ready, requests a load at the current reward index and reports failure
            // code "1" to the game; the stored callback stays pending until onSendReward runs or a
            // later showRewardAd replaces it.
            loadRewardVideoSequence(-1);


            onSendRewardFailed("1");

        }
        Log.w(TAG, "showRewardAd");
    }

    /**
     * Runs the pending reward once and clears it, so a second call without a new showRewardAd does
     * nothing.
     */
    public void onSendReward() {
        if(mSendRewardCallback != null)
            mSendRewardCallback.run();

        mSendRewardCallback = null;
    }

    /**
     * Banner and native ads each go to one network: banners to YLHAdControl's native banner and
     * native ads to TTAdNativeExpress.
     */
    public void showBannerAd() {
        YLHAdControl.getInstance().showNativeBanner();
    }

    public void hideBannerAd() {
        YLHAdControl.getInstance().hideNativeBanner();
    }

    public void showNativeAd() {
        TTAdNativeExpress.getInstance().showNativeAd();
    }

    public void hideNativeAd() {
        TTAdNativeExpress.getInstance().hideNativeAd();
    }

    /**
     * Splash ads come only from TTAdControl; the finish callback is stored for onSplashAdFinished.
     */
    public void showSplashAd(Runnable finishCallback) {
        Log.d(TAG, "showSplashAd()");

        mSplashFinishCallback = finishCallback;

        TTAdControl.getInstance().showSplashAd();
    }

    /**
     * The splash callback is not cleared after running, so each call runs it again.
     */
    public void onSplashAdFinished() {
        Log.d(TAG, "onSplashAdFinished()");

        if(mSplashFinishCallback != null)
            mSplashFinishCallback.run();
    }

    public void onDestroy() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * JavaScript must be evaluated on the Cocos GL thread, hence the hop through
     * GameActivity._activity.
     */
    public void onSendRewardFailed(final String type) {
        Log.d(TAG, "sendRewardFail()");

        GameActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // type is inserted without quotes, so "1" produces
                // NativeBridge.playVideoResultEventFromNative(1), passing a number to the script.
                String js = "NativeBridge.playVideoResultEventFromNative(" + type + ")";
                Log.e(TAG, "sendRewardFail() js : " + js);
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
}
