// Stand-in for the Sigmob ad SDK (ad service not rebuilt here): starts with the app's options and
// logs them; asks for no permission.
package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class WindAds {
    private static final WindAds sAds = new WindAds();

    public static WindAds sharedAds() {
        return sAds;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        Log.i("WindAds", "startWithOptions " + options.appId);
        return true;
    }

    public static void requestPermission(Activity activity) {
        Log.i("WindAds", "requestPermission");
    }
}
