// Stand-in for the Oneway ad SDK (ad service not rebuilt here): splash ad callbacks.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface OWSplashAdListener {
    void onAdReady();
    void onAdError(OnewaySdkError error, String message);
    void onAdFinish();
    void onAdClick();
    void onAdShow();
}
