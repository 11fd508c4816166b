/*
 * Keeps the ad cache state for reward videos and full-screen interstitials in shared static fields
 * and picks which ad index SDKManager should load next. Ad callbacks drive it. A cache success
 * raises the ready count and clears the failure count. A failure either steps to the next index
 * or, when loading in batches, requests a new batch. A close lowers the ready count and refills
 * the cache. Reloading only happens while adType is 2, and the fields are read and written with no
 * locking.
 */
package com.plugin;

import android.util.Log;

import org.json.JSONArray;

public class AdConfigManager {

    /**
     * The reward failure path divides failNum by this, so a value of 0 there throws
     * ArithmeticException.
     */
    public static int maxLoadNum = 1; //默认填充策略是 轮询填充
    public static int rewardVideoAdIndex = 0;    // 视频广告 当前的视频索引位置
    /**
     * loadMoreRewardAds uses this to work out how many batches exist before round wraps back to 0.
     */
    public static int rewardVideoAdsLength = 1; //视频广告 数组的长度
    public static JSONArray rewardVideos;   // 视频广告对象
    //failNum 和 readRewardNum 作为重新拉入广告 循环拉去数据的判断
    public static int failNum = 0; //视频广告拉取失败的次数
    public static int readRewardNum = 0; //视频广告填充好的次数
    public static int maxGDTError = 18; //Gdt 联盟最大错误次数
    public static boolean isYLBOpen=false;
    public static boolean isSigmobOpen=false;
    /**
     * A value of 1 selects loading one ad at a time, and any other value selects batch loading. It
     * also divides failNum in loadMoreRewardAds, so it must not be 0.
     */
    public static int maxRewardLoadNum = 1; // 视频广告  拉开几条数据填充 视频缓冲区 默认是一条
    public static int fullFailNum = 0; //全屏插入广告拉取失败的次数
    public static int maxFullVideoLoadNum = 1; // 全屏插入广告  拉开几条数据填充 视频缓冲区 默认是一条
    public static int readyFullVideoNum = 0; //全屏插入广告填充好的次数

    public static int fullInsertVideoIndex = 0;    // 全屏插入广告 当前的视频索引位置
    public static int fullInsertVideoLength = 1; // 全屏插入广告 数组的长度
    public static JSONArray fullInsertVideoS; // 全屏插入广告 对象
    public static Boolean fullInsertIsVideo=false;
    public static String fullInsertVideoPlatform  = "CSJ";

    /**
     * Every reload branch below checks for the value 2, while the counters change for any value.
     */
    public static int adType = 2;

    private static final String TAG = "CCCJAVA-AdConfigManager";
    /**
     * 视频广告填充成功
     */
    public static void onVideoAdCacheHandler() {
        readRewardNum++;
        // Clearing failNum here means a later batch reload starts again from round 0.
        failNum=0;
        Log.d(TAG, "onVideoAdCacheHandler() ReadyNum：" + readRewardNum);
    }
    /**
     * 视频广告 单条填充失败
     */
    public static void onVideoAdPreLoadFailHandler() {
        failNum++;
        Log.d(TAG, "onVideoAdPreLoadFailHandler() FailNum：" + failNum);
        if (AdConfigManager.adType == 2) {
            if (maxRewardLoadNum == 1) {
                //执行轮询策略
                AdConfigManager.rewardVideoAdIndex++;
                SDKManager.getInstance().loadRewardVideoSequence(AdConfigManager.rewardVideoAdIndex);
            } else {
                // No batch reload is needed while at least one reward ad is still cached.
                if (readRewardNum > 0) {
                    Log.e(TAG, "onVideoAdPreLoadFailHandler() return with readRewardNum > 0");
                    return;
                }
                // With maxLoadNum 2, a batch is requested on the 2nd, 4th and 6th failure, and not
                // on the others.
                if (failNum % maxLoadNum == 0) {
                    Log.e(TAG, "onVideoAdPreLoadFailHandler() loadMoreRewardAds");
                    loadMoreRewardAds();
                }
            }
        }
    }
    /*
     * @Description 失败重新拉取视频广告ID
     **/
    public static void loadMoreRewardAds() {
        Log.d(TAG, "loadMoreRewardAds() FailNum：" + failNum);
        //先重置索引
        rewardVideoAdIndex = 0;
        // The division is integer division, done before ceil. For example, failNum 3 and
        // maxRewardLoadNum 2 give 1, so round counts whole batches that have already failed.
        double round = Math.ceil(failNum / maxRewardLoadNum);
        // Once round reaches the batch count it wraps to 0. For example, length 6 and
        // maxRewardLoadNum 2 give a limit of 3; length 5 gives 3 as well.
        if (round >= Math.ceil((double) rewardVideoAdsLength / maxRewardLoadNum)) {
            round = 0;
        }
        Log.e(TAG, "loadMoreRewardAds() round：" + (int) round);
        for (int i = 0; i < maxRewardLoadNum; i++) {
            // Each call loads maxRewardLoadNum consecutive indexes. For example, round 1 with a
            // batch of 2 loads indexes 2 and 3.
            int adIndex = (int) (maxRewardLoadNum * round + i);
            Log.e(TAG, "loadMoreRewardAds() AdIndex：" + adIndex);
            SDKManager.getInstance().loadRewardVideoSequence(adIndex);
        }
    }
    /**
     * 视频广告缓存被消耗
     */
    public static void onVideoAdClosedHandler() {
        Log.d(TAG, "onVideoAdClosedHandler() ");
        // The ready count drops before the refill, so the cache-success callback of that refill
        // brings it back up.
        readRewardNum--;
        if (AdConfigManager.adType == 2) {
            // 视频广告缓存消耗，立即下一条视频加载
            // 重置索引，开始重头填充
            if (maxRewardLoadNum == 1) {
                //执行轮询策略
                AdConfigManager.rewardVideoAdIndex = 0;
                SDKManager.getInstance().loadRewardVideoSequence(AdConfigManager.rewardVideoAdIndex);
            } else {
                // failNum is 0 after any cache success, so this normally reloads round 0, which is
                // indexes 0 through maxRewardLoadNum - 1.
                loadMoreRewardAds();
            }
        }
    }



