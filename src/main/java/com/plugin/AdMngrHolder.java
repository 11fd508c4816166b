/*
 * Initializes all six ad network holders one after another with the same Context, so one call here
 * prepares all of them.
 */
package com.plugin;

import android.content.Context;

import com.plugin.MitAd.MitAdManagerHolder;
import com.plugin.OneAD.OneAdManagerHolder;
import com.plugin.SIGAd.SIGAdManagerHolder;
import com.plugin.TTAd.TTAdManagerHolder;
import com.plugin.YLBAd.YLBAdManagerHolder;
import com.plugin.YLHAd.YLHAdManagerHolder;

public class AdMngrHolder {
    /**
     * The calls run in sequence on the caller's thread, so an exception from one holder stops the
     * holders after it.
     */
    public static void init(Context context){
        TTAdManagerHolder.init(context);
        YLBAdManagerHolder.init(context);
        YLHAdManagerHolder.init(context);
        SIGAdManagerHolder.init(context);
        OneAdManagerHolder.init(context);
        MitAdManagerHolder.init(context);
    }
}
