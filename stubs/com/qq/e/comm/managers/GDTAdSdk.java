// Stand-in for the GDT (YLH) ad SDK (ad service not rebuilt here): keeps the app id given at init
// and logs it.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {
    public static String appId = null;

    public static void init(Context context, String id) {
        appId = id;
        Log.i("GDTAdSdk", "init " + id);
    }
}
