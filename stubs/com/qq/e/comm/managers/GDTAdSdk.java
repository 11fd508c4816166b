// Stand-in for the GDT (YLH) ad SDK (ad service not rebuilt here): logs the app id given at init.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {
    public static void init(Context context, String id) {
        Log.i("GDTAdSdk", "init " + id);
    }
}
