/*
 * Robolectric tests for SDKManager and the ad controls, driven through the app start and a local
 * MockWebServer that serves the ad config JSON on TestApp.CONFIG_PORT. Most tests start the app
 * while its own config fetch fails, so the default ads load, and then check log lines, static
 * AdConfigManager counters and the number of reward callback runs. Sequence tests build a mode-2
 * config with entry and config, zero the counters and fetch again, so that only the new sequences
 * count.
 */
package com.plugin;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.plugin.KSAd.KSAdControl;
import com.plugin.OneAD.OneAdControl;
import com.plugin.SIGAd.SIGAdControl;
import com.plugin.TTAd.TTAdControl;
import com.plugin.YLBAd.YLBAdControl;
import com.plugin.YLHAd.YLHAdControl;
import com.syriro.GameActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    /**
     * Log lines TestApp waits for: the first marks a failed config fetch, the second a fetched
     * config.
     */
    private static final String FAILED_FETCH = "getAdConfigs() onFailure";
    private static final String FETCHED = "string转json";
    private final MockWebServer server = new MockWebServer();
    /**
     * Counts runs of reward, the callback passed to showRewardAd and showSplashAd.
     */
    private final AtomicInteger rewards = new AtomicInteger();
    private final Runnable reward = rewards::incrementAndGet;

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * One sequence entry with price fixed at "10". The tests below pass an empty id to make a
     * network's load fail.
     */
    private static String entry(String platform, String id) {
        return "{\"platform\":\"" + platform + "\",\"videoId\":\"" + id + "\",\"price\":\"10\"}";
    }

    /**
     * A mode-2 config with the YLB and Sigmob switches off and maxGDTError 18. Its arguments are
     * comma-joined entries, and an empty string gives an empty sequence; for example config("",
     * "") yields empty videoSequence and fullVideoAdSequence arrays.
     */
    private static String config(String reward, String full) {
        return "{\"modeType\":2,\"YLBopen\":false,\"Sigmobopen\":false,\"maxGDTError\":18,\"type2\":{"
                + "\"videoSequence\":[" + reward + "],\"fullVideoAdSequence\":[" + full + "]}}";
    }

    /** Starts the app (its own fetch fails), clears the counters, then the game fetches json. */
    private SDKManager startThenFetch(String json) throws Exception {
        TestApp.start(FAILED_FETCH);
        // The app start has already loaded the defaults, so the counters are zeroed to count only
        // loads from the fetched config.
        AdConfigManager.readRewardNum = 0;
        AdConfigManager.readyFullVideoNum = 0;
        server.enqueue(new MockResponse().setBody(json));
        // The server starts only after the failed fetch, so the app start could not reach it.
        server.start(TestApp.CONFIG_PORT);
        SDKManager.getInstance().getAdConfigs();
        TestApp.awaitLog(FETCHED);
        return SDKManager.getInstance();
    }

    @Test
    public void configFetchedFromSettingIsReadAndLoadedInModeTwo() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"modeType\":2,\"YLBopen\":true,\"Sigmobopen\":true,"
                + "\"maxGDTError\":5,\"type2\":{\"videoSequence\":[" + entry("YLB", "y1") + "],"
                + "\"fullVideoAdSequence\":[" + entry("GDT", "g1") + "," + entry("CSJ", "c1") + "]}}"));
        server.start(TestApp.CONFIG_PORT);
        TestApp.start(FETCHED);
        // The request path shows which config file the app asks for.
        assertEquals("/android_kcxd_test.json", server.takeRequest().getPath());
        assertTrue(AdConfigManager.isYLBOpen && AdConfigManager.isSigmobOpen);
        assertEquals(5, AdConfigManager.maxGDTError);
        // The lengths match the one reward entry and two full-screen entries served.
        assertEquals(1, AdConfigManager.rewardVideoAdsLength);
        assertEquals(2, AdConfigManager.fullInsertVideoLength);
        assertTrue(TestApp.logged("loadRewardVideoAd() y1"));
        assertTrue(TestApp.logged("loadFullVideoAd() g1"));
        // The YLB reward loaded from the sequence reports ready.
        assertTrue(YLBAdControl.getInstance().hasRewardVideoValid());
    }

    @Test
    public void configRules() throws Exception {
        // Keys missing: the flags keep their values, the sequences are still read and loaded.
        startThenFetch("{\"modeType\":2,\"type2\":{\"videoSequence\":[" + entry("CSJ", "c1") + "]}}");
        assertFalse(AdConfigManager.isYLBOpen);
        assertEquals(18, AdConfigManager.maxGDTError);
        assertTrue(TestApp.logged("loadRewardVideoAd() c1"));
        // Outside mode 2 nothing is loaded from the sequences.
        server.enqueue(new MockResponse().setBody(config(entry("CSJ", "c2"), "").replace("\"modeType\":2", "\"modeType\":1")));
        SDKManager.getInstance().getAdConfigs();
        // The first takeRequest drains the request made in startThenFetch and the second waits for
        // this fetch; the sleep and idle let the response be handled before the checks.
        server.takeRequest();
        server.takeRequest();
        Thread.sleep(300);
        TestApp.idleFor(0);
        assertEquals(1, AdConfigManager.adType);
        assertFalse(TestApp.logged("loadRewardVideoAd() c2"));
    }

    @Test
    public void failedFetchLoadsDefaultAds() {
        TestApp.start(FAILED_FETCH);
        // With no config, the default full-screen and reward ids are loaded and the GDT
        // full-screen ad becomes ready.
        assertTrue(TestApp.logged("loadFullVideoAd() 946035919"));
        assertTrue(TestApp.logged("loadRewardVideoAd() YOUR_YLH_REWARD_ID"));
        assertTrue(YLHAdControl.getInstance().isGDTFullVideoLoaded);
    }

    @Test
    public void rewardRoundRobinMovesOnWrapsAndStopsOnUnknownPlatform() throws Exception {
        SDKManager sdk = startThenFetch(config(entry("GDT", "") + "," + entry("CSJ", "c1") + "," + entry("XYZ", "x"), ""));
        // Trace: GDT with an empty id fails, giving one GDT error. The cursor moves to CSJ at
        // index 1, which caches, so one reward is ready and failNum is 0.
        assertEquals(1, AdConfigManager.rewardVideoAdIndex);
        assertEquals(1, YLHAdControl.gDTErrorRewardNum);
        assertEquals(1, AdConfigManager.readRewardNum);
        assertEquals(0, AdConfigManager.failNum);
        // Index 2 is XYZ, an unknown platform: the sequence stops with a log line and the cursor
        // stays at 1.
        sdk.loadRewardVideoSequence(2);
        assertTrue(TestApp.logged("loadRewardVideoSequence() no platform can use"));
        assertEquals(1, AdConfigManager.rewardVideoAdIndex);
        // The cursor wraps at the end; GDT past maxGDTError is passed over without a load.
        AdConfigManager.maxGDTError = 1;
        AdConfigManager.rewardVideoAdIndex = 3;
        // Trace: index 3 wraps to 0, and GDT is skipped because its 1 error meets the cap of 1.
        // CSJ at index 1 then loads, making two ready rewards.
        sdk.loadRewardVideoSequence(-1);
        assertTrue(TestApp.logged("too many errors 1"));
        assertEquals(1, AdConfigManager.rewardVideoAdIndex);
        assertEquals(2, AdConfigManager.readRewardNum);
    }

    @Test
    public void rewardBatchLoadsNextRoundAfterFailures() throws Exception {
        // Batches of two: round 0 tries GDT and SIG with empty ids and both fail, so round 1 tries
        // CSJ and MIT and only c3 caches.
        AdConfigManager.maxRewardLoadNum = 2;
        AdConfigManager.maxLoadNum = 2;
        try {
            startThenFetch(config(entry("GDT", "") + "," + entry("SIG", "") + "," + entry("CSJ", "c3") + "," + entry("MIT", "m"), ""));
        } finally {
            // Reset in finally, so a failed start does not leave the batch sizes changed for other
            // tests.
            AdConfigManager.maxRewardLoadNum = 1;
            AdConfigManager.maxLoadNum = 1;
        }
        assertTrue(TestApp.logged("loadMoreRewardAds() round：1"));
        assertTrue(TestApp.logged("loadRewardVideoAd() c3"));
        assertEquals(1, AdConfigManager.readRewardNum);
    }

    @Test
    public void rewardBatchRoundWrapsAtBatchCountAfterFailuresAndClose() throws Exception {
        AdConfigManager.maxRewardLoadNum = 2;
        try {
            startThenFetch(config(entry("CSJ", "c1") + "," + entry("CSJ", "c2") + "," + entry("CSJ", "c3") + ","
                    + entry("CSJ", "c4") + "," + entry("CSJ", "c5") + "," + entry("CSJ", "c6"), ""));
            // Both CSJ entries of the first batch cache.
            assertEquals(2, AdConfigManager.readRewardNum);
            // Six loads with an empty id, each counted as a failure.
            for (int i = 0; i < 6; i++) TTAdControl.getInstance().loadRewardVideoAd("");
            assertEquals(6, AdConfigManager.failNum);
            // The closed GDT ad asks for round 3 of 3 batches, which wraps to the first batch.
            SDKManager.getInstance().showRewardAd(reward);
        } finally {
            AdConfigManager.maxRewardLoadNum = 1;
        }
        // The reward count reaching 3 shows that the wrapped round loaded one more entry, and no
        // sequence index 6 was ever used.
        assertTrue(TestApp.logged("showRewardAd() -> YLHAdControl"));
        assertFalse(TestApp.logged("AdIndex：6"));
        assertEquals(3, AdConfigManager.readRewardNum);
    }

    @Test
    public void fullSequenceMovesOnAndCountsCsjCache() throws Exception {
        startThenFetch(config("", entry("SIG", "") + "," + entry("KS", "k1")));
        // SIG with an empty id fails, and the cursor moves to KS at index 1, whose load caches.
        assertEquals(1, AdConfigManager.fullInsertVideoIndex);
        assertEquals(1, AdConfigManager.readyFullVideoNum);
        assertEquals(0, AdConfigManager.fullFailNum);
        // A direct CSJ full-screen load adds to the full-screen count but not to the reward count.
        TTAdControl.getInstance().loadFullVideoAd("c4");
        assertEquals(2, AdConfigManager.readyFullVideoNum);
        assertEquals(0, AdConfigManager.readRewardNum);
        assertTrue(TTAdControl.getInstance().hasFullVideoValid());
    }

    @Test
    public void rewardPlaysFirstReadyAndRewardsOnce() {
        TestApp.start(FAILED_FETCH);
        SDKManager.getInstance().showRewardAd(reward);
        // After a failed fetch the default CSJ and GDT rewards are both ready, and CSJ plays
        // first.
        assertTrue(TestApp.logged("showRewardAd() -> TTAdControl"));
        assertEquals(1, rewards.get());
        // An extra onSendReward with no ad showing does not run the callback again.
        SDKManager.getInstance().onSendReward();
        assertEquals(1, rewards.get());
        SDKManager.getInstance().showRewardAd(reward);
        assertTrue(TestApp.logged("showRewardAd() -> YLHAdControl"));
        assertEquals(2, rewards.get());
    }

    @Test
    public void rewardPriorityFollowsYlbAndSigmobSwitches() {
        TestApp.start(FAILED_FETCH);
        // The YLB and Sigmob rewards are ready but their switches are off, so CSJ still plays.
        YLBAdControl.getInstance().loadRewardVideoAd("y2");
        SIGAdControl.getInstance().loadRewardVideoAd("s2");
        SDKManager.getInstance().showRewardAd(reward);
        assertTrue(TestApp.logged("showRewardAd() -> TTAdControl"));
        // Turning a switch on lets that network's ready ad be chosen over CSJ.
        AdConfigManager.isSigmobOpen = true;
        SDKManager.getInstance().showRewardAd(reward);
        assertTrue(TestApp.logged("showRewardAd() -> SIGAdControl"));
        AdConfigManager.isYLBOpen = true;
        SDKManager.getInstance().showRewardAd(reward);
        assertTrue(TestApp.logged("showRewardAd() -> YLBAdControl"));
        assertEquals(3, rewards.get());
    }

    @Test
    public void noRewardReadyTellsGameOnGlThread() {
        TestApp.start(FAILED_FETCH);
        // Both default rewards are marked not ready, so no network can play.
        TTAdControl.getInstance().isCSJVideoLoad = false;
        YLHAdControl.getInstance().isGDTVideoLoaded = false;
        SDKManager.getInstance().showRewardAd(reward);
        assertTrue(TestApp.logged("showRewardAd() no ad is valid"));
        // The result reaches the game through evalString only after idling, with code 1 when no ad
        // was valid.
        TestApp.idleFor(0);
        assertTrue(TestApp.logged("evalString: NativeBridge.playVideoResultEventFromNative(1)"));
        assertEquals(0, rewards.get());
    }

    @Test
    public void fullAdPlaysFirstReadyInOrder() {
        TestApp.start(FAILED_FETCH);
        SDKManager.getInstance().showFullAd();
        // GDT's full-screen ad plays first and is used up, so the second call falls to CSJ and the
        // third finds none.
        assertTrue(TestApp.logged("showFullAd() -> YLHAdControl"));
        assertFalse(YLHAdControl.getInstance().isGDTFullVideoLoaded);
        SDKManager.getInstance().showFullAd();
        assertTrue(TestApp.logged("showFullAd() -> TTAdControl"));
        assertTrue(TestApp.logged("showFullVideoAd() onAdShow"));
        SDKManager.getInstance().showFullAd();
        assertTrue(TestApp.logged("showFullAd() -> no ad is valid"));
    }

    @Test
    public void csjFullShowPostedFromGlThreadSurvivesFailedReload() throws Exception {
        TestApp.start(FAILED_FETCH);
        // The show is called from another thread, and a failed reload afterwards must not cancel
        // it; it takes effect once the looper idles.
        Thread gl = new Thread(() -> TTAdControl.getInstance().showFullVideoAd());
        gl.start();
        gl.join();
        TTAdControl.getInstance().loadFullVideoAd("");
        TestApp.idleFor(0);
        assertTrue(TestApp.logged("showFullVideoAd() onAdShow"));
    }

    @Test
    public void sigmobRewardPlayErrorTellsGameAndClearsReady() {
        GameActivity activity = TestApp.start(FAILED_FETCH).get();
        AdConfigManager.isSigmobOpen = true;
        SIGAdControl.getInstance().loadRewardVideoAd("s6");
        // With the activity finished, the Sigmob show is expected to end in onVideoAdPlayError.
        activity.finish();
        SDKManager.getInstance().showRewardAd(reward);
        TestApp.idleFor(0);
        assertTrue(TestApp.logged("onVideoAdPlayError() s6"));
        // A play error gives the game code 2 and no reward, and the ad is no longer ready.
        assertTrue(TestApp.logged("evalString: NativeBridge.playVideoResultEventFromNative(2)"));
        assertFalse(SIGAdControl.getInstance().hasRewardVideoValid());
        assertEquals(0, rewards.get());
    }

    @Test
    public void bannerShowsAndHidesInBannerContainer() {
        TestApp.start(FAILED_FETCH);
        RelativeLayout banner = SDKManager.getInstance().getBannerContainer();
        SDKManager.getInstance().showBannerAd();
        // One banner view is in the container after the show, and none after the hide.
        assertEquals(1, banner.getChildCount());
        assertTrue(TestApp.logged("showNativeBanner() onADReceive()"));
        SDKManager.getInstance().hideBannerAd();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void nativeFeedShowsAndHidesInNativeContainer() {
        TestApp.start(FAILED_FETCH);
        RelativeLayout feed = SDKManager.getInstance().getNativeContainer();
        SDKManager.getInstance().showNativeAd();
        assertEquals(1, feed.getChildCount());
        // After the show the feed container holds a single TextView with this text.
        assertEquals("信息流广告", ((TextView) feed.getChildAt(0)).getText().toString());
        SDKManager.getInstance().hideNativeAd();
        assertEquals(0, feed.getChildCount());
    }

    @Test
    public void splashErrorTimeoutAndSkipAllFinish() {
        TestApp.start(FAILED_FETCH);
        TTAdControl tt = TTAdControl.getInstance();
        TTAdNative real = tt.mTTAdNative;
        for (final String exit : new String[] {"onError", "onTimeout"}) {
            // Every call on the proxy treats args[1] as the splash listener and fires onError or
            // onTimeout at once.
            tt.mTTAdNative = (TTAdNative) Proxy.newProxyInstance(TTAdNative.class.getClassLoader(),
                    new Class<?>[] {TTAdNative.class}, (proxy, method, args) -> {
                        TTAdNative.SplashAdListener listener = (TTAdNative.SplashAdListener) args[1];
                        if (exit.equals("onError")) listener.onError(1, "no fill");
                        else listener.onTimeout();
                        return null;
                    });
            SDKManager.getInstance().showSplashAd(reward);
        }
        // Each early exit still ends the splash and runs the callback once: two exits, two runs.
        assertEquals(2, rewards.get());
        tt.mTTAdNative = real;
        SDKManager.getInstance().showSplashAd(reward);
        RelativeLayout splash = SDKManager.getInstance().getSplashContainer();
        View ad = splash.getChildAt(0);
        // A click on the first child of the splash container is expected to skip, run the callback
        // a third time and empty the container.
        ad.performClick();
        assertTrue(TestApp.logged("showSplashAd() onAdSkip"));
        assertEquals(3, rewards.get());
        assertEquals(0, splash.getChildCount());
        SDKManager.getInstance().hideSplashSkipView();
        // Hiding and then showing the skip view leaves it visible.
        SDKManager.getInstance().showSplashSkipView();
        assertEquals(View.VISIBLE, SDKManager.getInstance().getSplashSkipView().getVisibility());
    }

    @Test
    public void everyAdControlSendsItsEventsToAnalytics() {
        TestApp.start(FAILED_FETCH);
        YLBAdControl.getInstance().loadRewardVideoAd("y3");
        YLHAdControl.getInstance().loadRewardVideoAd("g3");
        SIGAdControl.getInstance().loadRewardVideoAd("s3");
        KSAdControl.getInstance().loadRewardVideoAd("k3");
        // CSJ is checked without a load in this test; its success event comes from the default
        // load at app start.
        for (String network : new String[] {"CSJ", "YLB", "GDT", "SIG", "KS"}) {
            assertTrue(network, TestApp.logged("onEvent " + network + "_REWARD_LOAD_SUCCESS"));
        }
    }

    @Test
    public void onewayLoadsAndShowsRewardInterstitialAndSplash() {
        TestApp.start(FAILED_FETCH);
        OneAdControl one = OneAdControl.getInstance();
        one.loadRewardAd("o1");
        one.loadIntersticeAd("i1");
        assertTrue(one.isRewardAdValid() && one.isIntersticeAdValid());
        // Clearing the CSJ and GDT ready flags leaves OneAdControl as the only ready choice for
        // both shows.
        TTAdControl.getInstance().isCSJVideoLoad = false;
        TTAdControl.getInstance().isCSJFullVideoLoad = false;
        YLHAdControl.getInstance().isGDTVideoLoaded = false;
        YLHAdControl.getInstance().isGDTFullVideoLoaded = false;
        SDKManager.getInstance().showRewardAd(reward);
        SDKManager.getInstance().showFullAd();
        assertTrue(TestApp.logged("showRewardAd() -> OneAdControl") && TestApp.logged("showFullAd() -> OneAdControl"));
        assertEquals(1, rewards.get());
        assertFalse(one.isRewardAdValid() || one.isIntersticeAdValid());
        assertTrue(TestApp.logged("onEvent ONE_REWARD_SHOW"));
        // A reward load with an empty id fails and is counted in failNum.
        one.loadRewardAd("");
        assertEquals(1, AdConfigManager.failNum);
        // The splash is expected to fail and still report that it finished.
        one.showSplashAd();
        assertTrue(TestApp.logged("showSplashAd() onAdError"));
        assertTrue(TestApp.logged("onSplashAdFinished()"));
    }
}
