/*
 * Starts the Sigmob SDK once: init starts WindAds with app credentials on the main activity,
 * requests permissions and sets a static flag. getInstance throws a RuntimeException until init
 * has run.
 */
package com.plugin.SIGAd;

import android.content.Context;

import com.plugin.SDKManager;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

public class SIGAdManagerHolder {

    private static boolean sInitSigMobSdk = false;
    public static WindAds getInstance(){
        if(!sInitSigMobSdk){
            throw new RuntimeException("SIGMOBSDK is not init, please check.");
        }
        return WindAds.sharedAds();
    }

    /**
     * 初始化sdk，防止在getInstance之前没有calling init
     */
    public static void init(Context context){
        doInit(context);
    }

    private static void doInit(Context context){
        // The flag makes repeated init calls no-ops. It is not synchronized, so concurrent first
        // calls can both start the SDK.
        if(!sInitSigMobSdk){
            WindAdOptions windAdOptions = new WindAdOptions("YOUR_APP_ID","YOUR_APP_KEY", false);
            WindAds.sharedAds().startWithOptions(SDKManager.getInstance().getMainActivity(), windAdOptions);
            WindAds.requestPermission(SDKManager.getInstance().getMainActivity());
            sInitSigMobSdk = true;
        }
    }
}
