// Stand-in for the CSJ ad SDK (ad service not rebuilt here): keeps the app id given at init and
// hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdManager sManager = null;

    public static void init(Context context, String appId) {
        Log.i("TTAdSdk", "init " + appId);
        sManager = new TTAdManager(appId);
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
