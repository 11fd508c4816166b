// Stand-in for the Sigmob ad SDK (ad service not rebuilt here): the app's options; only the id is
// used, to log it.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;

    public WindAdOptions(String appId, String appKey, boolean usePersonalizedAdvertising) {
        this.appId = appId;
    }
}
