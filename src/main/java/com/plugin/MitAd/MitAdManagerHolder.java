package com.plugin.MitAd;

import android.content.Context;

public class MitAdManagerHolder {

    private static boolean sInit;

    private static String TAG = "MitAdManagerHolder";

    public static void init(Context context) {
        doInit(context);
    }

    /**
     * Nothing is initialised here, and sInit is never written, so every call behaves the same.
     */
    public static void doInit(Context context) {
        // No SDK to initialise for this network.
    }

}
