// Stand-in for the YLB ad SDK (ad service not rebuilt here): logs the app id given at init.
package com.ylb.sdk;

import android.content.Context;
import android.util.Log;

public class YLBSdk {
    public static void init(Context context, String id) {
        Log.i("YLBSdk", "init " + id);
    }
}
