// Stand-in for the GDT (YLH) ad SDK (ad service not rebuilt here): reward video callbacks.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();
    void onVideoCached();
    void onADShow();
    void onReward(Map<String, Object> map);
    void onVideoComplete();
    void onADClose();
    void onError(AdError error);
}
