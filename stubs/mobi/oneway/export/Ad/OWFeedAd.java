// Stand-in for the Oneway ad SDK (ad service not rebuilt here): a feed ad request that answers at
// once, one ad for a placement id and PLACEMENT_EMPTY for an empty one.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Collections;

import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

public class OWFeedAd {
    private final String mPlacementId;

    public OWFeedAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void load(OWFeedAdListener listener) {
        if (TextUtils.isEmpty(mPlacementId)) {
            listener.onError(OnewaySdkError.PLACEMENT_EMPTY, "placement id is empty");
            return;
        }
        final String title = "Oneway " + mPlacementId;
        listener.onAdLoad(Collections.<IFeedAd>singletonList(new IFeedAd() {
            @Override
            public String getTitle() { return title; }
        }));
    }
}
