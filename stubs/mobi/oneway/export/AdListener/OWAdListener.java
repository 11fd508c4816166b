// Stand-in for the Oneway ad SDK (ad service not rebuilt here): callbacks its interstitial and
// reward ads share.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWAdListener {
    void onAdReady();
    void onAdShow(String placementId);
    void onAdClick(String placementId);
    void onAdClose(String placementId, OnewayAdCloseType type);
    void onAdFinish(String placementId, OnewayAdCloseType type, String sessionId);
    void onSdkError(OnewaySdkError error, String message);
}
