package com.plugin;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * Sends the ad controls' events to Umeng analytics under the main activity.
 */
public class UMEventManager {
    private static final String TAG = "UMEventManager";

    public static void SendUmengEvent(String eventName) {
        Log.d(TAG, "SendUmengEvent() " + eventName);
        MobclickAgent.onEvent(SDKManager.getInstance().getMainActivity(), eventName);
    }
}
