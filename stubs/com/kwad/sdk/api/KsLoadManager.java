// Stand-in for the KS ad SDK's loader (ad service not rebuilt here). A load answers at once: a
// position id fills, an empty one fails with error 40003.
package com.kwad.sdk.api;

import android.text.TextUtils;

public class KsLoadManager {
    public interface AdListener {
        void onError(int code, String msg);
        void onAdLoad(String posId);
    }

    private static final KsLoadManager sInstance = new KsLoadManager();

    public static KsLoadManager get() {
        return sInstance;
    }

    public void loadRewardVideoAd(String posId, AdListener listener) {
        load(posId, listener);
    }

    public void loadFullScreenVideoAd(String posId, AdListener listener) {
        load(posId, listener);
    }

    private void load(String posId, AdListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(40003, "position id is empty");
            return;
        }
        listener.onAdLoad(posId);
    }
}
