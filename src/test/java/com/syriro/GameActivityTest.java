/*
 * Drives GameActivity under Robolectric. Each test launches it through TestApp.start, waiting
 * until the config request has failed, and then checks what the activity handed to SDKManager or
 * logged, toasted or showed as a dialog. The splash ad ends after three seconds of looper time, so
 * the test passes it with idleFor. WeChat is replaced by a reflection proxy, and the network check
 * is called through reflection with setAccessible.
 */
package com.syriro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.plugin.SDKManager;
import com.plugin.TTAd.TTAdControl;
import com.plugin.TestApp;
import com.syriro.idleAnt.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Each test waits for this log text, so it runs against an app that has no fetched config.
     */
    private static final String FAILED_FETCH = "getAdConfigs() onFailure";

    @Test
    public void startHandsLayoutToSdkAndEndsSplashThenKeysAreConsumed() {
        GameActivity activity = TestApp.start(FAILED_FETCH).get();
        // assertSame compares identity, so SDKManager must hold these very views from the layout.
        assertSame(activity.findViewById(R.id.banner_layout), SDKManager.getInstance().getBannerContainer());
        assertSame(activity.findViewById(R.id.native_layout), SDKManager.getInstance().getNativeContainer());
        assertSame(activity.findViewById(R.id.skip_view), SDKManager.getInstance().getSplashSkipView());
        RelativeLayout splash = activity.findViewById(R.id.splash_layout);
        assertSame(splash, SDKManager.getInstance().getSplashContainer());
        // These log lines show that the analytics and WeChat setup ran with the ids the app
        // carries.
        assertTrue(TestApp.logged("init YOUR_UMENG_APP_KEY"));
        assertTrue(TestApp.logged("appId = YOUR_WECHAT_APP_ID"));
        assertNotNull(TTAdControl.getInstance().mTTAdNative);
        assertTrue(TestApp.logged("startCheckNetworkStateTimer()"));
        // The splash ad plays: Back and Home are left unhandled.
        assertEquals(1, splash.getChildCount());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns false while the splash shows, which leaves Back to the system's
        // default handling.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The Back event object is passed again with the Home key code, because onKeyDown is
        // tested on its code argument.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_HOME, back));
        // Three seconds of looper time fire the splash's time-over; with less, the splash would
        // still be up and the asserts below would fail.
        TestApp.idleFor(3000);
        // The splash ended: its container is emptied and hidden, and the keys are consumed.
        assertEquals(0, splash.getChildCount());
        // Any value other than VISIBLE (0) passes, so either INVISIBLE or GONE is accepted.
        assertNotEquals(0, activity.findViewById(R.id.splash_root).getVisibility());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, back));
    }

    @Test
    public void deviceIdsAreReadAndLogged() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and IMEI are set before start, so they are in place when the launch reads the
        // device ids.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("861234567890123");
        TestApp.start(FAILED_FETCH);
        assertTrue(TestApp.logged("IMEI:861234567890123"));
        // The OAID differs between runs, so only the log prefixes are checked.
        assertTrue(TestApp.logged("OAID: "));
        assertTrue(TestApp.logged("load oaid return value: "));
    }

    @Test
    public void pauseAndResumeReachAnalytics() {
        ActivityController<GameActivity> controller = TestApp.start(FAILED_FETCH);
        // Each lifecycle step is checked through the log line it produces.
        controller.pause();
        assertTrue(TestApp.logged("onPause GameActivity"));
        controller.resume();
        assertTrue(TestApp.logged("onResume GameActivity"));
    }

    @Test
    public void showTipToastsCoolDown() {
        GameActivity activity = TestApp.start(FAILED_FETCH).get();
        activity.showTip();
        // Runs anything the call posted to the main thread before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广告CD中请稍后再等再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithoutWeChatToasts() {
        GameActivity activity = TestApp.start(FAILED_FETCH).get();
        // sdkLogin returns true even without WeChat installed; the failure shows only as a toast.
        assertTrue(activity.sdkLogin(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信客户端未安装，请确认", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithWeChatSendsAuthRequest() {
        GameActivity activity = TestApp.start(FAILED_FETCH).get();
        final List<BaseReq> sent = new ArrayList<>();
        // The proxy replaces the static WeChat API. It records each sendReq argument and answers
        // true to any boolean method, so the activity treats WeChat as installed and sends its
        // request.
        GameActivity.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        activity.sdkLogin(0);
        // Two logins in a row let the test compare the state of each request.
        activity.sdkLogin(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sent.size());
        SendAuth.Req req = (SendAuth.Req) sent.get(0);
        assertEquals("snsapi_userinfo", req.scope);
        // Fails with NumberFormatException unless state is a decimal integer string.
        Integer.parseInt(req.state);
        // Each login must make a fresh state, so the two requests differ.
        assertNotEquals(req.state, ((SendAuth.Req) sent.get(1)).state);
    }

    @Test
    public void noNetworkShowsOneDialogUntilDismissed() throws Exception {
        GameActivity activity = TestApp.start(FAILED_FETCH).get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With every network removed, the check finds no connection.
        shadowOf(manager).clearAllNetworks();
        // Calls the check directly instead of waiting for the timer started at launch.
        Method check = GameActivity.class.getDeclaredMethod("checkNetworkState");
        check.setAccessible(true);
        check.invoke(activity);
        // A second call while the dialog is showing must not open another, so one dialog is
        // counted below.
        check.invoke(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        assertEquals("我知道了", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Pressing the button dismisses the dialog, so the next check may open a new one, which
        // brings the count to two.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        check.invoke(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
