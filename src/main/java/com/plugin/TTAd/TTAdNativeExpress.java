/*
 * Shows and hides the CSJ express feed. The native container is made visible before TTAdControl is
 * asked to load the feed, and on hide the feed is removed or destroyed before the container is
 * hidden.
 */
package com.plugin.TTAd;

import android.util.Log;

import com.plugin.SDKManager;

/**
 * The CSJ express feed in the native container: the load and render are TTAdControl's.
 */
public class TTAdNativeExpress {
    private static final String TAG = "TTAdNativeExpress";
    private static TTAdNativeExpress instance = null;

    public static TTAdNativeExpress getInstance() {
        if (instance == null) {
            synchronized (TTAdNativeExpress.class) {
                if (instance == null) {
                    instance = new TTAdNativeExpress();
                }
            }
        }
        return instance;
    }

    public void showNativeAd() {
        Log.d(TAG, "showNativeAd()");
        SDKManager.getInstance().showNativeContainer();
        TTAdControl.getInstance().loadTTNativeExpressAd();
    }

    public void hideNativeAd() {
        Log.d(TAG, "hideNativeAd()");
        TTAdControl.getInstance().hideOrDestroyTTNativeExpressAd();
        SDKManager.getInstance().hideNativeContainer();
    }
}
