/*
 * Configures the Oneway SDK once with a fixed publish id and debug mode off; sInit turns every
 * later init call into a no-op.
 */
package com.plugin.OneAD;

import android.content.Context;

import mobi.oneway.export.Ad.OnewaySdk;

public class OneAdManagerHolder {

    private static boolean sInit;

    private static String TAG = "OneAdManagerHolder";

    public static void init(Context context) {
        doInit(context);
    }

    public static void doInit(Context context) {
        if (!sInit) {
            OnewaySdk.configure(context, "YOUR_ONEWAY_PUBLISH_ID");
            OnewaySdk.setDebugMode(false);
        }
        sInit = true;
    }

}
