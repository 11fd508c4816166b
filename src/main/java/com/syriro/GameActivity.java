/*
 * Hosts the Cocos2d-x game and lays an ad layer over its GL surface, giving the ad containers to
 * SDKManager, then starts Umeng analytics, registers the WeChat API and shows a splash ad during
 * onCreate. A Timer thread checks connectivity every 30 seconds and posts message 1001 to a
 * main-thread Handler, which shows a single "no network" dialog at a time. Lifecycle callbacks are
 * forwarded to MobclickAgent and SDKManager. The static _activity instance, set in onCreate, is
 * what showTip and showNoNetDialog use.
 */
package com.syriro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syriro.idleAnt.R;
import com.plugin.DeviceIdUtil;
import com.plugin.SDKManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {
    private static final String TAG = "GameActivity";
    /**
     * Holds the most recently created activity; it stays null until onCreate runs, so getInstance
     * and the static dialog code depend on onCreate having happened first.
     */
    public static GameActivity _activity = null;
    /**
     * Created and registered in onCreate; initLogin reads it, so a login before onCreate would
     * find it null.
     */
    public static IWXAPI wxApi;

    public static String PROCESS_NAME_XXXX = "process_name_xxxx";

    public static final GameActivity getInstance() {
        return _activity;
    }

    /**
     * Passed to UMConfigure.init as the Umeng app key, with "Umeng" as the channel.
     */
    private String umAppKey = "YOUR_UMENG_APP_KEY";

    private Bundle mShareInfo;

    /**
     * True from the moment the splash ad is requested until its completion Runnable runs;
     * onKeyDown reads it to decide whether to swallow Back and Home.
     */
    private boolean isSplashAdPlaying = false;

    //***************** 定时检测网络状态 BEGIN *********************
    private Timer timer = new Timer();

    /**
     * Set while the no-network dialog is on screen so that repeated 30-second checks do not stack
     * more dialogs; only the dialog's positive button clears it.
     */
    private boolean isNoNetDialogShow = false;
    /**
     * Created in onCreate on the main thread, so its messages are handled there, even though they
     * are sent from the Timer thread.
     */
    private Handler myHandler;

    //----------------------- 定时检测网络状态 END ---------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before createView and the SDK calls, because code reached through getInstance()
        // expects this instance to be set.
        GameActivity._activity = this;

        // Must follow super.onCreate, which builds the frame layout and GL surface that createView
        // adds to and changes.
        createView();/* 自定义的方法，包装了addview等原本的操作 */

        UMConfigure.setLogEnabled(true);

        UMConfigure.init(this, umAppKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);

        /* 选用AUTO页面采集模式 */
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Message 1001 is the only code handled here; it moves the dialog from the Timer thread
        // onto the UI thread.
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d(TAG, "handleMessage()");
                if (msg.what == 1001) {
                    showNoNetDialog();
                }
            }

            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);

            }
        };

        // Arms only the first check, which runs 30 seconds after launch; each run arms the next
        // one.
        startCheckNetworkStateTimer();

        // 广告由SDKManager对外提供接口 ---------------
        SDKManager.getInstance().init(this);
        // 读取设备ID ----------- (after init, which gives SDKManager the activity that loadId reads)
        DeviceIdUtil.loadId();
        // 显示开机页广告
        this.isSplashAdPlaying = true;
        // The Runnable clears isSplashAdPlaying, which makes Back and Home swallowed again in
        // onKeyDown.
        SDKManager.getInstance().showSplashAd(new Runnable() {
            @Override
            public void run() {
                GameActivity.this.isSplashAdPlaying = false;
            }

        });

        SDKManager.getInstance().getAdConfigs();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        SDKManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        SDKManager.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the check loop and its thread; without this, checks would keep posting to a
        // Handler whose activity is gone.
        timer.cancel();
        SDKManager.getInstance().onDestroy();
    }

    public void showTip() {
        // Goes through runOnUiThread so callers on any thread, such as the game thread, can show
        // the Toast.
        GameActivity._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GameActivity._activity, "广告CD中请稍后再等再试！", Toast.LENGTH_LONG).show();
            }
        });

    }

    // 微信授权登录
    public boolean sdkLogin(int opType) {
        Log.w(TAG, "sdkLogin");
        // Returns true as soon as the login is queued on the UI thread, before initLogin has run
        // or WeChat has answered.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initLogin();
            }
        });
        return true;
    }

    private void initLogin() {
        // Without the WeChat app installed, only a short Toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            Log.w(TAG, "微信客户端未安装，请确认");
            Toast.makeText(this, "微信客户端未安装，请确认", Toast.LENGTH_SHORT).show();
            return;
        } else {
            SecureRandom rand = new SecureRandom();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // A new SecureRandom value is drawn for each request and sent as its state string.
            req.state = String.valueOf(rand.nextInt());
            wxApi.sendReq(req); // 调用微信授权登录
            Log.w(TAG, "initLogin wechat");
        }
    }

    /**
     * 自定义的方法，包装了addview等原本的操作;
     */
    public void createView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View adLayout = inflater.inflate(R.layout.activity_main, null);
        // Added after the GL view that Cocos2dxActivity created, so the ad containers sit above
        // the game; the translucent surface format set below lets transparent GL pixels show
        // through.
        mFrameLayout.addView(adLayout);

        RelativeLayout nativeLayout = findViewById(R.id.native_layout);
        RelativeLayout bannerLayout = findViewById(R.id.banner_layout);

        RelativeLayout splashLayout = findViewById(R.id.splash_layout);
        RelativeLayout splashRoot = findViewById(R.id.splash_root);

        TextView skipView = findViewById(R.id.skip_view);

        SDKManager.getInstance().setBannerContainer(bannerLayout);
        SDKManager.getInstance().setNativeContainer(nativeLayout);

        SDKManager.getInstance().setSplashRoot(splashRoot);
        SDKManager.getInstance().setSplashSkipView(skipView);
        SDKManager.getInstance().setSplashContainer(splashLayout);

        // GLSurfaceView背景透明
        getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }


    //---------------------------------------------------------------------------
    // 定时检测网络状态 START
    //---------------------------------------------------------------------------

    /**
     * android定时检测网络状态
     */
    private void startCheckNetworkStateTimer() {
        Log.d(TAG, "startCheckNetworkStateTimer()" );

        // A one-shot 30-second delay rather than a fixed rate, so the next check is only scheduled
        // after the current one has finished.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkNetworkState();

                // Re-arms the same Timer from its own thread, which turns the one-shot task into
                // an endless 30-second loop.
                startCheckNetworkStateTimer(); // 重新启动定时器
            }
        }, 30000);  // 30秒执行一次
    }

    private void checkNetworkState() {
        Log.d(TAG, "checkNetworkState()" );

        int sdk_int = Build.VERSION.SDK_INT;
        boolean network_ok = false;
        // Below API 23 the per-type lookups are used; from API 23 on, every network from
        // getAllNetworks is inspected instead.
        if (sdk_int < 23) {
            Log.d(TAG, "checkNetworkState() SDK_INT < 23" );

            ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // getNetworkInfo returns null for a type the device lacks, e.g. MOBILE on a Wi-Fi-only
            // tablet; that type counts as not connected.
            NetworkInfo networkinfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ( networkinfo != null && networkinfo.isConnected() ) {
                network_ok = true; // 网络已连接
                Log.d(TAG, "checkNetworkState() WIFI 已连接" );
            }
            else {
                Log.d(TAG, "checkNetworkState() WIFI 已断开" );
            }

            // Reuses the variable for the mobile network, but network_ok keeps any true already
            // found for Wi-Fi, so one connected type is enough.
            networkinfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ( networkinfo != null && networkinfo.isConnected() ) {
                network_ok = true; // 网络已连接
                Log.d(TAG, "checkNetworkState() 数据网已连接" );
            }
            else {
                Log.d(TAG, "checkNetworkState() 数据网已断开" );
            }

        }
        else {

            network_ok = false; // 默认为false
            Log.d(TAG, "checkNetworkState() SDK_INT >= 23" );

            ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = manager.getAllNetworks();

            // Only Wi-Fi and mobile types count. For example, a device whose only connection is
            // Ethernet ends the loop with network_ok false and gets the dialog.
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);

                if ( networkInfo != null) {
                    if ( networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (networkInfo.isConnected() ) {
                            network_ok = true; // 网络已连接
                        }
                    }
                    if ( networkInfo.getType() == ConnectivityManager.TYPE_WIFI ) {
                        if (networkInfo.isConnected() ) {
                            network_ok = true; // 网络已连接
                        }
                    }

                    // Logs each network's type and state twice, once by concatenation and once
                    // with String.format.
                    Log.d(TAG, "checkNetworkState() " +networkInfo.getType() + " " +  networkInfo.getTypeName() + " state is " + networkInfo.isConnected() );
                    Log.d(TAG, String.format("checkNetworkState() type = %d, type_name = %s, isConnected = %s", networkInfo.getType(), networkInfo.getTypeName(), networkInfo.isConnected() ) );
                }

            }


        }



        Log.d(TAG, "checkNetworkState() networkIsOk = " + network_ok );

        // Sends message 1001 on each failed check; showNoNetDialog then drops repeats while a
        // dialog is open.
        if ( network_ok == false ) {
            Message msg = new Message();
            msg.what = 1001;
            myHandler.sendMessage(msg);
        }

    }

    private static void showNoNetDialog() {
        Log.d(TAG, "showNoNetDialog() ");


        // Checked and set on the UI thread only, so two messages cannot both pass this guard.
        if ( getInstance().isNoNetDialogShow ) return;
        getInstance().isNoNetDialogShow = true;

        AlertDialog.Builder dialog = new AlertDialog.Builder(_activity);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("温馨提示");
        dialog.setMessage("网络未链接，游戏数据无法保存到服务器，请保持联网状态!");
        dialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the flag here lets a later failed check show the dialog again.
                GameActivity.getInstance().isNoNetDialogShow = false;
            }
        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }

    //---------------------------------------------------------------------------
    // 定时检测网络状态 END
    //---------------------------------------------------------------------------

    // 禁止返回键和Home键功能
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the splash ad plays, these keys return false, which leaves them unhandled by this
        // method. Otherwise they return true and are consumed. All other keys go to the Cocos2d-x
        // handling.
        if( (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) )
        {
            if ( this.isSplashAdPlaying ) {
                return false;
            }
            else {
                return true;
            }
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

}
