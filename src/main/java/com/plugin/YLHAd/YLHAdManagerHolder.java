/*
 * Starts the GDT SDK with SDKConfig.YLH_APP_ID, guarded by a static flag so it runs once.
 */
package com.plugin.YLHAd;

import android.content.Context;

import com.plugin.SDKConfig;
import com.qq.e.comm.managers.GDTAdSdk;

public class YLHAdManagerHolder {

    private static boolean sInit = false;

    public static void init(Context context) {
        // A repeat init does nothing.
        if (!sInit) {
            GDTAdSdk.init(context, SDKConfig.YLH_APP_ID);
            sInit = true;
        }
    }
}
