package com.plugin.AdControl;

/**
 * What every ad network control offers SDKManager: load and show of reward and interstitial ads,
 * banner, native and splash ads, and the reward hand-off.
 */
public interface IAdControl {
    void init();

    void showBannerAd();

    void hideBannerAd();

    void showNativeAd();

    void hideNativeAd();

    void showIntersticeAd();

    void showRewardAd();

    void showSplashAd();

    void onSplashFinished();

    void loadIntersticeAd(String slot_id);

    void loadRewardAd(String slot_id);

    void loadIntersticeAdDefault();

    void loadRewardAdDefault();

    boolean isIntersticeAdValid();

    boolean isRewardAdValid();

    void onSendReward();
}
