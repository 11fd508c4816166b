/*
 * Reads device identifiers and writes them to the log. It gets the IMEI through TelephonyManager
 * and an OAID through OaidHelper's callback and reflective call. loadId takes its Context from
 * SDKManager's main activity. getIMEI turns any Exception into a null result.
 */
package com.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.plugin.deviceid.OaidHelper;

public class DeviceIdUtil {

    public static void loadId(){
        // The IMEI is only logged and is not stored anywhere.
        String IMEI = getIMEI(SDKManager.getInstance().getMainActivity());
        if(!TextUtils.isEmpty(IMEI)){
            Log.e("DeviceIdUtil:", "IMEI:" + IMEI);
        }

        try {
            // The callback does nothing but log the ids it receives, and it skips empty ones.
            OaidHelper oaidHelper = new OaidHelper(new OaidHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(@NonNull String ids) {
                    if(!TextUtils.isEmpty(ids)){
                        Log.e("DeviceIdUtil:", "ids:" + ids);
                    }
                }
            });
            // The returned value is only logged. Exceptions from building the helper or making
            // this call are caught below, so loadId does not throw them.
            String oaId=oaidHelper.CallFromReflect(SDKManager.getInstance().getMainActivity());
            Log.d("sigmob","load oaid return value: "+oaId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This only silences the lint check. Without the phone-state permission, the SecurityException
     * it raises is a RuntimeException, so the outer catch returns null.
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            } else {
                String deviceId;
                // On API 26 and above, getImei is tried first, then getDeviceId if it returns
                // empty, and then getMeid if getDeviceId throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = telephonyManager.getImei();
                    if (TextUtils.isEmpty(deviceId)) {
                        try {
                            deviceId = telephonyManager.getDeviceId();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return telephonyManager.getMeid();
                        }
                    }
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
                if (deviceId != null) {
                    return deviceId;
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
