// Stand-in for the YLB ad SDK (ad service not rebuilt here): keeps the app id given at init and
// logs it.
package com.ylb.sdk;

import android.content.Context;
import android.util.Log;

public class YLBSdk {
    public static String appId = null;

    public static void init(Context context, String id) {
        appId = id;
        Log.i("YLBSdk", "init " + id);
    }
}
