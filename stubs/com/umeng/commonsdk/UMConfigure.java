// Stand-in for the Umeng analytics SDK's configuration: it keeps the app key it is given and logs
// every call instead of reporting to Umeng's servers.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";
    public static String appKey = null;

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
        Log.i(TAG, "init " + appkey + " " + channel + " " + deviceType);
    }
}
