package com.plugin.TTAd;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.plugin.SDKConfig;

public class TTAdManagerHolder {

    private static boolean sInit = false;

    public static TTAdManager get() {
        // Throws until init has run at least once.
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Starts the CSJ SDK once and gives TTAdControl the loader that every load and splash call uses.
     */
    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, SDKConfig.CSJ_APP_ID);
            sInit = true;
        }
        TTAdControl.getInstance().mTTAdNative = get().createAdNative(context);
    }
}
