/*
 * Puts the app's static ad settings and counters back to fixed start values, launches GameActivity
 * through Robolectric and blocks until a given log line appears, so each test begins once the
 * config fetch has answered. The wait polls ShadowLog from the test thread, because the answer
 * comes from another thread. It then drains the main looper, so work that answer posted runs
 * before any assertion.
 */
package com.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.plugin.YLHAd.YLHAdControl;
import com.syriro.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the app as Android does and waits for its config fetch (answered on OkHttp's thread). */
public class TestApp {
    public static final int CONFIG_PORT = 18089;

    public static ActivityController<GameActivity> start(String configLog) {
        // These are static fields, so they are set again before each launch; counters left by an
        // earlier test could otherwise change which ad path runs.
        AdConfigManager.adType = 2;
        AdConfigManager.rewardVideos = null;
        AdConfigManager.fullInsertVideoS = null;
        AdConfigManager.rewardVideoAdIndex = 0;
        AdConfigManager.fullInsertVideoIndex = 0;
        AdConfigManager.failNum = 0;
        AdConfigManager.readRewardNum = 0;
        AdConfigManager.fullFailNum = 0;
        AdConfigManager.readyFullVideoNum = 0;
        AdConfigManager.maxGDTError = 18;
        AdConfigManager.isYLBOpen = false;
        AdConfigManager.isSigmobOpen = false;
        YLHAdControl.gDTErrorRewardNum = 0;
        // setup() drives create, start, resume and visible, so the fetch is already under way when
        // the wait begins.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        awaitLog(configLog);
        return controller;
    }

    /** Waits for a log line containing text, then runs what the main looper has due. */
    public static void awaitLog(String text) {
        // Polls at most 200 times at 25 ms each, about five seconds, before the assertion below
        // fails and names the missing text.
        for (int i = 0; i < 200 && !logged(text); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no log: " + text, logged(text));
        try {
            Thread.sleep(100); // what the callback posts after its log
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs only tasks already due on the main looper; delayed ones stay queued until idleFor
        // advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches a substring of any captured log entry; entries with a null message are skipped.
     */
    public static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) return true;
        }
        return false;
    }

    /**
     * Advances the main looper's clock by ms and runs each task that falls due, so tests pass
     * timed steps such as the splash without real waiting.
     */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
