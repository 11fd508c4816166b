/*
 * Starts the YLB SDK with SDKConfig.YLB_APP_ID, guarded by a static flag.
 */
package com.plugin.YLBAd;

import android.content.Context;

import com.plugin.SDKConfig;
import com.ylb.sdk.YLBSdk;

public class YLBAdManagerHolder {

    private static boolean sInit = false;

    public static void init(Context context) {
        // A repeat init does nothing.
        if (!sInit) {
            YLBSdk.init(context, SDKConfig.YLB_APP_ID);
            sInit = true;
        }
    }
}
