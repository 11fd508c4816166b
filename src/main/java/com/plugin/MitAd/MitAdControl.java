/*
 * Fills the shared ad-control interface for a network that makes no ad calls. Init, every show and
 * hide method and both slot loads are empty, so both loaded flags stay false and both validity
 * checks report false. Default loads log and pass an empty slot id, and rewards are passed on to
 * SDKManager.
 */
package com.plugin.MitAd;

import android.util.Log;

import com.plugin.AdControl.IAdControl;
import com.plugin.SDKManager;

public class MitAdControl implements IAdControl {

    private String TAG = "MitAdControl";

    private static MitAdControl instance = null;

    /**
     * Lazily creates the single instance; the second check inside the class lock stops two threads
     * that both saw null from each creating one.
     */
    public static MitAdControl getInstance() {
        if (instance == null) {
            synchronized (MitAdControl.class) {
                if (instance == null) {
                  instance = new MitAdControl();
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

    }

    @Override
    public void hideNativeAd() {

    }

    @Override
    public void showIntersticeAd() {

    }

    @Override
    public void showRewardAd(){
    }

    @Override
    public void showSplashAd() {

    }

    @Override
    public void onSplashFinished() {
    }

    private boolean isRewardAdLoaded = false;
    private boolean isIntersticeAdLoaded = false;

    @Override
    public void loadIntersticeAd(String slot_id){

    }

    @Override
    public void loadRewardAd(String slot_id) {

    }


    @Override
    public void loadIntersticeAdDefault(){
        Log.d(TAG, "loadIntersticeAdDefault()");
        loadIntersticeAd("");
    }

    @Override
    public void loadRewardAdDefault() {
        Log.d(TAG, "loadRewardAdDefault()");
        loadRewardAd("");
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
        SDKManager.getInstance().onSendReward();
    }
}