    //全屏插入广告
    /**
     * 全屏插入广告填充成功
     */
    public static void onFullVideoAdCacheHandler() {
        readyFullVideoNum++;
        // This mirrors the reward path: a success clears the interstitial failure count that the
        // batch-round maths below depends on.
        fullFailNum = 0;
        Log.d(TAG, "onFullVideoAdCacheHandler() readyFullVideoNum：" + readyFullVideoNum);
    }
    /**
     * 全屏插入广告 单条填充失败
     */
    public static void onInterstitialFullAdPreLoadFail() {
        fullFailNum++;
        Log.e(TAG, "onInterstitialFullAdPreLoadFail() fullFailNum：" + fullFailNum);
        if (AdConfigManager.adType == 2) {
            if (maxFullVideoLoadNum == 1) {
                //执行轮询策略
                fullInsertVideoIndex++;
                SDKManager.getInstance().loadFullVideoSequence(fullInsertVideoIndex);
            } else {
                if (readyFullVideoNum > 0) {
                    return;
                }
                // Unlike the reward path, the divisor here is the batch size itself. With
                // maxFullVideoLoadNum 3, a batch is requested on the 3rd and 6th failures.
                if (fullFailNum % maxFullVideoLoadNum == 0) {
                    loadMoreFullInsertAds();
                }
            }
        }
    }

    public static void onFullVideoAdClosedHandler() {
        // The full-screen ready count drops before the refill, matching onVideoAdClosedHandler.
        readyFullVideoNum--;
        Log.d(TAG, "onFullVideoAdClosedHandler() readyFullVideoNum：" + readyFullVideoNum);
        if (AdConfigManager.adType == 2) {
            // 视频广告缓存消耗，立即下一条视频加载
            // 重置索引，开始重头填充
            if (maxFullVideoLoadNum == 1) {
                //执行轮询策略
                AdConfigManager.fullInsertVideoIndex = 0;
                SDKManager.getInstance().loadFullVideoSequence(AdConfigManager.fullInsertVideoIndex);
            } else {
                // A batch refill after a close uses the current fullFailNum, which is 0 after any
                // cache success.
                loadMoreFullInsertAds();
            }
        }
    }

    /**
     * 失败重新拉取全屏插入广告ID
     */
    public static void loadMoreFullInsertAds() {
        Log.d(TAG, "loadMoreFullInsertAds() failNum：" + failNum);
        //先重置索引
        fullInsertVideoIndex = 0;
        // fullFailNum 4 and maxFullVideoLoadNum 2 give round 2. If fullInsertVideoLength is 4, the
        // limit is 2, so round wraps to 0; a length of 5 gives 3, so the last single ad loads too.
        double round = Math.ceil(fullFailNum / maxFullVideoLoadNum);

        if (round >= Math.ceil((double) fullInsertVideoLength / maxFullVideoLoadNum)) {
            round = 0;
        }
        Log.e("AdConfigManager999", "round：" + (int) round);

        for (int i = 0; i < maxFullVideoLoadNum; i++) {
            // Indexes start at round times the batch size. For example, round 2 with a batch of 2
            // loads indexes 4 and 5.
            int adIndex = (int) (maxFullVideoLoadNum * round + i);
            Log.e("AdConfigManager999", "AdIndex：" + adIndex);

            SDKManager.getInstance().loadFullVideoSequence(adIndex);
        }
    }
}
