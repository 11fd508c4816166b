// Stand-in for the Sigmob ad SDK (ad service not rebuilt here): whether a reward video was watched
// to the end.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    private final boolean mComplete;

    public WindRewardInfo(boolean complete) {
        mComplete = complete;
    }

    public boolean isComplete() { return mComplete; }
}
